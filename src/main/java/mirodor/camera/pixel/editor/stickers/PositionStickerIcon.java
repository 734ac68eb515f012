package mirodor.camera.pixel.editor.stickers;

import android.view.MotionEvent;

/** Releasing the icon moves the current sticker back to the centre of the view. */
public class PositionStickerIcon implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.centerCurrentSticker();
    }
}
