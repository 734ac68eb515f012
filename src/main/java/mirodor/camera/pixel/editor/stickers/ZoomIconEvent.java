/*
 * Handles the three touch phases on a sticker's icon: down does nothing, each move hands the event
 * to the view's zoom-and-rotate of the current sticker, and up tells the view's listener that the
 * zoom finished.
 */
package mirodor.camera.pixel.editor.stickers;

import android.view.MotionEvent;

/** Dragging the icon scales and rotates the current sticker around its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The listener and the current sticker may each be null, so the callback fires only when
        // both exist.
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
