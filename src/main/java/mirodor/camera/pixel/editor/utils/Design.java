/*
 * Defines the fixed table of fifteen bubble entries and a routine that stores per-bubble unlock
 * flags in TinyDb. Both use the same fifteen drawable resources. setUnlock keys each flag by the
 * decimal string of that drawable's resource id, so any reader must build its key the same way.
 */
package mirodor.camera.pixel.editor.utils;

import android.content.Context;
import android.graphics.Color;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;

public class Design {

    /**
     * All fifteen share black color, the ARCO shape and premium false, and differ only in drawable
     * and padding. In each, top equals bottom and the right padding is the largest; for example,
     * comic_b3 uses 0.15 left and 0.4 right.
     */
    public static final Bubble[] BUBBLES = {

            new Bubble(R.drawable.comic_b1, Color.BLACK, 0.10f, 0.15f, 0.25f, 0.15f, "ARCO", false),
            new Bubble(R.drawable.comic_b2, Color.BLACK, 0.18f, 0.2f, 0.33f, 0.2f, "ARCO", false),
            new Bubble(R.drawable.comic_b3, Color.BLACK, 0.15f, 0.2f, 0.4f, 0.2f, "ARCO", false),
            new Bubble(R.drawable.comic_b4, Color.BLACK, 0.15f, 0.2f, 0.3f, 0.2f, "ARCO", false),
            new Bubble(R.drawable.comic_b5, Color.BLACK, 0.15f, 0.15f, 0.2f, 0.15f, "ARCO", false),
            new Bubble(R.drawable.comic_b6, Color.BLACK, 0.10f, 0.15f, 0.3f, 0.15f, "ARCO", false),
            new Bubble(R.drawable.comic_b7, Color.BLACK, 0.06f, 0.08f, 0.28f, 0.08f, "ARCO", false),
            new Bubble(R.drawable.comic_b8, Color.BLACK, 0.18f, 0.2f, 0.25f, 0.2f, "ARCO", false),
            new Bubble(R.drawable.comic_b9, Color.BLACK, 0.06f, 0.08f, 0.28f, 0.08f, "ARCO", false),
            new Bubble(R.drawable.comic_b10, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "ARCO", false),
            new Bubble(R.drawable.comic_b11, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "ARCO", false),
            new Bubble(R.drawable.comic_b12, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "ARCO", false),
            new Bubble(R.drawable.comic_b13, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "ARCO", false),
            new Bubble(R.drawable.comic_b14, Color.BLACK, 0.15f, 0.26f, 0.28f, 0.26f, "ARCO", false),
            new Bubble(R.drawable.comic_b15, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "ARCO", false),
    };

    /**
     * Each call overwrites all fifteen flags, so it resets any flags set elsewhere for these keys
     * rather than adding to them. A fresh TinyDb is made for every write.
     */
    public static void setUnlock(Context activity)
    {
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b1), true);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b2), true);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b3), true);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b4), true);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b5), true);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b6), true);
        // From comic_b7 on, flags are written false, so only the first six keys end up true after
        // a call.
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b7), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b8), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b9), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b10), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b11), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b12), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b13), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b14), false);
        new TinyDb(activity).putBoolean(String.valueOf(R.drawable.comic_b15), false);

    }

}
