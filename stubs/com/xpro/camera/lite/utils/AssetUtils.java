// Stand-in for the xpro camera segmentation library (com.xpro.camera.lite, JNI/ncnn, not served by a registry).
package com.xpro.camera.lite.utils;

import android.content.Context;

/** Another name of ModelAssetUtils.copyAssetsToDir. */
public class AssetUtils {

    public static String copyAssets(Context context, String assetDir, String[] names) {
        return ModelAssetUtils.copyAssetsToDir(context, assetDir, names);
    }
}
