/*
 * Holds app-wide mutable state in public static fields; color starts at -1, every other field at
 * its Java default.
 */
package mirodor.camera.pixel.collagetemplate.utils;

import android.graphics.Bitmap;

public class Constant {

    public static boolean isSingle;
    public static Bitmap finalImage;
    public static int styleposition;
    public static int selected;
    public static boolean isFrame;
    public static String path;
    public static int color = -1;
    public static String templatesPath;
}
