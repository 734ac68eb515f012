/*
 * Brush panel that drives a DrawingView: the size bar sets the brush size as a fraction, the color
 * bar sets the paint color, undo, redo and clear are passed straight through, and done turns
 * drawing touch off and notifies the listener. The layout is inflated in the constructor, but
 * views and listeners are bound only when setdrawView supplies the DrawingView. That call must
 * therefore come before any click or seek event, because every handler uses drawingView or
 * brushSettings. The eraser and brush buttons swap which one is visible and switch the selected
 * brush index between 4 and 0.
 */
package mirodor.camera.pixel.collagetemplate.brush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.drawingview.BrushView;
import mirodor.camera.pixel.collagetemplate.drawingview.DrawingView;
import mirodor.camera.pixel.collagetemplate.drawingview.PreferenceManager;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.BrushSettings;
import mirodor.camera.pixel.view.ColorSeekBar;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ViewBrushBase extends RelativeLayout implements View.OnClickListener {
    public ImageView ivDoneSpace, ivCloseDraw;
    /**
     * Receives doneBrush when iv_done is tapped; it may be null, and the call is skipped in that
     * case.
     */
    BrushDoneListner brushDoneListner;
    Context mContext;
    RelativeLayout mainLayout;
    ColorSeekBar colorSeekBar;
    LinearLayout seekbar_layout;
    LinearLayout color_layout;
    DrawingView drawingView;
    private BrushView brushView;
    private FloatingActionButton eraser;
    private FloatingActionButton ivBrush;
    private ImageView redoTool;
    private FrameLayout framePreview;
    private ImageView clearTool;
    private RelativeLayout seekLayout;
    private ImageView ivDone;
    private ImageView undo;
    private AppCompatSeekBar sizeSeekBar;
    private ImageView ivDown;
    private Button draw_btn, size_btn, color_btn;
    /**
     * Written only by getOrientationMatrixForImage: true for 90 and 270 rotations, false for
     * normal, and unchanged for the other orientations.
     */
    private boolean isRotate;
    SeekBar brushsize_seekbar;
    private BrushSettings brushSettings;

    /**
     * Only inflates lay_brush_main into this layout. Child lookups wait for initView, because they
     * need the DrawingView passed to setdrawView.
     */
    public ViewBrushBase(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.lay_brush_main, this, true);
    }

    /**
     * Requires drawingView to be set: it enables undo/redo on it and reads its brush settings,
     * besides binding every child view and listener.
     */
    private void initView() {
        eraser = findViewById(R.id.eraser);
        ivBrush = findViewById(R.id.iv_brush);
        undo = findViewById(R.id.undo);
        redoTool = findViewById(R.id.redo_tool);
        framePreview = findViewById(R.id.frame_preview);
        clearTool = findViewById(R.id.clear_tool);
        seekLayout = findViewById(R.id.seek_layout);
        sizeSeekBar = findViewById(R.id.size_seek_bar);
        ivDone = findViewById(R.id.iv_done);
        ivDown = findViewById(R.id.ivDown);
        seekbar_layout = findViewById(R.id.seekbar_layout);
        color_layout = findViewById(R.id.color_layout);
        mainLayout = findViewById(R.id.mainLayout);
        colorSeekBar = findViewById(R.id.colorSeekBar);
        brushsize_seekbar = findViewById(R.id.brushsize_seekbar);
        draw_btn = findViewById(R.id.draw_btn);
        size_btn = findViewById(R.id.size_btn);
        color_btn = findViewById(R.id.color_btn);

        draw_btn.setOnClickListener(this);
        size_btn.setOnClickListener(this);
        color_btn.setOnClickListener(this);

        // Collapses or expands mainLayout. Both states use the same icon; it is rotated 180
        // degrees to point up when the panel is collapsed.
        ivDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainLayout.getVisibility() == View.VISIBLE) {
                    mainLayout.setVisibility(View.GONE);
                    ivDown.setImageResource(R.drawable.ic_down_arrow);
                    ivDown.setRotation(180f);
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                    ivDown.setImageResource(R.drawable.ic_down_arrow);
                    ivDown.setRotation(0f);
                }
            }
        });

        brushView = findViewById(R.id.brush_view);
        brushView.setDrawingView(drawingView);

        drawingView.setUndoAndRedoEnable(true);
        // The bar runs 0 to 100 and maps to a brush size fraction, so progress 10 matches the size
        // 0.1 set below.
        sizeSeekBar.setMax(100);
        sizeSeekBar.setProgress(10);
        brushSettings = drawingView.getBrushSettings();
        brushSettings.setSelectedBrushSize(0.1f);

        brushsize_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Settings are fetched again on each change so the write goes to the drawing
                // view's current object; for example, progress 35 gives size 0.35.
                brushSettings = drawingView.getBrushSettings();
                brushSettings.setSelectedBrushSize(i / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                framePreview.setVisibility(GONE);
            }
        });

        eraser.setOnClickListener(this);
        undo.setOnClickListener(this);
        redoTool.setOnClickListener(this);
        clearTool.setOnClickListener(this);
        ivDone.setOnClickListener(this);
        ivBrush.setOnClickListener(this);
        drawingView.settouchoff(false);

        // setBrushSelected copies the current size into both bars before the size is forced to
        // 0.1, so the bars show the size from before this reset.
        PreferenceManager.getInstance().putInt("tool_brush", 0);
        setBrushSelected(0);
        brushSettings = drawingView.getBrushSettings();
        brushSettings.setSelectedBrushSize(0.1f);

        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                drawingView.setcolor(color);
            }
        });

        ivDoneSpace = findViewById(R.id.ivDoneSpace);
        ivCloseDraw = findViewById(R.id.ivCloseDraw);
    }

    /**
     * Formats the color as eight uppercase hex digits in alpha, red, green, blue order; for
     * example, opaque red 0xFFFF0000 gives "FFFF0000".
     */
    public static String getHexCode(int i) {
        int alpha = Color.alpha(i);
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        return String.format(Locale.getDefault(), "%02X%02X%02X%02X", alpha, red, green, blue);
    }

    /**
     * Entry point for wiring the panel: stores both references, then runs initView. Each call
     * binds the listeners again.
     */
    public void setdrawView(DrawingView drawingView, BrushDoneListner brushDoneListner) {
        this.drawingView = drawingView;
        this.brushDoneListner = brushDoneListner;
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The size and color buttons show their own panel and hide the other, so only one of
            // the two panels is visible at a time.
            case R.id.size_btn:
                seekbar_layout.setVisibility(VISIBLE);
                color_layout.setVisibility(GONE);
                break;

            case R.id.color_btn:
                color_layout.setVisibility(VISIBLE);
                seekbar_layout.setVisibility(GONE);
                break;

            // The size is set to 0.5 before brush 4 is selected, so setBrushSelected moves both
            // bars to 50.
            case R.id.eraser:
                eraser.hide();
                ivBrush.show();
                slideUp(seekLayout);
                brushSettings.setSelectedBrushSize(0.5f);
                PreferenceManager.getInstance().putInt("tool_brush", 0);
                setBrushSelected(4);
                break;

            case R.id.undo:
                drawingView.undo();
                break;

            case R.id.redo_tool:
                drawingView.redo();
                break;

            case R.id.clear_tool:
                drawingView.clear();
                break;

            case R.id.iv_done:
                // Touch is turned off on the drawing view before the listener runs, so no strokes
                // are added once editing is done.
                drawingView.settouchoff(true);
                if (brushDoneListner != null) {
                    brushDoneListner.doneBrush();
                }
                break;

            // The size is not reset here; the bars take whatever size the settings report after
            // brush 0 is selected.
            case R.id.iv_brush:
                ivBrush.hide();
                eraser.show();
                PreferenceManager.getInstance().putInt("tool_brush", 0);
                setBrushSelected(0);
                break;
        }
    }

    public void slideUp(View v) {
        // No-op when the view is already visible, so a repeated eraser tap does not restart the
        // slide.
        if (v.getVisibility() == VISIBLE)
            return;

        // prepare the View for the animation
        v.setVisibility(View.VISIBLE);

        // start the animation
        TranslateAnimation slide = new TranslateAnimation(0, 0, v.getHeight(), 0);
        slide.setDuration(500);
        slide.setFillAfter(false);
        v.startAnimation(slide);
    }

    public void slideDown(View v) {
        // No-op when the view is already gone. Visibility is set to GONE right after the animation
        // starts, not when it finishes.
        if (v.getVisibility() == GONE)
            return;

        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, v.getHeight());
        slide.setDuration(500);
        slide.setFillAfter(false);
        v.startAnimation(slide);
        v.setVisibility(View.GONE);
    }

    private void setBrushSelected(int id) {
        BrushSettings brush = drawingView.getBrushSettings();
        brush.setSelectedBrush(id);
        // Progress is 100 times the size, truncated; for example, 0.5 gives 50 and 0.105 gives 10.
        sizeSeekBar.setProgress((int) (100 * brush.getSelectedBrushSize()));
        brushsize_seekbar.setProgress((int) (100 * brush.getSelectedBrushSize()));
        framePreview.setVisibility(GONE);
    }

    /**
     * Builds a matrix that applies the image's EXIF orientation. A missing file is only logged;
     * the ExifInterface constructor then reads the path and can throw IOException. A missing tag
     * defaults to 1 (normal), which leaves the identity matrix.
     */
    private Matrix getOrientationMatrixForImage(String path) throws IOException {
        boolean mIsImageFileExist = new File(path).exists();
        if (!mIsImageFileExist) {
            Log.i("Error", "File Not Exist");
        }
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                isRotate = true;
                matrix.setRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                isRotate = true;
                matrix.setRotate(-90);
                break;

            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // Rotating 180 degrees and then mirroring horizontally gives a vertical flip.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is built as a 90 degree rotation followed by a horizontal mirror;
                // transverse below uses -90 degrees the same way.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
                // Only normal orientation clears isRotate; the flip and transpose cases leave it
                // as it was.
                isRotate = false;
                break;

            default:
                break;
        }
        return matrix;
    }

    /**
     * Callback fired when the user taps done on the brush panel.
     */
    public interface BrushDoneListner {
        void doneBrush();
    }
}
