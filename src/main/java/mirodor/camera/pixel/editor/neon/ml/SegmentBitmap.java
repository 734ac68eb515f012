/*
 * Pairs a label resource id with either an in-memory Bitmap or a Uri; each constructor sets the
 * other source to null, so only one is ever filled in.
 */
package mirodor.camera.pixel.editor.neon.ml;

import android.graphics.Bitmap;
import android.net.Uri;

public class SegmentBitmap {
    public Bitmap bitmap;
    public int labelResId;
    public Uri bitmapUri;

    public SegmentBitmap(int id, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.labelResId = id;
        bitmapUri = null;
    }

    public SegmentBitmap(int id, Uri uri) {
        bitmap = null;
        this.labelResId = id;
        this.bitmapUri = uri;
    }
}
