/*
 * Draws a gradient bar and a ring thumb. Touches are mapped to an integer position from 0 to 100,
 * and getColor turns that position into the colour between the gradient's two neighbouring stops.
 * The bar is inset by the thumb radius on both sides, so positions 0 and 100 put the thumb at the
 * bar's ends while the thumb stays inside the view.
 */
package mirodor.camera.pixel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of hues from black through the rainbow to white. Touching or dragging along it
 * picks the colour under the finger, which the listener gets with the bar position (0..100) and
 * the alpha (255).
 */
public class ColorSeekBar extends View {

    private static final int MAX_POSITION = 100;
    /**
     * The stops are spaced evenly both by the gradient (null positions) and by getColor, so the
     * drawn colour and the reported colour agree.
     */
    private static final int[] COLORS = {
            0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private float thumbRadius;
    private int colorBarPosition;
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 10 dp thumb radius also sets the bar's inset and height.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps the height to the thumb's diameter plus vertical padding unless the parent imposes
        // an exact size.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is half the thumb radius tall, a quarter of its diameter, and centred
        // vertically.
        float barHeight = thumbRadius / 2;
        barRect.set(getPaddingLeft() + thumbRadius, h / 2f - barHeight / 2,
                w - getPaddingRight() - thumbRadius, h / 2f + barHeight / 2);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, barPaint);
        // Example: position 50 on a bar starting at x 30 and 600 wide puts the thumb at 330.
        float x = barRect.left + barRect.width() * colorBarPosition / MAX_POSITION;
        canvas.drawCircle(x, barRect.centerY(), thumbRadius - thumbPaint.getStrokeWidth(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking over a horizontal drag; control then falls through
                // to the move handling.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (barRect.width() > 0) {
                    // Clamps touches outside the bar. Example: left 30, width 600, touch at 330
                    // gives fraction 0.5 and position 50.
                    float fraction = Math.max(0f, Math.min(1f, (event.getX() - barRect.left) / barRect.width()));
                    colorBarPosition = Math.round(fraction * MAX_POSITION);
                    if (onColorChangeListener != null) {
                        onColorChangeListener.onColorChangeListener(colorBarPosition, 255, getColor());
                    }
                    invalidate();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to the default handling.
        return super.onTouchEvent(event);
    }

    /** The colour at the current bar position, between the two neighbouring hues. */
    public int getColor() {
        // Example: position 50 gives unit 3.5, so i = 3 and p = 0.5, and each channel lands
        // halfway between stops 3 and 4: (0, 255, 128). Position 100 gives unit 7 and returns the
        // last stop.
        float unit = (float) colorBarPosition / MAX_POSITION * (COLORS.length - 1);
        int i = (int) unit;
        if (i >= COLORS.length - 1) {
            return COLORS[COLORS.length - 1];
        }
        float p = unit - i;
        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        // Alpha is always 255, matching the value sent to the listener.
        return Color.argb(255,
                Math.round(Color.red(c0) + p * (Color.red(c1) - Color.red(c0))),
                Math.round(Color.green(c0) + p * (Color.green(c1) - Color.green(c0))),
                Math.round(Color.blue(c0) + p * (Color.blue(c1) - Color.blue(c0))));
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public interface OnColorChangeListener {
        /** colorBarPosition 0..100, alphaBarPosition the alpha, color the picked colour. */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
