package mirodor.camera.pixel.editor.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation a photo's EXIF orientation asks for.
 */
public class ExifUtils {

    /** Degrees clockwise (0, 90, 180 or 270); 0 when the file has no readable orientation. */
    public static int getExifRotation(String imagePath) {
        try {
            return new ExifInterface(imagePath).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
