package mirodor.camera.pixel.editor.view;

import android.graphics.Rect;
import android.graphics.RectF;

/** Rectangle helpers of TextBubbleView. */
public class RectUtil {

    /** Scales the rectangle about its centre. */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width() * scale;
        float h = rect.height() * scale;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    /** Moves the rectangle (size kept) as its centre turns by {@code angle} degrees about (cx, cy). */
    public static void rotateRect(RectF rect, float cx, float cy, float angle) {
        double rad = Math.toRadians(angle);
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        float x = rect.centerX() - cx;
        float y = rect.centerY() - cy;
        rect.offset(cx + x * cos - y * sin - rect.centerX(), cy + x * sin + y * cos - rect.centerY());
    }

    /**
     * Adds a text line below srcRect: the width grows to the widest line and the height by the
     * line's height (at least charMinHeight) plus padding.
     */
    public static void rectAddV(Rect srcRect, Rect addRect, int padding, int charMinHeight) {
        int right = Math.max(srcRect.right, srcRect.left + addRect.width());
        int bottom = srcRect.bottom + padding + Math.max(addRect.height(), charMinHeight);
        srcRect.set(srcRect.left, srcRect.top, right, bottom);
    }
}
