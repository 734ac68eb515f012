/*
 * Callback that receives a finished Bitmap icon through postIcon.
 */
package mirodor.camera.pixel.collagetemplate.WB;

import android.graphics.Bitmap;

public interface WBAsyncPostIconListener {
	public void postIcon(Bitmap icon);
}
