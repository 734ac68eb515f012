/*
 * Returns asset paths of the bundled font files, built as a new list on each call.
 */
package mirodor.camera.pixel.editor.data;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {
    /**
     * getFonts reassigns this field on every call, and the returned list is that same instance.
     */
    private static List<String> fontList;

    public static List<String> getFonts() {
        fontList = new ArrayList<>();

        fontList.add("fonts/raleways.ttf");
        fontList.add("fonts/roboto.ttf");
        fontList.add("fonts/caviar_dreams.ttf");
        fontList.add("fonts/sofia.otf");
        fontList.add("fonts/sea_srn.ttf");
        fontList.add("fonts/burnstown_dam.otf");
        fontList.add("fonts/dist_grg.ttf");
        fontList.add("fonts/leafy.ttf");
        fontList.add("fonts/zamba_joun.ttf");
        fontList.add("fonts/flavors.ttf");
        return fontList;
    }
}
