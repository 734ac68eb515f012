/*
 * String keys for effect parameters, held in public static fields that are not final, so any code
 * can reassign them and later readers see the new value.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

public class EffectParamKeys {
    public static String gammaParam = "GAMMA";
    public static String monoParam = "MONO";
    public static String linesParam = "LINES";
    public static String saturationParam = "SATURATION";
    public static String contrastParam = "CONTRAST";
    public static String brightnessParam = "BRIGHTNESS";
    public static String offsetParam = "OFFSET";
    public static String fuzzinessParam = "FUZINESS";
    public static String faceParam0 = "FACE0";
    public static String faceParam1 = "FACE1";
    public static String faceParam2 = "FACE2";
    public static String lightnessParam = "LIGHTNESS";
    public static String exposureParam = "EXPOSURE";
    public static String highlightParam = "HIGHLIGHT";
    public static String detailParam = "DETAIL";
    // The same keys under the names PatternGroup and SketchGroup read
    public static String FUZZINESS = fuzzinessParam;
    public static String CONTRAST = contrastParam;
    public static String BRIGHTNESS = brightnessParam;
    public static String SATURATION = saturationParam;
}
