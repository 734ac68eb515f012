/*
 * Checks the collage building blocks apart from the activity: template geometry for one to nine
 * photos, TemplateView drawing with spacing and backgrounds, cell selection with rotation and
 * replacement, and AsyncBitmapsCrop scaling. Views are drawn through draw(), which measures and
 * lays them out at an exact size and paints them into a fresh bitmap. Assertions then sample
 * pixels at chosen points. TemplateView.m_vSel is static, so the selected cell is shared state
 * across views.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import mirodor.camera.pixel.collage.WB.TemplateRes;
import mirodor.camera.pixel.collage.asynk.AsyncBitmapsCrop;
import mirodor.camera.pixel.collage.collageUtils.TemplateView;
import mirodor.camera.pixel.collage.manager.TemplateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyGridTilesTheCanvasWithOneCellPerPhoto() {
        // For each photo count 1 to 9, every template must have n cells inside the unit square
        // that do not overlap and whose areas add up to 1 within 1e-3, so together they tile the
        // canvas.
        for (int n = 1; n <= 9; n++) {
            TemplateManager manager = new TemplateManager(context, n);
            assertTrue(manager.getCount() > 0);
            for (int t = 0; t < manager.getCount(); t++) {
                RectF[] cells = manager.getRes(t).getCells();
                assertEquals(n, cells.length);
                float area = 0;
                for (int i = 0; i < n; i++) {
                    assertTrue(new RectF(0, 0, 1, 1).contains(cells[i]));
                    area += cells[i].width() * cells[i].height();
                    for (int j = i + 1; j < n; j++) {
                        RectF a = cells[i], b = cells[j];
                        // Two cells overlap only if both their x and y intersections exceed 1e-4,
                        // so cells that merely share an edge (intersection 0) pass.
                        boolean overlap = Math.min(a.right, b.right) - Math.max(a.left, b.left) > 1e-4
                                && Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top) > 1e-4;
                        assertFalse("count " + n + " template " + t, overlap);
                    }
                }
                assertEquals(1f, area, 1e-3);
            }
        }
        // No templates exist for ten photos, so getRes(0) returns null.
        assertNull(new TemplateManager(context, 10).getRes(0));
    }

    @Test
    public void collageViewLaysPhotosIntoCellsWithSpacingAndBackground() {
        TemplateView view = new TemplateView(context);
        List<Bitmap> photos = Arrays.asList(solid(Color.RED, 40, 20), solid(Color.BLUE, 20, 40));
        view.setBackgroundColor(Color.WHITE);
        // grid_2_0: two cells side by side
        view.setCollageStyle(new TemplateManager(context, 2).getRes(0), 100, 200);
        view.setBitmapList(photos);
        view.setCollageImages(photos, true);
        // With spacing applied, x=5 is white margin and x=100, the border between the two
        // half-width cells, is a white gap. Samples at x=12 and x=188 fall inside the red and blue
        // photos.
        view.Changelayout(5, 10, -1);
        Bitmap shot = draw(view);
        assertEquals(Color.WHITE, shot.getPixel(5, 50));    // outer space: 5 + 10 / 2
        assertEquals(Color.RED, shot.getPixel(12, 12));
        assertEquals(Color.WHITE, shot.getPixel(100, 50));  // gap between the cells
        assertEquals(Color.BLUE, shot.getPixel(188, 88));
        assertEquals(Color.WHITE, shot.getPixel(195, 50));

        // tiled pattern repeats; a fill picture is stretched over the view; a colour replaces it
        Bitmap pattern = solid(Color.GREEN, 4, 4);
        pattern.setPixel(0, 0, Color.BLACK);
        // Tiled mode repeats the 4x4 pattern, so its black (0,0) pixel recurs wherever x and y are
        // multiples of 4: (4,96) is black and (5,96) is green.
        view.setBackgroundImageBitmap(pattern, true);
        shot = draw(view);
        assertEquals(Color.BLACK, shot.getPixel(4, 96));
        assertEquals(Color.GREEN, shot.getPixel(5, 96));
        // Stretched mode scales the single pattern over the whole view, so its one black pixel
        // lands in a corner and (4,96) reads green.
        view.setBackgroundImageBitmap(pattern, false);
        assertEquals(Color.GREEN, draw(view).getPixel(4, 96));
        view.setBackgroundColor(Color.YELLOW);
        // A plain colour replaces the background picture.
        assertEquals(Color.YELLOW, draw(view).getPixel(4, 96));
    }

    @Test
    public void tappedCellIsSelectedThenRotatedAndReplaced() {
        TemplateView view = new TemplateView(context);
        Bitmap wide = solid(Color.RED, 40, 20);
        List<Bitmap> photos = new ArrayList<>(Arrays.asList(wide));
        view.setCollageStyle(new TemplateManager(context, 1).getRes(0), 100, 100);
        view.setBitmapList(photos);
        view.setCollageImages(photos, true);
        // The view is laid out first so the cell has a size; child 0 is the background and child 1
        // the only cell.
        draw(view, 100, 100);
        View cell = view.getChildAt(1);
        cell.performClick();
        // Selection is checked by identity on the static m_vSel.
        assertTrue(TemplateView.m_vSel == cell);
        assertTrue(view.getSelBitmap() == wide);
        view.doRotation(90);
        assertEquals(90, view.getRotaitonDegree());
        // The flip does not change the recorded rotation; after the replacement below the degree
        // is still 90.
        view.doReversal(180);
        Bitmap replaced = solid(Color.BLUE, 10, 10);
        TemplateView.m_vSel.setImageBitmap(replaced, false);
        assertTrue(view.getSelBitmap() == replaced);
        assertEquals(90, view.getRotaitonDegree());
        // The replacing blue bitmap fills the cell, so the centre pixel is blue.
        assertEquals(Color.BLUE, draw(view, 100, 100).getPixel(50, 50));
    }

    @Test
    public void photosAreCroppedToTheSizeAndUnreadablePathsDropped() throws Exception {
        File file = new File(context.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(Color.RED, 1000, 500).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final List<Bitmap> result = new ArrayList<>();
        AsyncBitmapsCrop crop = new AsyncBitmapsCrop(context,
                Arrays.asList(file.getPath(), null, "/no/such.png"), 400);
        crop.setOnBitmapCropListener(new AsyncBitmapsCrop.OnBitmapCropListener() {
            public void onBitmapCropFail() { }
            public void onBitmapCropStart() { }
            public void onBitmapCropSuccess(List<Bitmap> list) {
                result.addAll(list);
            }
        });
        crop.execute();
        // The crop runs off the main thread; this polls up to 100 times at 20 ms, idling the
        // looper so the success callback is delivered.
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, result.size());
        // The 1000x500 photo is scaled to width 400 keeping its 2:1 shape, giving 400x200.
        assertEquals(400, result.get(0).getWidth());
        assertEquals(200, result.get(0).getHeight());
    }

    private static Bitmap solid(int color, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Default drawing size is 200x100, matching the style size given to setCollageStyle in the
     * layout test.
     */
    private static Bitmap draw(View view) {
        return draw(view, 200, 100);
    }

    /**
     * Measures with EXACTLY specs and lays out at (0,0) before drawing, since an unlaid view would
     * draw at zero size.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }
}
