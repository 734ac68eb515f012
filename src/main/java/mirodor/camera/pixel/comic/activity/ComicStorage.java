/*
 * Resolves files in two lazily created folders, a "ComicArt" folder under the public Pictures
 * directory and a "temp" folder under the app cache, and holds a character XOR routine that other
 * classes call to turn stored strings into text. Each folder is cached in a static field on first
 * use, but its existence is checked again on every call, so a deleted folder is created again.
 */
package mirodor.camera.pixel.comic.activity;

import android.content.Context;
import android.os.Environment;

import mirodor.camera.pixel.comic.activity.XorDecoderB;

import java.io.File;

public class ComicStorage {
    private static File comicDir = null;
    private static File tempDir = null;

    public static File getComicFile(String str) {
        if (comicDir == null) {
            comicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ComicArt");
        }
        if (!comicDir.exists()) {
            comicDir.mkdirs();
        }
        return new File(comicDir, str);
    }

    // XORs the characters from the end, alternating between two keys
    public static String decode(Object obj) {
        String str = (String) obj;
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            int i2 = i - 1;
            // The last character always uses key 12, and the keys alternate going backward, so for
            // a 3-character string indices 2, 1 and 0 use 12, 66 and 12.
            chars[i] = (char) (str.charAt(i) ^ 12);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            chars[i2] = (char) (str.charAt(i2) ^ 66);
        }
        return new String(chars);
    }

    public static File getTempComicFile(Context context) {
        if (tempDir == null) {
            tempDir = new File(context.getCacheDir(), "temp");
        }
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // The folder is under the Context's cache directory, and the file name comes from
        // XorDecoderB.decode.
        return new File(tempDir, XorDecoderB.decode(""));
    }
}
