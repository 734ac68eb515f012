/*
 * Renders a TextConfig into one bitmap. With a bubble, the text goes into a copy of the bubble
 * image, inside a box given as fractions of the bubble; without one, the bitmap is sized to the
 * text plus padding. render() sets up the TextPaint from the font settings, builds a StaticLayout,
 * shrinks the text until it fits the box, and draws an optional outline and then the fill. That
 * bitmap is what getWidth, getHeight and drawContent use.
 */
package mirodor.camera.pixel.comic.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import mirodor.camera.pixel.editor.widget.text.config.TextConfig;
import mirodor.camera.pixel.editor.widget.text.config.TextFontConfig;

/**
 * A text, drawn into the text box of a speech-bubble image (or on its own when the bubble is
 * null). The TextConfig is the source: updateEntity() copies its text and font into the layer and
 * renders again around the same centre.
 */
public class TextEntity extends MotionEntity {
    private final TextConfig config;
    private final FontProvider fontProvider;
    private final Bitmap bubble;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public TextEntity(TextLayer textLayer, TextConfig config, int canvasWidth, int canvasHeight,
                      FontProvider fontProvider, Bitmap bubble) {
        super(textLayer, canvasWidth, canvasHeight);
        this.config = config;
        this.fontProvider = fontProvider;
        this.bubble = bubble;
        if (bubble != null) {
            // A bubble starts at half the canvas.
            holyScale = Math.min(canvasWidth * 0.5f / bubble.getWidth(), canvasHeight * 0.5f / bubble.getHeight());
        }
        // Rotation and scale are taken from the config before the first render; a scale of 0 or
        // less keeps the layer's own value.
        textLayer.setRotationInDegrees(config.getRotation());
        if (config.getScale() > 0) {
            textLayer.setScale(config.getScale());
        }
        render();
    }

    @Override
    public TextLayer getLayer() {
        // The constructor only receives a TextLayer, so this cast holds.
        return (TextLayer) layer;
    }

    public TextLayer getTextLayer() {
        return (TextLayer) layer;
    }

    public TextConfig getLayerConfig() {
        return config;
    }

    public TextConfig getTextConfig() {
        return config;
    }

    public void updateEntity() {
        // Read before render() replaces the bitmap, and set back after it.
        PointF center = absoluteCenter();
        render();
        moveCenterTo(center);
    }

    private void render() {
        TextLayer textLayer = getLayer();
        textLayer.setText(config.getText());
        textLayer.setFont(config.getFont());
        TextFontConfig font = config.getFont();
        // Null text renders as empty; without a bubble, empty text has desired width 0, which is
        // clamped to 1 px.
        String text = config.getText() == null ? "" : config.getText();

        Typeface typeface = fontProvider.getTypeface(font.getTypeface());
        // The two flags combine: bold and italic give BOLD | ITALIC, which is BOLD_ITALIC.
        int style = (font.isBold() ? Typeface.BOLD : 0) | (font.isItalic() ? Typeface.ITALIC : 0);
        textPaint.setTypeface(Typeface.create(typeface, style));
        // Scaled by canvas width over holyScale: size 0.05, width 1080 and holyScale 1 give 54 px.
        textPaint.setTextSize(font.getSize() * canvasWidth / holyScale);
        if (font.getShadowRadius() > 0) {
            textPaint.setShadowLayer(font.getShadowRadius(), 0, 0, font.getShadowColor());
        } else {
            textPaint.clearShadowLayer();
        }
        Layout.Alignment alignment;
        // Only the horizontal bits count. Left maps to normal, right to opposite, and centre or no
        // horizontal gravity to centred lines.
        int horizontal = config.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }

        Bitmap result;
        float left;
        float top;
        int boxWidth;
        int boxHeight;
        if (bubble != null) {
            // A mutable copy, since a Canvas needs a mutable bitmap and the bubble itself must
            // stay untouched.
            result = bubble.copy(Bitmap.Config.ARGB_8888, true);
            // Fractions of the bubble: on a 500 px wide bubble, textLeft 0.1 puts the box at 50 px
            // and textWidth 0.8 makes it 400 px; a width or height of 0 or less means the whole
            // bubble.
            left = config.getTextLeft() * bubble.getWidth();
            top = config.getTextTop() * bubble.getHeight();
            boxWidth = Math.max(1, (int) (config.getTextWidth() > 0 ? config.getTextWidth() * bubble.getWidth() : bubble.getWidth()));
            boxHeight = (int) (config.getTextHeight() > 0 ? config.getTextHeight() * bubble.getHeight() : bubble.getHeight());
        } else {
            // A quarter of the text size on each side: 54 px text gives 13 px, so a 300 px line
            // makes a 326 px wide bitmap.
            int pad = (int) (textPaint.getTextSize() / 4);
            boxWidth = Math.max(1, Math.min(canvasWidth, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint))));
            // With box height 0 the shrink loop is skipped and the text sits at the padding.
            boxHeight = 0;
            left = pad;
            top = pad;
            StaticLayout measure = layout(text, boxWidth, alignment);
            result = Bitmap.createBitmap(boxWidth + 2 * pad, measure.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
        }
        StaticLayout textLayout = layout(text, boxWidth, alignment);
        // A text taller than the box is made smaller until it fits.
        for (int i = 0; i < 10 && boxHeight > 0 && textLayout.getHeight() > boxHeight; i++) {
            // Each round multiplies the size by the fit ratio, floored at 0.5, times 0.95. A 200
            // px box with 400 px text gives 0.475; with 250 px text it gives 0.76. After ten
            // rounds the last size is kept even if the text does not fit.
            textPaint.setTextSize(textPaint.getTextSize() * Math.max(0.5f, boxHeight / (float) textLayout.getHeight()) * 0.95f);
            textLayout = layout(text, boxWidth, alignment);
        }
        Canvas canvas = new Canvas(result);
        // Centres shorter text in the box: a 200 px box with 150 px of text moves it down 25 px.
        canvas.translate(left, top + Math.max(0, (boxHeight - textLayout.getHeight()) / 2f));
        // The outline is drawn first so the fill covers its inner half.
        if (font.getStrokeWidth() > 0) {
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(font.getStrokeWidth());
            textPaint.setColor(font.getStrokeColor());
            textLayout.draw(canvas);
        }
        // Style and colour are reset each time because textPaint is reused across renders and may
        // still be set to STROKE.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(font.getColor());
        textLayout.draw(canvas);

        // The old bitmap is freed only after the new one is complete.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = result;
    }

    private StaticLayout layout(String text, int width, Layout.Alignment alignment) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(alignment)
                .setIncludePad(true)
                .build();
    }

    @Override
    public int getWidth() {
        // The constructor's render() sets bitmap, so this method never sees null.
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint drawingPaint) {
        canvas.drawBitmap(bitmap, matrix, drawingPaint);
    }

    @Override
    public void release() {
        // Drawing this entity after release fails, because its bitmap is recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
