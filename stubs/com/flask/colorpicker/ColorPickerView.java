// Stand-in for the flask colour picker (com.github.QuadFlask:colorpicker, not served by a registry).
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel of dots: hue goes round, saturation grows outwards, in {@code density} rings. In
 * the FLOWER type the outer dots are bigger; in CIRCLE all dots are the same size. A touch picks
 * the nearest dot.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private static final class Dot {
        float x, y, radius;
        int color;
    }

    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;
    private final List<Dot> dots = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        dots.clear();
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        dots.clear();
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
    }

    private void buildDots() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float ringStep = maxRadius / density;
        for (int i = 0; i < density; i++) {
            float saturation = i / (float) (density - 1);
            float r = i * ringStep;
            int count = Math.max(1, (int) Math.round(2 * Math.PI * r / ringStep));
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? ringStep * (0.3f + 0.4f * saturation) : ringStep * 0.45f;
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                Dot dot = new Dot();
                dot.x = cx + (float) (r * Math.cos(angle));
                dot.y = cy + (float) (r * Math.sin(angle));
                dot.radius = dotRadius;
                // Every dot is built at full brightness (HSV value 1) and full opacity, and this
                // stub has no lightness or alpha setting, unlike the library's picker, whose
                // lightness slider darkens the wheel.
                dot.color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), saturation, 1f});
                dots.add(dot);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots.isEmpty()) {
            buildDots();
        }
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        }
        Dot nearest = nearest(selectedColor);
        if (nearest != null) {
            ring.setColor(Color.BLACK);
            canvas.drawCircle(nearest.x, nearest.y, nearest.radius + ring.getStrokeWidth(), ring);
        }
    }

    private Dot nearest(int color) {
        Dot best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (Dot dot : dots) {
            int dr = Color.red(dot.color) - Color.red(color);
            int dg = Color.green(dot.color) - Color.green(color);
            int db = Color.blue(dot.color) - Color.blue(color);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        return best;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dots.isEmpty()) {
            buildDots();
        }
        Dot best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float dx = dot.x - event.getX();
            float dy = dot.y - event.getY();
            float distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = dot;
            }
        }
        if (best != null && best.color != selectedColor) {
            selectedColor = best.color;
            invalidate();
            if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
