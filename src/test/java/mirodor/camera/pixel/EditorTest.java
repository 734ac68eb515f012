/*
 * Checks that ImageUtils.getMask cuts a photo with a mask of the same size, keeping the photo
 * colour where the mask is opaque and leaving transparent pixels where it is zero.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mirodor.camera.pixel.editor.utils.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void cutOutMaskKeepsThePersonAndClearsTheRest() {
        Bitmap photo = solid(Color.GREEN);
        // as the neon/portrait/drip screens build it: one int per pixel, opaque where the person is
        int[] maskPixels = {Color.WHITE, 0, 0, Color.WHITE};
        Bitmap mask = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // setPixels is row-major with stride 2, so the array makes (0,0) and (1,1) opaque white
        // and (1,0) and (0,1) zero, a diagonal.
        mask.setPixels(maskPixels, 0, 2, 0, 0, 2, 2);
        Bitmap cut = ImageUtils.getMask(context, photo, mask, 2, 2);
        assertEquals(Color.GREEN, cut.getPixel(0, 0));
        assertEquals(Color.GREEN, cut.getPixel(1, 1));
        // The pixels whose mask is zero must come out with alpha 0, whatever the photo colour.
        assertEquals(0, Color.alpha(cut.getPixel(1, 0)));
        assertEquals(0, Color.alpha(cut.getPixel(0, 1)));
    }
}
