/*
 * Lets the user paint over the image held in EditorActivity.sourceBitmap and, on Next, writes the
 * result back to that same static field. onCreate loads the bitmap into a DrawingView, sets
 * starting sizes for three brush slots and sends every bottom-bar click to onClick. onClick then
 * switches the brush, opens the size or color panel, or steps undo and redo. The selected brush,
 * its size from the seek bar and the picked color all live in one BrushSettings object taken from
 * the view. Next first saves the previous bitmap to Glob's undo list and then replaces it with the
 * exported drawing; back or up closes without writing anything.
 */
package mirodor.camera.pixel.editor.draw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.data.ColorUtils;
import mirodor.camera.pixel.editor.draw.brushes.BrushSettings;
import mirodor.camera.pixel.editor.draw.drawing.DrawingView;

/**
 * Handles all of its tool buttons in one onClick. initView fills the view fields once, and they
 * must be set before the rest of onCreate uses them.
 */
public class DrawingActivity extends AppCompatActivity implements View.OnClickListener {

     private Toolbar toolbar;
     private FrameLayout contentView;
     private DrawingView drawingView;
     private ImageView drawUndoTool, drawRedoTool;
     private LinearLayout drawPenTool, drawCalligraphyTool, drawEraserTool;
    private LinearLayout drawPenSizeTool, drawColorTool;

    /**
     * Becomes true through the draw listener once any stroke has been made.
     */
    private boolean isDiscard=false;

    private LinearLayout brushSizeLayout,brushColorLayout;
    /**
     * Holds the size and color panels. The container is shown and hidden with the scale-and-fade
     * animations below, while the two inner layouts are switched at once.
     */
    private RelativeLayout extraTools;
    private RecyclerView colorRecyclerView;
    private SeekBar seekBarSize;
    private LinearLayout bottomBar;


    private ImageView ivDrawPen, ivCalligraphy, ivEraser, ivSize, ivColor;
    private TextView txtPen, txtCalligraphy, txtEraser, txtSize, txtColor;

    private BrushSettings settings;
    /**
     * Last color tapped in the palette; the brush itself receives the color through
     * settings.setColor.
     */
    private int currentColor;

    private AdView mAdView;


    /**
     * Shrinks and fades a visible view to nothing over 250 ms and sets it GONE only at the end, so
     * it keeps its space while animating. A view not yet laid out, or shown in edit mode, has
     * nothing to animate and goes GONE at once. A view that is not VISIBLE is left untouched.
     */
    public static void hideView(final View layout) {

        if (layout.getVisibility() == View.VISIBLE) {

            if (ViewCompat.isLaidOut(layout) && !layout.isInEditMode()) {

                layout.animate()
                        .scaleX(0).scaleY(0).alpha(0f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The view stays VISIBLE while it shrinks; GONE is applied only in
                                // onAnimationEnd.
                                layout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                layout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });

            } else {

                layout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run right after setContentView, because everything below uses the fields
        // it looks up.
        setContentView(R.layout.activity_drawing);
        initView();
        toolbar.setTitle("Draw");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the back arrow that the line above turned on.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        drawingView.setUndoAndRedoEnable(true);

        // The drawing starts from the shared bitmap the editor is working on.
        drawingView.setBackgroundImage(EditorActivity.sourceBitmap);
        settings = drawingView.getBrushSettings();
        // brush indices: 0 = pen, 2 = calligraphy, 4 = eraser
        settings.setBrushSize(0, 0.1f);
        // Sizes are fractions on the same scale the seek bar produces (progress / 100), so 0.25
        // here equals a bar position of 25.
        settings.setBrushSize(2, 0.25f);
        settings.setBrushSize(4, 0.25f);
        // There is nothing to undo or redo yet, so both buttons start disabled.
        drawUndoTool.setEnabled(false);
        drawRedoTool.setEnabled(false);

        // Each new stroke enables undo and turns redo off, dimming it to half alpha.
        drawingView.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                isDiscard = true;
                drawUndoTool.setEnabled(true);
                drawUndoTool.setAlpha(1f);
                drawRedoTool.setEnabled(false);
                drawRedoTool.setAlpha(0.5f);
            }
        });
        drawingView.clear();
        // The change listener is attached further down, so this call does not resize any brush. It
        // only sets the bar to 25. The pen keeps its 0.1 until its button is tapped, and then it
        // takes 25 / 100 = 0.25 from the bar.
        seekBarSize.setProgress(25);

        drawPenTool.setOnClickListener(this);
        drawCalligraphyTool.setOnClickListener(this);
        drawEraserTool.setOnClickListener(this);
        drawUndoTool.setOnClickListener(this);
        drawRedoTool.setOnClickListener(this);
        drawPenSizeTool.setOnClickListener(this);
        drawColorTool.setOnClickListener(this);

        //for color picker
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Lays out the palette as a single horizontal row.
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        colorRecyclerView.setHasFixedSize(true);

        // Palette colors come from ColorUtils; a tap stores the color and applies it to the brush
        // settings.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, ColorUtils.getColors(this));
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                currentColor = colorCode;
                settings.setColor(colorCode);
            }
        });

        colorRecyclerView.setAdapter(colorPickerAdapter);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Maps the bar position to a brush fraction, so progress 40 becomes 0.40. The
                // value goes to whichever brush is currently selected.
                settings.setSelectedBrushSize(i / 100.f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //for AD
        mAdView = findViewById(R.id.adView);
        // Requests a banner ad for the layout's AdView with a default request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Looks up every view in activity_drawing and then highlights the pen button.
     */
    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        contentView = findViewById(R.id.content_view);
        drawingView = findViewById(R.id.drawing_view);
        bottomBar = findViewById(R.id.bottom_bar);
        drawPenTool = findViewById(R.id.draw_pen_tool);
        drawCalligraphyTool = findViewById(R.id.draw_calligraphy_tool);
        drawEraserTool = findViewById(R.id.draw_eraser_tool);

        drawUndoTool = findViewById(R.id.draw_undo_tool);
        drawRedoTool = findViewById(R.id.draw_redo_tool);
        drawPenSizeTool = findViewById(R.id.draw_pen_size_tool);
        drawColorTool = findViewById(R.id.draw_color_tool);

        brushSizeLayout = findViewById(R.id.brush_size_layout);
        seekBarSize = findViewById(R.id.seek_bar_size);

        extraTools = findViewById(R.id.extra_tools);
        brushColorLayout = findViewById(R.id.brush_color_layout);
        colorRecyclerView = findViewById(R.id.color_recycler_view);

        ivDrawPen = findViewById(R.id.ivDrawPen);
        txtPen = findViewById(R.id.txtPen);
        ivCalligraphy = findViewById(R.id.ivCalligraphy);
        txtCalligraphy = findViewById(R.id.txtCalligraphy);
        ivEraser = findViewById(R.id.ivEraser);
        txtEraser = findViewById(R.id.txtEraser);
        ivSize = findViewById(R.id.ivSize);
        txtSize = findViewById(R.id.txtSize);
        ivColor = findViewById(R.id.ivColor);
        txtColor = findViewById(R.id.txtColor);
        resetBottom(ivDrawPen, txtPen);

    }

    /**
     * Paints all five bottom-bar icons and labels in the idle blue, then repaints the given pair
     * in the tint color. Passing one of the five pairs therefore leaves exactly one button marked
     * as active.
     */
    public void resetBottom(ImageView imageView, TextView textView) {
        txtPen.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtCalligraphy.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtEraser.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtSize.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtColor.setTextColor(getResources().getColor(R.color.iconBlueColor));

        ivDrawPen.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivCalligraphy.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivEraser.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivSize.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivColor.setColorFilter(getResources().getColor(R.color.iconBlueColor));

        imageView.setColorFilter(getResources().getColor(R.color.tintColor));
        textView.setTextColor(getResources().getColor(R.color.tintColor));

    }

    @Override
    public void onClick(View v) {

        // Each brush button selects a slot (0 pen, 2 calligraphy, 4 eraser) and reapplies the
        // current bar value, so the new brush uses the size on screen. For example, the pen starts
        // at 0.1 but becomes 0.25 when tapped with the bar at 25. It then closes any open panel.
        if (v.getId() == R.id.draw_pen_tool) {
            resetBottom(ivDrawPen, txtPen);

            settings.setSelectedBrush(0);
            settings.setSelectedBrushSize(seekBarSize.getProgress()/100.f);
            defaultLayoutVisibility();
        } else if (v.getId() == R.id.draw_calligraphy_tool) {
            resetBottom(ivCalligraphy, txtCalligraphy);

            settings.setSelectedBrush(2);
            settings.setSelectedBrushSize(seekBarSize.getProgress()/100.f);
            defaultLayoutVisibility();
        } else if (v.getId() == R.id.draw_eraser_tool) {
            resetBottom(ivEraser, txtEraser);
            settings.setSelectedBrush(4);
            settings.setSelectedBrushSize(seekBarSize.getProgress()/100.f);
            defaultLayoutVisibility();
        } else if (v.getId() == R.id.draw_pen_size_tool) {
            // The size and color buttons only open their panel; the selected brush stays as it
            // was.
            resetBottom(ivSize, txtSize);
            sizeChooser();
        } else if (v.getId() == R.id.draw_color_tool) {
            resetBottom(ivColor, txtColor);

            colorChooser();
        } else if (v.getId() == R.id.draw_undo_tool) {
            // After undo or redo, both buttons are set again from the stack states: enabled at
            // full alpha when their stack has entries, disabled at half alpha when it is empty.
            drawingView.undo();
            drawUndoTool.setEnabled(!drawingView.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawingView.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawingView.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawingView.isRedoStackEmpty() ? 0.5f : 1f);
        } else if (v.getId() == R.id.draw_redo_tool) {
            drawingView.redo();
            drawUndoTool.setEnabled(!drawingView.isUndoStackEmpty());
            drawUndoTool.setAlpha(drawingView.isUndoStackEmpty() ? 0.5f : 1f);
            drawRedoTool.setEnabled(!drawingView.isRedoStackEmpty());
            drawRedoTool.setAlpha(drawingView.isRedoStackEmpty() ? 0.5f : 1f);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next commits the drawing. The current bitmap is pushed to Glob's undo list first, then
        // sourceBitmap is replaced by the exported drawing, and the activity closes through
        // super.onBackPressed, bypassing this class's own override.
        if (item.getItemId() == R.id.action_next) {

            Glob.getInstance(this).addUndoArray(EditorActivity.sourceBitmap);
            EditorActivity.sourceBitmap = drawingView.exportDrawing();

            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the size panel and hides the color panel. The container animates in when it is GONE or
     * still partly faded (alpha below 1, as during a hide). It is made INVISIBLE first because
     * showView only acts on a view that is not VISIBLE.
     */
    private void sizeChooser() {

        if(brushColorLayout.getVisibility()==View.VISIBLE){
            brushColorLayout.setVisibility(View.GONE);
        }

        if(brushSizeLayout.getVisibility()==View.GONE){
            brushSizeLayout.setVisibility(View.VISIBLE);
        }
        if (extraTools.getVisibility() == View.GONE || extraTools.getAlpha() < 1f) {
            extraTools.setVisibility(View.INVISIBLE);
            showView(extraTools);
        }
    }

    /**
     * Same steps as sizeChooser, but the color panel is shown and the size panel hidden.
     */
    private void colorChooser() {

        if(brushColorLayout.getVisibility()==View.GONE){
            brushColorLayout.setVisibility(View.VISIBLE);
        }

        if(brushSizeLayout.getVisibility()==View.VISIBLE){
            brushSizeLayout.setVisibility(View.GONE);
        }
        if (extraTools.getVisibility() == View.GONE || extraTools.getAlpha() < 1f) {
            extraTools.setVisibility(View.INVISIBLE);
            showView(extraTools);
        }
    }

    /**
     * Hides the panel container with its animation and collapses both inner panels at once, so the
     * next chooser starts with neither panel visible.
     */
    private void defaultLayoutVisibility(){
        if(extraTools.getVisibility()==View.VISIBLE){
            hideView(extraTools);
        }
        if(brushColorLayout.getVisibility()==View.VISIBLE){
            brushColorLayout.setVisibility(View.GONE);
        }
        if(brushSizeLayout.getVisibility()==View.VISIBLE){
            brushSizeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Counterpart of hideView. It sets the view to zero scale and alpha, then grows it to full
     * size over 250 ms and makes it VISIBLE as the animation starts. A view not yet laid out is
     * given its final state straight away.
     */
    public void showView(final View layout) {
        if (layout.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(layout) && !layout.isInEditMode()) {
                layout.setAlpha(0f);
                layout.setScaleY(0);
                layout.setScaleX(0);

                layout.animate()
                        .scaleX(1).scaleY(1).alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                layout.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                layout.setVisibility(View.VISIBLE);
                layout.setAlpha(1f);
                layout.setScaleY(1);
                layout.setScaleX(1);
            }
        }
    }

    /**
     * The back key leaves through openDiscardDilog, which closes with the fade transition and
     * leaves sourceBitmap unchanged.
     */
    @Override
    public void onBackPressed() {
        openDiscardDilog();
    }

    private void openDiscardDilog() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow follows the same path as the back key.
        onBackPressed();
        return true;
    }
}
