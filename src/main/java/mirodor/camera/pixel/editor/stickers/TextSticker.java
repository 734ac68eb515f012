package mirodor.camera.pixel.editor.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import mirodor.camera.pixel.R;

/**
 * Text laid out inside a box. The box is the size of the drawable given at construction (the
 * transparent sticker background when none is given) and keeps that size; setDrawable only
 * changes what is drawn behind the text. resizeText picks the largest text size, down to 6 sp,
 * at which the wrapped text fits the box's height.
 */
public class TextSticker extends Sticker {

    private final Context context;
    private final Rect realBounds;
    private final Rect textRect;
    protected final TextPaint textPaint;
    private Drawable drawable;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text;
    private final float minTextSizePixels;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor = Color.BLACK;
    private int firstColor = Color.BLACK;
    private int secondColor = Color.WHITE;

    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        realBounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(Math.max(textRect.height(), minTextSizePixels));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatDrawMatrix(canvas);
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        if (text != null && textRect.width() > 0) {
            canvas.translate(textRect.left, textRect.top);
            drawText(canvas);
        }
        canvas.restore();
    }

    /** Draws the text, vertically centred in the box; the canvas is at the box's top-left. */
    protected void drawText(Canvas canvas) {
        StaticLayout layout = makeLayout(textPaint);
        canvas.translate(0, (textRect.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }

    protected StaticLayout makeLayout(TextPaint paint) {
        return new StaticLayout(text, paint, textRect.width(), alignment, 1.0f, 0.0f, true);
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** The drawable drawn behind the text. */
    public Drawable getBackgronddrawable() {
        return drawable;
    }

    /** Opacity of the text, 0 to 255. */
    @Override
    public TextSticker setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    /** Opacity of the background drawable, 0 to 255. */
    public TextSticker setpaint(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** A shader paints the text instead of its colour; null goes back to the colour. */
    public TextSticker setTextShader(Shader shader) {
        textPaint.setShader(shader);
        return this;
    }

    /** A left-to-right gradient from first to second across the box. */
    public TextSticker setshaderGreident(int first, int second) {
        firstColor = first;
        secondColor = second;
        textPaint.setShader(new LinearGradient(0, 0, textRect.width(), 0, first, second, Shader.TileMode.CLAMP));
        return this;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    /** The bitmap tiled across the text. */
    public TextSticker setshader(Bitmap bitmap) {
        textPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** A radius of 0 removes the shadow. */
    public TextSticker setShadow(float radius, float dx, float dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        if (radius > 0) {
            textPaint.setShadowLayer(radius, dx, dy, color);
        } else {
            textPaint.clearShadowLayer();
        }
        return this;
    }

    public float getRadius() {
        return shadowRadius;
    }

    public float getDx() {
        return shadowDx;
    }

    public float getDy() {
        return shadowDy;
    }

    public int getColor() {
        return shadowColor;
    }

    /**
     * Shrinks the text size from the box's height in 2 px steps until the wrapped text fits the
     * box's height or the size reaches 6 sp.
     */
    public TextSticker resizeText() {
        int availableHeight = textRect.height();
        int availableWidth = textRect.width();
        if (text == null || text.length() == 0 || availableHeight <= 0 || availableWidth <= 0) {
            return this;
        }
        float size = Math.max(availableHeight, minTextSizePixels);
        textPaint.setTextSize(size);
        while (makeLayout(textPaint).getHeight() > availableHeight && size > minTextSizePixels) {
            size = Math.max(size - 2, minTextSizePixels);
            textPaint.setTextSize(size);
        }
        return this;
    }

    protected Context getContext() {
        return context;
    }
}
