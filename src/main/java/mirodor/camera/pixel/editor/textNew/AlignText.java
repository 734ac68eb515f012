/*
 * Maps four text alignments to integer codes, building a lookup table once at class load for
 * fromInt.
 */
package mirodor.camera.pixel.editor.textNew;

import java.util.HashMap;
import java.util.Map;

public enum AlignText {
    LEFT(0),
    RIGHT(1),
    CENTER(2),
    NONE(-1);

    private static final Map<Integer, AlignText> intToTypeMap = new HashMap<Integer, AlignText>();
    private int align;

    AlignText(int align) {
        this.align = align;
    }

    /**
     * Unknown codes, such as 3, return NONE, so the result is never null.
     */
    public static AlignText fromInt(int align) {
        AlignText type = intToTypeMap.get(align);
        if (type == null)
            return NONE;
        return type;
    }

    static {
        for (AlignText type : AlignText.values()) {
            intToTypeMap.put(type.align, type);
        }
    }

    public int getState() {
        return align;
    }
}
