/*
 * Mirrors the selected sticker left to right each time the finger lifts from the icon, so two
 * releases restore it. Down and move do nothing.
 */
package mirodor.camera.pixel.editor.stickers;

import android.view.MotionEvent;

/** Releasing the icon mirrors the current sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Toggles only the horizontal flag; the matrix and any vertical flip stay as they are.
        stickerView.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
    }
}
