/*
 * Supplies the drip feature's asset lists as Driptem entries: one list for drip items and one for
 * drip backgrounds, each rebuilt on every call.
 */
package mirodor.camera.pixel.editor.data;

import mirodor.camera.pixel.editor.drip.Driptem;

import java.util.ArrayList;

public class DripUtils {
    public static ArrayList<Driptem> DriptemCategories() {
        ArrayList<Driptem> backgrounds = new ArrayList<>();
        // Uses the four-argument form, passing mask, icon and overlay asset paths plus a false
        // flag.
        backgrounds.add(new Driptem("drip/new/33_mask.webp", "drip/new/33_icon.jpg", "drip/new/33_overlay.webp", false));
        // Uses the two-argument form, passing a single asset path and a false flag.
        backgrounds.add(new Driptem("drip/a1.png",  false));

        return backgrounds;
    }

    public static ArrayList<Driptem> DriptemBackGoundCategories() {
        ArrayList<Driptem> backgrounds = new ArrayList<>();
        backgrounds.add(new Driptem("drip/background/bg1.png",  false));
        return backgrounds;
    }
}
