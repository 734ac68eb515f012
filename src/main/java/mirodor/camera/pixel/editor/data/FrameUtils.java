/*
 * Lists the asset paths for 25 frames in two parallel lists. getFrameThumbs gives the small
 * preview images under frame/thumb/, and getFrame gives the full frame images under frame/frame/.
 * Each call builds a new list.
 */
package mirodor.camera.pixel.editor.data;

import java.util.ArrayList;
import java.util.List;

public class FrameUtils {
    /**
     * Entries are added in numeric order, so index k holds framethumb_(k+1).jpg. For example,
     * index 0 is framethumb_1.jpg and index 24 is framethumb_25.jpg.
     */
    public static List<String> getFrameThumbs() {
        List<String> frameThumbs = new ArrayList<>();
        frameThumbs.add("frame/thumb/framethumb_1.jpg");
        frameThumbs.add("frame/thumb/framethumb_2.jpg");
        frameThumbs.add("frame/thumb/framethumb_3.jpg");
        frameThumbs.add("frame/thumb/framethumb_4.jpg");
        frameThumbs.add("frame/thumb/framethumb_5.jpg");
        frameThumbs.add("frame/thumb/framethumb_6.jpg");
        frameThumbs.add("frame/thumb/framethumb_7.jpg");
        frameThumbs.add("frame/thumb/framethumb_8.jpg");
        frameThumbs.add("frame/thumb/framethumb_9.jpg");
        frameThumbs.add("frame/thumb/framethumb_10.jpg");
        frameThumbs.add("frame/thumb/framethumb_11.jpg");
        frameThumbs.add("frame/thumb/framethumb_12.jpg");
        frameThumbs.add("frame/thumb/framethumb_13.jpg");
        frameThumbs.add("frame/thumb/framethumb_14.jpg");
        frameThumbs.add("frame/thumb/framethumb_15.jpg");
        frameThumbs.add("frame/thumb/framethumb_16.jpg");
        frameThumbs.add("frame/thumb/framethumb_17.jpg");
        frameThumbs.add("frame/thumb/framethumb_18.jpg");
        frameThumbs.add("frame/thumb/framethumb_19.jpg");
        frameThumbs.add("frame/thumb/framethumb_20.jpg");
        frameThumbs.add("frame/thumb/framethumb_21.jpg");
        frameThumbs.add("frame/thumb/framethumb_22.jpg");
        frameThumbs.add("frame/thumb/framethumb_23.jpg");
        frameThumbs.add("frame/thumb/framethumb_24.jpg");
        frameThumbs.add("frame/thumb/framethumb_25.jpg");
        return frameThumbs;
    }
    /**
     * This list matches getFrameThumbs by position. Index 0 in both lists refers to number 1, with
     * frame_1.jpg here and framethumb_1.jpg there. Adding or removing an entry in only one of the
     * two lists shifts every later pair out of line.
     */
    public static List<String> getFrame() {
        List<String> frame = new ArrayList<>();
        frame.add("frame/frame/frame_1.jpg");
        frame.add("frame/frame/frame_2.jpg");
        frame.add("frame/frame/frame_3.jpg");
        frame.add("frame/frame/frame_4.jpg");
        frame.add("frame/frame/frame_5.jpg");
        frame.add("frame/frame/frame_6.jpg");
        frame.add("frame/frame/frame_7.jpg");
        frame.add("frame/frame/frame_8.jpg");
        frame.add("frame/frame/frame_9.jpg");
        frame.add("frame/frame/frame_10.jpg");
        frame.add("frame/frame/frame_11.jpg");
        frame.add("frame/frame/frame_12.jpg");
        frame.add("frame/frame/frame_13.jpg");
        frame.add("frame/frame/frame_14.jpg");
        frame.add("frame/frame/frame_15.jpg");
        frame.add("frame/frame/frame_16.jpg");
        frame.add("frame/frame/frame_17.jpg");
        frame.add("frame/frame/frame_18.jpg");
        frame.add("frame/frame/frame_19.jpg");
        frame.add("frame/frame/frame_20.jpg");
        frame.add("frame/frame/frame_21.jpg");
        frame.add("frame/frame/frame_22.jpg");
        frame.add("frame/frame/frame_23.jpg");
        frame.add("frame/frame/frame_24.jpg");
        frame.add("frame/frame/frame_25.jpg");
        return frame;
    }
}
