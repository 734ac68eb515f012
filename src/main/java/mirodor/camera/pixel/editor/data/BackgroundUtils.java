/*
 * Builds the background picker data as five BackgroundCategory groups, each pairing an icon asset
 * path with a list of numbered pattern image paths under background/imge/. Each call to
 * getBackgrounds builds new lists, so callers may change the result freely.
 */
package mirodor.camera.pixel.editor.data;

import mirodor.camera.pixel.editor.background.BackgroundCategory;

import java.util.ArrayList;

public class BackgroundUtils {
    public static ArrayList<BackgroundCategory> getBackgrounds() {
        ArrayList<BackgroundCategory> backgrounds = new ArrayList<>();
        //0
        ArrayList<String> mDatas1 = new ArrayList<>();
        // The counter is incremented before it is used, so this loop yields 1 through 9, and with
        // the "pattern_0" prefix that gives pattern_01.jpg to pattern_09.jpg.
        for (int i = 0; i < 9;) {
            i++;
            mDatas1.add("background/imge/pattern_0" + i + ".jpg");
        }
        backgrounds.add(new BackgroundCategory("background/pattern_icon_01.png", mDatas1));
        //1
        ArrayList<String> mDatas2 = new ArrayList<>();
        // Starting at 10 and incrementing first, this loop yields pattern_11.jpg through
        // pattern_19.jpg (nine entries).
        for (int i = 10; i < 19;) {
            i++;
            mDatas2.add("background/imge/pattern_" + i + ".jpg");
        }
        backgrounds.add(new BackgroundCategory("background/pattern_icon_02.png", mDatas2));
        //2
        ArrayList<String> mDatas3 = new ArrayList<>();
        // From this group on, the extension switches to .png; this loop yields pattern_21.png
        // through pattern_29.png.
        for (int i = 20; i < 29;) {
            i++;
            mDatas3.add("background/imge/pattern_" + i + ".png");
        }
        backgrounds.add(new BackgroundCategory("background/pattern_icon_03.png", mDatas3));
        //3
        ArrayList<String> mDatas4 = new ArrayList<>();
        // This loop yields pattern_31.png through pattern_39.png.
        for (int i = 30; i < 39;) {
            i++;
            mDatas4.add("background/imge/pattern_" + i + ".png");
        }
        backgrounds.add(new BackgroundCategory("background/pattern_icon_04.png", mDatas4));
        //4
        ArrayList<String> mDatas5 = new ArrayList<>();
        // The bound here is 50 rather than 49, so this group gets ten entries: pattern_41.png
        // through pattern_50.png.
        for (int i = 40; i < 50;) {
            i++;
            mDatas5.add("background/imge/pattern_" + i + ".png");
        }
        backgrounds.add(new BackgroundCategory("background/pattern_icon_05.png", mDatas5));
        return backgrounds;
    }
}
