/*
 * Callback that receives a background bitmap and a front bitmap once a task completes.
 */
package mirodor.camera.pixel.editor.neon;

import android.graphics.Bitmap;

public interface OnTaskBackFrontDownloadComplete {
    void onTaskCompleted(Bitmap background, Bitmap front);
}
