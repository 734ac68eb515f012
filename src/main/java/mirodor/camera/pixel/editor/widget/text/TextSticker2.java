/*
 * Renders a text element's string into an offscreen bitmap and draws that bitmap as an overlay
 * through the base class's matrix. The constructor and refresh both go through updateBitmap.
 * updateBitmap hands the current bitmap to renderText so it can be reused, then resets scale and
 * the vertices array to the new bitmap's corners. renderText sets up the shared textPaint from the
 * element's style and lays the text out centred at the overlay width. It sizes the bitmap to at
 * least 4% of the overlay height.
 */
package mirodor.camera.pixel.editor.widget.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import mirodor.camera.pixel.editor.widget.core.util.DensityUtil;
import mirodor.camera.pixel.editor.widget.core.util.TypefaceProvider;
import mirodor.camera.pixel.editor.widget.core.model.TextElement;

public class TextSticker2 extends BaseOverlay {
    private final TypefaceProvider typefaceProvider;
    /**
     * Shared across renders; every style attribute below is set again on each call, so nothing
     * from an earlier style carries over.
     */
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Bitmap textBitmap;

    public TextSticker2(TextElement textElement,
                        int viewWidth, int viewHeight,
                        TypefaceProvider typefaceProvider) {
        super(textElement, viewWidth, viewHeight);
        this.typefaceProvider = typefaceProvider;

        updateBitmap(false);
    }

    private Bitmap renderText(TextElement element, Bitmap bitmapToReuse) {
        // Layout width is the overlay width, so the bitmap comes out exactly as wide as the
        // overlay.
        int tw = width;

        textPaint.setStyle(Paint.Style.FILL);
        // Text size is a fraction of the overlay width: a style size of 0.05 at width 1080 gives
        // 54 px.
        textPaint.setTextSize(element.getStyle().getTextSize() * width);
        textPaint.setColor(element.getStyle().getColor());
        textPaint.setTypeface(typefaceProvider.getTypeface(element.getStyle().getFontFamily()));
        if (element.getStyle().hasShadow()) {
            textPaint.setShadowLayer(
                    DensityUtil.dpToPx(3),
                    DensityUtil.dpToPx(2),
                    DensityUtil.dpToPx(2),
                    Color.BLACK
            );
        } else {
            textPaint.clearShadowLayer();
        }
        boolean isBold = element.getStyle().isBold();
        boolean isItalic = element.getStyle().isItalic();
        // Bold is produced by fake-bold stroking and italic by skewing the glyphs, so both work
        // with any typeface; every branch sets both flags.
        if (isBold && isItalic) {
            textPaint.setFakeBoldText(true);
            textPaint.setTextSkewX(-0.25f);
        } else if (isBold) {
            textPaint.setTextSkewX(0);
            textPaint.setFakeBoldText(true);
        } else if (isItalic) {
            textPaint.setTextSkewX(-0.25f);
            textPaint.setFakeBoldText(false);
        } else {
            textPaint.setTextSkewX(0);
            textPaint.setFakeBoldText(false);
        }

        StaticLayout textLayout;
        // StaticLayout.Builder exists from API 23; older versions use the constructor with the
        // same centring, 2 px extra line spacing and padding.
        if (Build.VERSION.SDK_INT >= 23) {
            String text = element.getText();
            textLayout = StaticLayout.Builder.obtain(
                            text, 0, text.length(), textPaint, tw)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(2, 1.0f)
                    .setIncludePad(true)
                    .build();
        } else {
            textLayout = new StaticLayout(
                    element.getText(), textPaint,
                    tw, Layout.Alignment.ALIGN_CENTER, 1.f, 2, true
            );
        }
        int textHeightUseless = textLayout.getHeight();
        // Bitmap height is the laid-out height with a floor of 4% of the overlay height: with
        // height 1000, a 30 px layout gives 40 and a 120 px layout gives 120.
        int th = (int) (height * Math.max(0.04f, ((float) (textHeightUseless)) / height * 1.0f));

        Bitmap bitmap;
        // Reused only when both dimensions match, after its old pixels are cleared; otherwise the
        // old bitmap is recycled here and a new one allocated.
        if (bitmapToReuse != null && bitmapToReuse.getWidth() == tw
                && bitmapToReuse.getHeight() == th) {
            bitmap = bitmapToReuse;
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            if (bitmapToReuse != null) {
                bitmapToReuse.recycle();
            }
            bitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // Only true when the 4% floor enlarged the bitmap; for 40 versus 30 the text shifts down 5
        // px.
        if (textHeightUseless < th) {
            // adjust to vertical middle
            canvas.translate(0, (th - textHeightUseless) / 2);
        }
        textLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    private void updateBitmap(boolean adjustPosition) {
        // Taken before re-rendering so the overlay can be placed around its old centre once its
        // size changes.
        PointF center = getCenter();
        Bitmap bitmap = renderText(getTextElement(), textBitmap);

        // renderText may already have recycled the old bitmap, hence the identity and isRecycled
        // checks.
        if (textBitmap != null && textBitmap != bitmap && !textBitmap.isRecycled()) {
            textBitmap.recycle();
        }
        textBitmap = bitmap;

        float textBitmapWidth = textBitmap.getWidth();
        float textBitmapHeight = textBitmap.getHeight();
        // The bitmap width equals width, so this normally evaluates to 1.
        scale = width * 1.0f / textBitmapWidth;

        // Corners of the bitmap in its own coordinates, clockwise from top-left.
        vertices[0] = 0;
        vertices[1] = 0;
        vertices[2] = textBitmapWidth;
        vertices[3] = 0;
        vertices[4] = textBitmapWidth;
        vertices[5] = textBitmapHeight;
        vertices[6] = 0;
        vertices[7] = textBitmapHeight;
        vertices[8] = vertices[8] = 0;

        // The constructor passes false since there is no earlier position to keep; refresh passes
        // true.
        if (adjustPosition) {
            adjustPosition(center);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint drawingPaint) {
        if (textBitmap != null) {
            canvas.drawBitmap(textBitmap, matrix, drawingPaint);
        }
    }

    @Override
    public int getHeight() {
        // Reports the rendered bitmap's size, not the view size given to the constructor.
        return textBitmap == null ? 0 : textBitmap.getHeight();
    }

    @Override
    public int getWidth() {
        return textBitmap == null ? 0 : textBitmap.getWidth();
    }

    @Override
    public void release() {
        if (textBitmap != null && !textBitmap.isRecycled()) {
            textBitmap.recycle();
        }
    }

    @Override
    public TextElement getTextElement() {
        return (TextElement) element;
    }

    public void refresh() {
        updateBitmap(true);
    }
}
