/*
 * Callback pair: onProcessStart marks work beginning, and onProcessEnd delivers the resulting
 * Bitmap.
 */
package mirodor.camera.pixel.editor.sticker;

import android.graphics.Bitmap;

public interface ImageProcessorListener {
    public void onProcessStart();
    public void onProcessEnd(Bitmap bm);
}
