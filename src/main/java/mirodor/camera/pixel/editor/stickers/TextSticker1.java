package mirodor.camera.pixel.editor.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The template editor's text sticker: a TextSticker whose text can have an outline (border
 * colour and stroke width) drawn under its fill, and a neon glow.
 */
public class TextSticker1 extends TextSticker {

    private int borderColor = Color.WHITE;
    private float strokeWidth;

    public TextSticker1(Context context) {
        super(context);
    }

    public TextSticker1(Context context, Drawable drawable) {
        super(context, drawable);
    }

    @Override
    protected void drawText(Canvas canvas) {
        if (strokeWidth > 0) {
            TextPaint strokePaint = new TextPaint(textPaint);
            strokePaint.setShader(null);
            strokePaint.clearShadowLayer();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(borderColor);
            StaticLayout strokeLayout = makeLayout(strokePaint);
            canvas.save();
            canvas.translate(0, (getHeight() - strokeLayout.getHeight()) / 2f);
            strokeLayout.draw(canvas);
            canvas.restore();
        }
        super.drawText(canvas);
    }

    /** The fill colour of the text and the colour of its outline. */
    public TextSticker1 setTextColor(int textColor, int borderColor) {
        setTextColor(textColor);
        this.borderColor = borderColor;
        return this;
    }

    public TextSticker1 setBorderTextColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    /** Width of the outline in pixels; 0 draws none. */
    public TextSticker1 setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /** A background drawn behind the text; without a drawable the box is filled with color. */
    public TextSticker1 setDrawable(Drawable drawable, int color) {
        setDrawable(drawable != null ? drawable : new ColorDrawable(color));
        return this;
    }

    /** A glow of the given colour around the text. */
    public TextSticker1 setTextNeonDefault(int radius, int dx, int dy, int color) {
        setShadow(radius, dx, dy, color);
        return this;
    }
}
