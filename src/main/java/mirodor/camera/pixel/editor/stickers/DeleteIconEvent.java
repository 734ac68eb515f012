/*
 * Removes the selected sticker when the finger lifts from the icon; down and move do nothing. The
 * removal goes through StickerView, so the delete listener fires there.
 */
package mirodor.camera.pixel.editor.stickers;

import android.view.MotionEvent;

/** Releasing the icon removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
