/*
 * Contract for objects that can hand back a Bitmap through getBitmap.
 */
package mirodor.camera.pixel.collagetemplate.utils;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
  public Bitmap getBitmap();
}
