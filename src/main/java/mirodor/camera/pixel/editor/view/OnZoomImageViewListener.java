/*
 * Touch callback with one hook at touch start, one for each MotionEvent along with its view, and
 * one at touch end.
 */
package mirodor.camera.pixel.editor.view;

import android.view.MotionEvent;
import android.view.View;

public interface OnZoomImageViewListener {
    void onTouchDown();
    void onTouch(View v, MotionEvent event);
    void onTouchUp();
}
