package mirodor.camera.pixel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a NinePatchDrawable from a bitmap drawn in the .9.png form: a one-pixel border whose black
 * pixels on the top and left mark the stretchable columns and rows, and on the bottom and right
 * the content area (padding). The border is cut off the returned image.
 */
public class NinePatchBitmapFactory {

    private static final int NO_COLOR = 0x00000001;

    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        List<Integer> xDivs = marks(bitmap, true, 0, w);
        List<Integer> yDivs = marks(bitmap, false, 0, h);
        if (xDivs.isEmpty()) {
            xDivs.add(w / 2 - 1);
            xDivs.add(w / 2);
        }
        if (yDivs.isEmpty()) {
            yDivs.add(h / 2 - 1);
            yDivs.add(h / 2);
        }
        Rect padding = new Rect();
        List<Integer> xPad = marks(bitmap, true, h - 1, w);
        List<Integer> yPad = marks(bitmap, false, w - 1, h);
        if (!xPad.isEmpty()) {
            padding.left = xPad.get(0);
            padding.right = (w - 2) - xPad.get(xPad.size() - 1);
        }
        if (!yPad.isEmpty()) {
            padding.top = yPad.get(0);
            padding.bottom = (h - 2) - yPad.get(yPad.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) buffer.putInt(x);
        for (int y : yDivs) buffer.putInt(y);
        for (int i = 0; i < numColors; i++) buffer.putInt(NO_COLOR);
        return new NinePatchDrawable(res, content, buffer.array(), padding, null);
    }

    /**
     * Start/end pairs (in content coordinates, end exclusive) of the black runs along the border
     * row {@code line} (horizontal) or column {@code line} (vertical).
     */
    private static List<Integer> marks(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean inMark = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean black = Color.alpha(pixel) == 255 && (pixel & 0xFFFFFF) == 0;
            if (black != inMark) {
                divs.add(i - 1);
                inMark = black;
            }
        }
        if (inMark) {
            divs.add(length - 2);
        }
        return divs;
    }
}
