/*
 * Builds the neon feature's catalogue. getStickers returns two named NeonCategory groups of
 * NeonItem entries, and getBackgrounds returns one NeonBackgroundCategory of NeonBackground
 * entries. In both methods the first entry of each group uses a "none" image for all its paths, so
 * index 0 of every list is a placeholder rather than a neon asset. All lists are new on every
 * call.
 */
package mirodor.camera.pixel.editor.data;

import mirodor.camera.pixel.editor.neon.model.NeonBackground;
import mirodor.camera.pixel.editor.neon.model.NeonBackgroundCategory;
import mirodor.camera.pixel.editor.neon.model.NeonCategory;
import mirodor.camera.pixel.editor.neon.model.NeonItem;

import java.util.ArrayList;

public class NeonUtils {
    /**
     * Returns two categories. The first holds 19 items (one placeholder plus 18 spiral assets),
     * and the second holds 5 items (one placeholder plus 4 comicart assets).
     */
    public static ArrayList<NeonCategory> getStickers() {
        ArrayList<NeonCategory> backgrounds = new ArrayList<>();
        //0
        ArrayList<NeonItem> backgroundDatas = new ArrayList<>();
        // Index 0 passes nonebtn.png for all three path arguments, so any code that loads these
        // paths gets the same image for each.
        backgroundDatas.add(new NeonItem("nonebtn.png", "nonebtn.png", "nonebtn.png", false));
        // Each real item passes three paths in the same pattern: N_top.png, N_back.png and
        // thumb_N.webp from one folder, all with the same number N.
        backgroundDatas.add(new NeonItem("neon/spiral/1_top.png", "neon/spiral/1_back.png", "neon/spiral/thumb_1.webp", false));
        backgroundDatas.add(new NeonItem("neon/spiral/2_top.png", "neon/spiral/2_back.png", "neon/spiral/thumb_2.webp", false));
        backgroundDatas.add(new NeonItem("neon/spiral/3_top.png", "neon/spiral/3_back.png", "neon/spiral/thumb_3.webp", false));
        backgroundDatas.add(new NeonItem("neon/spiral/4_top.png", "neon/spiral/4_back.png", "neon/spiral/thumb_4.webp", false));
        backgroundDatas.add(new NeonItem("neon/spiral/5_top.png", "neon/spiral/5_back.png", "neon/spiral/thumb_5.webp", false));
        // The boolean is false for spiral items 1 to 5 and true for items 6 to 18, so in this
        // category it is set for positions 6 through 18 of the list.
        backgroundDatas.add(new NeonItem("neon/spiral/6_top.png", "neon/spiral/6_back.png", "neon/spiral/thumb_6.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/7_top.png", "neon/spiral/7_back.png", "neon/spiral/thumb_7.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/8_top.png", "neon/spiral/8_back.png", "neon/spiral/thumb_8.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/9_top.png", "neon/spiral/9_back.png", "neon/spiral/thumb_9.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/10_top.png", "neon/spiral/10_back.png", "neon/spiral/thumb_10.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/11_top.png", "neon/spiral/11_back.png", "neon/spiral/thumb_11.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/12_top.png", "neon/spiral/12_back.png", "neon/spiral/thumb_12.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/13_top.png", "neon/spiral/13_back.png", "neon/spiral/thumb_13.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/14_top.png", "neon/spiral/14_back.png", "neon/spiral/thumb_14.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/15_top.png", "neon/spiral/15_back.png", "neon/spiral/thumb_15.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/16_top.png", "neon/spiral/16_back.png", "neon/spiral/thumb_16.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/17_top.png", "neon/spiral/17_back.png", "neon/spiral/thumb_17.webp", true));
        backgroundDatas.add(new NeonItem("neon/spiral/18_top.png", "neon/spiral/18_back.png", "neon/spiral/thumb_18.webp", true));
        // The category label is the string given here; its items are the spiral assets added
        // above.
        backgrounds.add(new NeonCategory("Comic Series", backgroundDatas));
        //1
        ArrayList<NeonItem> backgroundDatas1 = new ArrayList<>();
        // The second category also starts with the three-path nonebtn.png placeholder, so its real
        // items begin at index 1 as in the first.
        backgroundDatas1.add(new NeonItem("nonebtn.png", "nonebtn.png", "nonebtn.png", false));
        backgroundDatas1.add(new NeonItem("neon/comicart/1_top.png", "neon/comicart/1_back.png", "neon/comicart/thumb_1.webp", false));
        backgroundDatas1.add(new NeonItem("neon/comicart/2_top.png", "neon/comicart/2_back.png", "neon/comicart/thumb_2.webp", false));
        backgroundDatas1.add(new NeonItem("neon/comicart/3_top.png", "neon/comicart/3_back.png", "neon/comicart/thumb_3.webp", false));
        backgroundDatas1.add(new NeonItem("neon/comicart/4_top.png", "neon/comicart/4_back.png", "neon/comicart/thumb_4.webp", false));
        // Every comicart item passes false as its flag, unlike the later spiral items.
        backgrounds.add(new NeonCategory("ComicArt", backgroundDatas1));
        return backgrounds;
    }

    /**
     * Returns a single "Funny" category with two entries: the none.png placeholder at index 0 and
     * one image.
     */
    public static ArrayList<NeonBackgroundCategory> getBackgrounds() {
        ArrayList<NeonBackgroundCategory> backgrounds = new ArrayList<>();
        ArrayList<NeonBackground> backgroundDatas = new ArrayList<>();
        backgroundDatas.add(new NeonBackground("none.png", "none.png", false));
        // The same path is passed for both string arguments, so both refer to one asset.
        backgroundDatas.add(new NeonBackground("neon/background/Funny/funny01.jpg", "neon/background/Funny/funny01.jpg", false));
        backgrounds.add(new NeonBackgroundCategory("Funny", backgroundDatas));
        return backgrounds;
    }
}
