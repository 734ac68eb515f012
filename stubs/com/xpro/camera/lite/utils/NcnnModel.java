// Stand-in for the xpro camera segmentation library (com.xpro.camera.lite, JNI/ncnn, not served by a registry).
// The original runs an ncnn neural network; this stand-in separates the subject from the
// background by colour instead.
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

/**
 * Person segmentation. InitPerson checks that the model files are there; the mask then marks as
 * "person" every pixel of the search rectangle whose colour is clearly unlike the colour along the
 * rectangle's border (taken as the background).
 */
public class NcnnModel {

    private static final int PERSON = 0xFFFFFFFF;
    private static final int BACKGROUND = 0x00000000;

    private boolean initialized;

    /** True when both model files exist; without them no person is ever found. */
    public boolean InitPerson(String protoPath, String binPath) {
        initialized = new File(protoPath).isFile() && new File(binPath).isFile();
        return initialized;
    }

    /**
     * rect = {x, y, width, height}: the area searched, set on return to the bounding box of what
     * was found (unchanged when nothing was). outMask (width*height of the bitmap, row by row)
     * gets opaque white for person pixels and transparent elsewhere.
     */
    public void GetPersonRectRefineContour(Bitmap bitmap, int[] rect, int[] outMask) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        java.util.Arrays.fill(outMask, BACKGROUND);
        int left = Math.max(0, rect[0]);
        int top = Math.max(0, rect[1]);
        int right = Math.min(w, rect[0] + rect[2]);
        int bottom = Math.min(h, rect[1] + rect[3]);
        if (!initialized || right - left < 3 || bottom - top < 3) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // the background colour: the mean colour along the border of the rectangle
        long sr = 0, sg = 0, sb = 0;
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y : new int[]{top, bottom - 1}) {
                int p = pixels[y * w + x];
                sr += Color.red(p); sg += Color.green(p); sb += Color.blue(p); n++;
            }
        }
        for (int y = top + 1; y < bottom - 1; y++) {
            for (int x : new int[]{left, right - 1}) {
                int p = pixels[y * w + x];
                sr += Color.red(p); sg += Color.green(p); sb += Color.blue(p); n++;
            }
        }
        int br = (int) (sr / n), bg = (int) (sg / n), bb = (int) (sb / n);
        // how much the border itself varies sets how different a "person" pixel must be
        long spread = 0;
        for (int x = left; x < right; x++) {
            spread += distance(pixels[top * w + x], br, bg, bb) + distance(pixels[(bottom - 1) * w + x], br, bg, bb);
        }
        int threshold = Math.max(60, (int) (3 * spread / (2L * (right - left))));

        int minX = right, minY = bottom, maxX = -1, maxY = -1;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (distance(pixels[y * w + x], br, bg, bb) > threshold) {
                    outMask[y * w + x] = PERSON;
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX >= 0) {
            rect[0] = minX;
            rect[1] = minY;
            rect[2] = maxX - minX + 1;
            rect[3] = maxY - minY + 1;
        }
    }

    private static int distance(int p, int r, int g, int b) {
        return Math.abs(Color.red(p) - r) + Math.abs(Color.green(p) - g) + Math.abs(Color.blue(p) - b);
    }
}
