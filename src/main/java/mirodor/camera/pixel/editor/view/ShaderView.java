/*
 * Paints a round preview in a top corner over the image. When enabled, it draws a 75dp-radius
 * circle filled with a paint supplied by the caller, top-left or top-right, with the brush outline
 * at its center and a 150dp bitmap from R.drawable.circle1 on top. updateShaderView sets all
 * drawing state and requests a redraw. onDraw also reads the static DrawImageView.MODE to choose
 * the outline style.
 */
package mirodor.camera.pixel.editor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.utils.ImageUtils;

public class ShaderView extends AppCompatImageView {
    private Paint bPaint = null;
    private int screenWidth;
    private Context context;
    private boolean isRectEnable = false;
    private boolean needToDraw = false;
    private boolean onLeft = false;
    Paint linePaint = new Paint();

    private Paint shaderPaint = null;
    private int brushSize;
    private Bitmap bit2;
    int canvaspx,bitmappx;

    public ShaderView(Context context) {
        super(context);
        initVariables(context);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariables(context);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables(context);
    }

    /**
     * The context must be an Activity, because it is cast to one to read the display width.
     */
    public void initVariables(Context context) {
        this.context = context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        // The bitmap is twice the preview radius, so it spans the circle's diameter: at density 3
        // these are 450 and 225 pixels.
        bitmappx=ImageUtils.dpToPx(context,150);
        canvaspx=ImageUtils.dpToPx(context,75);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth((float) (ImageUtils.dpToPx(getContext(), 1) * 1.5));

        bPaint = new Paint();
        bPaint.setAntiAlias(true);
        bPaint.setColor(Color.RED);
        bPaint.setAntiAlias(true);
        bPaint.setStyle(Paint.Style.STROKE);
        bPaint.setStrokeJoin(Paint.Join.MITER);
        bPaint.setStrokeWidth((float) (ImageUtils.dpToPx(getContext(), 2) * 1.5));

        bit2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        bit2 = Bitmap.createScaledBitmap(bit2, bitmappx, bitmappx, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn until updateShaderView has supplied a non-null paint with
        // needDraw set to true.
        if (needToDraw && shaderPaint != null) {
            if (onLeft) {
                // The center and the radius are both canvaspx, so the circle touches the top and
                // left edges.
                canvas.drawCircle(canvaspx, canvaspx, canvaspx, shaderPaint);
                // Modes 2 and 3 show a circle with a crosshair. Other modes show a square or
                // circle outline, where brushSize is the half side or the radius.
                if (DrawImageView.MODE != 2 && DrawImageView.MODE != 3) {
                    if (isRectEnable)
                        canvas.drawRect(canvaspx - brushSize, canvaspx - brushSize, canvaspx + brushSize, canvaspx + brushSize, bPaint);
                    else
                        canvas.drawCircle(canvaspx, canvaspx, brushSize, bPaint);
                } else {
                    //this is in midle place cross
                    canvas.drawCircle(canvaspx, canvaspx, brushSize, bPaint);
                    canvas.drawLine(canvaspx - brushSize, canvaspx, canvaspx + brushSize, canvaspx, linePaint);
                    canvas.drawLine(canvaspx, canvaspx - brushSize, canvaspx, canvaspx + brushSize, linePaint);


                }
                // Drawn last so it lies over both the preview and the outline.
                canvas.drawBitmap(bit2, 0, 0, null);
            } else {
                // The position is mirrored from screenWidth, the display width captured at init,
                // not from this view's own width.
                canvas.drawCircle(screenWidth - canvaspx, canvaspx, canvaspx, shaderPaint);
                if (DrawImageView.MODE != 2 && DrawImageView.MODE != 3) {
                    if (isRectEnable)
                        canvas.drawRect(screenWidth - canvaspx - brushSize, canvaspx - brushSize, screenWidth - canvaspx + brushSize, canvaspx + brushSize, bPaint);
                    else
                        canvas.drawCircle(screenWidth - canvaspx, canvaspx, brushSize, bPaint);
                } else {
                    //this is in midle place cross
                    canvas.drawCircle(screenWidth - canvaspx, canvaspx, brushSize, bPaint);
                    canvas.drawLine(screenWidth - canvaspx - brushSize, canvaspx, screenWidth - canvaspx + brushSize, canvaspx, linePaint);
                    canvas.drawLine(screenWidth - canvaspx, canvaspx - brushSize, screenWidth - canvaspx, canvaspx + brushSize, linePaint);

                }
                canvas.drawBitmap(bit2, screenWidth - bitmappx, 0, null);
            }
        }
    }

    /**
     * pos becomes brushSize in view pixels and left picks the corner; invalidate then schedules
     * onDraw with the new state.
     */
    public void updateShaderView(Paint shader, int pos, boolean needDraw, boolean left, boolean isRectEnable) {
        this.needToDraw = needDraw;
        this.onLeft = left;
        this.isRectEnable = isRectEnable;
        shaderPaint = shader;
        brushSize = pos;
        invalidate();
    }
}
