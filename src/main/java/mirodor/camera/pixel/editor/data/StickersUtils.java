/*
 * Gives the sticker picker its data: category icon paths, category names, and the sticker paths
 * for a category index. The three methods are linked only by list position, so index 0 means
 * "comp" and index 1 means "cute" in each.
 */
package mirodor.camera.pixel.editor.data;

import java.util.ArrayList;
import java.util.List;

public class StickersUtils {
    public static List<String> getStickerCategory() {
        List<String> stickers = new ArrayList<>();

        stickers.add("sticker/comp/comp1.png");
        stickers.add("sticker/cute/cute1.png");

        return stickers;
    }

    /**
     * Returns five names, but getStickerCategory lists icons for only the first two, so for
     * positions 2 to 4 there is no matching icon entry.
     */
    public static List<String> getStickerName() {
        List<String> stickers = new ArrayList<>();

        stickers.add("comp");
        stickers.add("cute");
        stickers.add("ear");
        stickers.add("em");
        stickers.add("love");

        return stickers;
    }

    /**
     * Maps 0 to the comp sticker and 1 to the cute sticker. Any other value, including 2 to 4 from
     * getStickerName or a negative number, returns an empty list rather than throwing.
     */
    public static List<String> getSticker(int i) {
        List<String> stickers = new ArrayList<>();

        if(i == 0) {
            stickers.add("sticker/comp/comp1.png");
        } else if (i == 1) {
            stickers.add("sticker/cute/cute1.png");
        }

        return stickers;
    }

}
