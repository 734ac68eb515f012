/*
 * Exposes a fixed three-entry array of category keys taken from EffectParamKeys, as a public
 * static field.
 */
package mirodor.camera.pixel.comic.activity;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;

public class FilterCategories {

    public static String[] filterCategories = new String[]{
            EffectParamKeys.faceParam0,
            EffectParamKeys.faceParam1,
            EffectParamKeys.faceParam2
    };
}
