package mirodor.camera.pixel.collage.WB;

import android.graphics.Bitmap;

/**
 * The collage's list entry: the template area's WBRes (context, name, resources) with an icon,
 * so the two areas share one copy of the entry.
 */
public class WBRes extends mirodor.camera.pixel.collagetemplate.WB.WBRes {

    /**
     * Subclasses that have a picture draw it here; a plain entry has none.
     */
    public Bitmap getIconBitmap() {
        return null;
    }
}
