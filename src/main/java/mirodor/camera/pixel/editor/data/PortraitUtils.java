/*
 * Returns the portrait frame entries as a new list on each call, which currently holds one
 * PortraitItem with a false flag.
 */
package mirodor.camera.pixel.editor.data;

import mirodor.camera.pixel.editor.portrait.model.PortraitItem;

import java.util.ArrayList;

public class PortraitUtils {
    public static ArrayList<PortraitItem> portraitItemCategories() {
        ArrayList<PortraitItem> portraitItems = new ArrayList<>();
        portraitItems.add(new PortraitItem("portrait/Portrait_frames_portrait_1.png",  false));
        return portraitItems;
    }
}
