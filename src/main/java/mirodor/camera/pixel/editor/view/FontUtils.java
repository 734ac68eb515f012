/*
 * Describes the text fonts on offer as a static table of nine entries. Each entry holds an asset
 * font file path and a default text size, which callers read through the two getters.
 */
package mirodor.camera.pixel.editor.view;

import android.graphics.Color;

public class FontUtils {

    /**
     * A public, non-final static array, so any class can replace entries at runtime.
     */
    public static FontUtils[] fonts = {
            new FontUtils("fonts/Komika/KOMIKAHB.ttf",Color.BLACK, 25),
            new FontUtils("fonts/bangers/Bangers.ttf",Color.BLACK, 30),
            new FontUtils("fonts/blow/blow.ttf",Color.BLACK, 35),
            new FontUtils("fonts/ceviche-one/CevicheOne-Regular.otf",Color.BLACK, 42),
            new FontUtils("fonts/Komika/KOMIKAHBI.ttf",Color.BLACK, 25),
            new FontUtils("fonts/action-jackson/actionj.ttf",Color.BLACK, 30),
            new FontUtils("fonts/chewy/Chewy.ttf",Color.BLACK, 33),
            new FontUtils("fonts/endutt/endutt.otf",Color.BLACK, 37),
            new FontUtils("fonts/chlorinar/CHLORINR.TTF",Color.BLACK, 40)
    };

    String fontPath;
    int textSize;

    public FontUtils(String fontPath,int color, int textSize) {
        this.fontPath = fontPath;
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
    public String getFontPath(){
        return fontPath;
    }
}
