package mirodor.camera.pixel.editor.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the rotation a photo's EXIF orientation asks for.
 */
public class ExifUtils {

    /** Degrees clockwise (0, 90, 180 or 270); 0 when the file has no readable orientation. */
    public static int getExifRotation(String imagePath) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(imagePath))) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
