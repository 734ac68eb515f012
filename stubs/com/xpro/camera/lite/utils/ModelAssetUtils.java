// Stand-in for the xpro camera segmentation library (com.xpro.camera.lite, JNI/ncnn, not served by a registry).
package com.xpro.camera.lite.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies model files out of the APK's assets so native code can open them by path. The same
 * helper is called under several names; they all hand on to copyAssetsToDir.
 */
public class ModelAssetUtils {

    private static final String TAG = "ModelAssetUtils";

    /**
     * Copies assets/assetDir/name for each name into filesDir/assetDir (a file already there with
     * the asset's size is kept) and returns that directory's path.
     */
    public static String copyAssetsToDir(Context context, String assetDir, String[] names) {
        File dir = new File(context.getFilesDir(), assetDir);
        dir.mkdirs();
        for (String name : names) {
            File out = new File(dir, name);
            try (InputStream in = context.getAssets().open(assetDir + "/" + name)) {
                if (out.isFile() && out.length() == in.available()) {
                    continue;
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot copy asset " + assetDir + "/" + name, e);
            }
        }
        return dir.getAbsolutePath();
    }

    public static String extractModels(Context context, String assetDir, String[] names) {
        return copyAssetsToDir(context, assetDir, names);
    }
}
