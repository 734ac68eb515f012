// Stand-in for NativeStackBlur (com.github.Commit451:NativeStackBlur, JNI, not served by a registry):
// the same job in plain Java.
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

/** Blurs a bitmap: three box-blur passes each way, which together come close to a Gaussian blur. */
public class NativeStackBlur {

    /** A blurred copy of the bitmap; radius in pixels (below 1 gives an unblurred copy). */
    public static Bitmap process(Bitmap original, int radius) {
        Bitmap out = original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, r, true);
            boxBlur(buffer, pixels, w, h, r, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, by running sums; edges are clamped. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            long a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (green / window) << 8 | (int) (blue / window);
                int add = in[base + clamp(i + r + 1, length) * step];
                int remove = in[base + clamp(i - r, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                blue += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
