package mirodor.camera.pixel.editor.sticker.command;

import android.graphics.Bitmap;

/**
 * One filter of the sticker screen's filter gallery: returns a new bitmap, leaving the input as it is.
 */
public interface ImageProcessingCommand {
    Bitmap process(Bitmap bitmap);
}
