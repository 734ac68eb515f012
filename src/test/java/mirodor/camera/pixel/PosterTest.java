/*
 * Checks the poster editor under Robolectric by reading pixels and matrix values. Template JSON
 * from the assets is mapped by Gson into ResponsePoster, and its items are fed to an
 * ImagePosterView laid out at 800 x 1000. The tests then check the parsed layer settings, the
 * colours of the composed result and the matrix after hand-built touch gestures, and an
 * EraserView's erase and restore brush. Before each test, setUp stores the Robolectric application
 * in ApplicationLoader's static context.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import mirodor.camera.pixel.poster.data.ItemsItem;
import mirodor.camera.pixel.poster.data.ResponsePoster;
import mirodor.camera.pixel.poster.utils.BlendMode;
import mirodor.camera.pixel.poster.utils.EraserView;
import mirodor.camera.pixel.poster.utils.ImagePosterView;
import mirodor.camera.pixel.poster.utils.MatrixUtils;

@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The field is static and outlives a single test, so it is set again before each one to
        // hold the current test's application.
        ApplicationLoader.applicationContext = context;
    }

    /**
     * The stream is decoded as UTF-8. Try-with-resources closes it even when Gson throws. In the
     * parsed list, item 0 is the free template and item 1 the pro one, as the assertions below
     * rely on.
     */
    private ResponsePoster templates() throws Exception {
        try (InputStream in = context.getAssets().open("filterdata.json")) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ResponsePoster.class);
        }
    }

    private ImagePosterView laidOutView() {
        ImagePosterView view = new ImagePosterView(context);
        // A view that was never laid out has width and height zero. Laying it out with no parent
        // gives it the 800 x 1000 size the gestures and renders work in.
        view.layout(0, 0, 800, 1000);
        return view;
    }

    /** Copies assets/poster/* flat into filesDir, as the home screen does. */
    private void copyPosterAssets() throws Exception {
        for (String name : context.getAssets().list("poster")) {
            try (InputStream in = context.getAssets().open("poster/" + name);
                 OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
                // Each asset streams whole into a file of the same name, and FileOutputStream
                // truncates any file left from an earlier test.
                in.transferTo(out);
            }
        }
    }

    /**
     * Alpha is not compared, and each channel may be off by 2 to absorb rounding in the blend
     * arithmetic.
     */
    private static void assertColor(int r, int g, int b, int pixel) {
        assertEquals(r, Color.red(pixel), 2);
        assertEquals(g, Color.green(pixel), 2);
        assertEquals(b, Color.blue(pixel), 2);
    }

    @Test
    public void templatesParseIntoTheViewsState() throws Exception {
        ResponsePoster response = templates();
        ImagePosterView view = laidOutView();
        view.setData(response.getItems().get(1));

        // getFont hands back the item that setData just received, so the checks below read the
        // state the view holds.
        ItemsItem pro = view.getFont();
        assertEquals("pro", pro.getAvailableType());
        assertTrue(pro.getData().getLutFilePath().endsWith("poster_pro_lut.png"));
        assertTrue(pro.getData().getAcvFilePath().endsWith("poster_pro_curve.acv"));
        assertEquals(BlendMode.NORMAL, pro.getData().getBackgroundData().getBlendMode());
        assertEquals(BlendMode.SCREEN, pro.getData().getForegroundLayers().get(0).getBlendMode());
        assertEquals("free", response.getItems().get(0).getAvailableType());
        assertEquals(BlendMode.MULTIPLY, response.getItems().get(0).getData().getForegroundLayers().get(0).getBlendMode());
    }

    @Test
    public void blendModeComposesLayersAsNamed() throws Exception {
        // The layer images must already sit in filesDir before getResult composes the layers.
        copyPosterAssets();
        ResponsePoster response = templates();
        ImagePosterView view = laidOutView();

        // free: background #C8A078, MULTIPLY frame #80FF40; pro: background #304878, SCREEN frame #FF6040
        view.setData(response.getItems().get(0));
        Bitmap free = view.getResult();
        // The result is 1200 px wide whatever the view's 800 px width is, so the pixel positions
        // below are in result coordinates.
        assertEquals(1200, free.getWidth());
        // MULTIPLY is a*b/255 per channel. Background (200,160,120) times frame (128,255,64) gives
        // red 25600/255 = 100, green 160 and blue 7680/255 = 30.
        assertColor(200 * 128 / 255, 160, 120 * 64 / 255, free.getPixel(20, 20));
        // The plain background colour here shows the frame leaves this middle point uncovered.
        assertColor(200, 160, 120, free.getPixel(600, 750));

        view.setData(response.getItems().get(1));
        Bitmap pro = view.getResult();
        // SCREEN is a+b-a*b/255. Background (48,72,120) and frame (255,96,64) give red 48+255-48 =
        // 255, green 168-27 = 141 and blue 184-30 = 154.
        assertColor(255, 72 + 96 - 72 * 96 / 255, 120 + 64 - 120 * 64 / 255, pro.getPixel(20, 20));
    }

    /**
     * Each x,y pair becomes one finger pointer with id equal to its index and pressure and size 1.
     * downTime is 0, and precision is 1 on both axes.
     */
    private static MotionEvent event(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /**
     * Shifting index 1 into the pointer-index bits makes the event report that the second pointer
     * went down or up, not the first.
     */
    private static final int POINTER_1_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int POINTER_1_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void panPinchAndRotateChangeThePersonsMatrix() {
        ImagePosterView view = laidOutView();
        float[] values = new float[9];

        // pan: one finger from (100,100) to (200,160)
        view.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 100, 100));
        view.onTouchEvent(event(20, MotionEvent.ACTION_MOVE, 150, 130));
        view.onTouchEvent(event(40, MotionEvent.ACTION_MOVE, 200, 160));
        view.onTouchEvent(event(60, MotionEvent.ACTION_UP, 200, 160));
        view.userMatrix.getValues(values);
        // The deltas from the down at (100,100) to the last move at (200,160) sum to a translation
        // of (100,60).
        assertEquals(100, values[Matrix.MTRANS_X], 0.5f);
        assertEquals(60, values[Matrix.MTRANS_Y], 0.5f);

        // pinch: the fingers' span grows from 200 to 500
        view.userMatrix.reset();
        view.onTouchEvent(event(100, MotionEvent.ACTION_DOWN, 200, 400));
        view.onTouchEvent(event(110, POINTER_1_DOWN, 200, 400, 400, 400));
        view.onTouchEvent(event(130, MotionEvent.ACTION_MOVE, 150, 400, 450, 400));
        view.onTouchEvent(event(150, MotionEvent.ACTION_MOVE, 100, 400, 500, 400));
        view.onTouchEvent(event(170, MotionEvent.ACTION_MOVE, 50, 400, 550, 400));
        view.onTouchEvent(event(190, POINTER_1_UP, 50, 400, 550, 400));
        view.onTouchEvent(event(200, MotionEvent.ACTION_UP, 50, 400));
        // The span grows 200, 300, 400, 500, an overall ratio of 2.5. The check only requires a
        // scale above 1.3.
        assertTrue(MatrixUtils.getMatrixScale(view.userMatrix) > 1.3f);

        // rotate: the second finger turns 30 degrees about the first at the same span
        view.userMatrix.reset();
        view.onTouchEvent(event(300, MotionEvent.ACTION_DOWN, 100, 200));
        view.onTouchEvent(event(310, POINTER_1_DOWN, 100, 200, 200, 200));
        // The second finger moves from 100 px right of the first to (86.6, 50). That offset still
        // has length 100, at atan2(50, 86.6) = 30 degrees.
        view.onTouchEvent(event(330, MotionEvent.ACTION_MOVE, 100, 200, 186.6f, 250));
        view.userMatrix.getValues(values);
        // With a uniform scale s and angle θ, MSKEW_Y is s·sinθ and MSCALE_X is s·cosθ, so atan2
        // recovers θ whatever s is.
        assertEquals(30, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 1);
    }

    @Test
    public void eraserClearsTheCutOutAndRestoreBringsThePhotoBack() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        EraserView eraser = new EraserView(context);
        // The assertions read the 100 px result at half the 200 px view's touch coordinates. For
        // example, the stroke from (20,100) to (180,100) crosses result row 50 from x 10 to 90.
        eraser.setBitmaps(photo, photo);
        eraser.layout(0, 0, 200, 200);
        eraser.setBrushSize(20);

        eraser.onTouchEvent(event(0, MotionEvent.ACTION_DOWN, 20, 100));
        eraser.onTouchEvent(event(10, MotionEvent.ACTION_MOVE, 180, 100));
        assertEquals(0, Color.alpha(eraser.getResult().getPixel(50, 50)));
        assertEquals(Color.RED, eraser.getResult().getPixel(50, 10));

        // In restore mode the brush paints the photo back. The short stroke (100,100)-(120,100)
        // lands near result x 50..60, so x 55 returns to red and x 80 stays cleared.
        eraser.setRestore(true);
        eraser.onTouchEvent(event(20, MotionEvent.ACTION_DOWN, 100, 100));
        eraser.onTouchEvent(event(30, MotionEvent.ACTION_MOVE, 120, 100));
        assertEquals(Color.RED, eraser.getResult().getPixel(55, 50));
        assertEquals(0, Color.alpha(eraser.getResult().getPixel(80, 50)));
    }
}
