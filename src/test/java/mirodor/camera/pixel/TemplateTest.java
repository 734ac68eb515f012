/*
 * Checks collage templates built from asset packs. pack() maps collageTemplate/<n>/pack1.json
 * through Gson to its first TemplateModel. view() puts pack 17's two side-by-side cells into a 600
 * x 600 TemplateView_new on a blue background, and the tests read the cells and drawn pixels back.
 * Later tests check the photo swap, the fit and centre scaling, how backgrounds tile or stretch,
 * and how CollageImagePatternAdapter orders favourites before plain patterns and reports clicks.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.collagetemplate.LibCollege.LibMaskImageViewTouch;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImagePatternAdapter;
import mirodor.camera.pixel.db.BgCollage;
import mirodor.camera.pixel.collagetemplate.WB.TemplateFile;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.manager.TemplateManager;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TemplateModel pack(int number) throws Exception {
        try (InputStream in = context.getAssets().open("collageTemplate/" + number + "/pack1.json")) {
            // new String(bytes) decodes with the platform's default charset.
            String json = new String(in.readAllBytes());
            return new Gson().fromJson(json, TemplateFile.class).getTemplateModels().get(0);
        }
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The template view of pack 17 (two cells side by side), 600 x 600, laid out and drawn. */
    private TemplateView_new view(List<Bitmap> photos) throws Exception {
        TemplateModel model = pack(17);
        TemplateView_new view = new TemplateView_new(context);
        view.setCollageStyle(new TemplateManager(context, model).getRes(0), 600, 600, 600, 600);
        view.setBackgroundColor(Color.BLUE);
        // The cell count comes from the model and is set before any photo is handed over.
        view.imagecount = model.getImageItem().size();
        view.setBitmapList(photos);
        // Both calls receive the same list object, and the swap test shows the view reorders that
        // list in place.
        view.setCollageImages(photos, true);
        layout(view);
        return view;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        // Idling runs the layout work the view posted, so the cells have their final bounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view) {
        Bitmap out = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void everyListedPackParsesWithItsCellsMasksAndFrame() throws Exception {
        int[] listed = {16, 17, 18, 19, 20, 32, 33, 34, 35, 36, 22, 23, 24, 25, 26, 27, 28, 29, 30, 21};
        for (int number : listed) {
            TemplateModel model = pack(number);
            assertEquals(number + " cells", expectedCells(number), model.getImageItem().size());
            // open throws if the mask or frame asset is missing, which fails the test before the
            // null check is reached.
            assertNotNull(context.getAssets().open(model.getImageItem().get(0).getMaskimage()));
            assertNotNull(context.getAssets().open(model.getFrameUrl()));
            // parseColor throws IllegalArgumentException if the background is not a colour string.
            Color.parseColor(model.getBgUrl());
        }
        assertEquals(2, pack(17).getImageItem().get(1).getPointList().get(0).x / 150);
    }

    /**
     * A pack's cell count is its position in this order, mod 4, plus 1. For example 17 at index 1
     * gives 2, 21 at index 10 gives 3, and 30 at index 19 gives 4. A number not in the list throws
     * an AssertionError naming it.
     */
    private static int expectedCells(int number) {
        int[] order = {16, 17, 18, 19, 20, 32, 33, 34, 35, 36, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
        for (int i = 0; i < order.length; i++) {
            if (order[i] == number) return i % 4 + 1;
        }
        throw new AssertionError(number);
    }

    @Test
    public void photosGoIntoTheirMaskedCells() throws Exception {
        Bitmap red = solid(Color.RED);
        Bitmap green = solid(Color.GREEN);
        TemplateView_new view = view(new ArrayList<>(Arrays.asList(red, green)));
        LibMaskImageViewTouch left = view.getCells().get(0);
        LibMaskImageViewTouch right = view.getCells().get(1);
        assertEquals(0, left.getLeft());
        // The 600 px view splits into a left cell at x 0 and a right one at x 300.
        assertEquals(300, right.getLeft());
        assertSame(red, left.getSrcBitmap());
        assertSame(green, right.getSrcBitmap());
        Bitmap shot = draw(view);
        // (150,300) and (450,300) are the centres of the two 300 x 600 cells.
        assertEquals(Color.RED, shot.getPixel(150, 300));
        assertEquals(Color.GREEN, shot.getPixel(450, 300));
        // outside the cell's elliptic mask the background shows
        assertEquals(Color.BLUE, shot.getPixel(5, 5));
    }

    @Test
    public void swapTradesTheSelectedPhotoWithTheNextCellTapped() throws Exception {
        Bitmap red = solid(Color.RED);
        Bitmap green = solid(Color.GREEN);
        List<Bitmap> photos = new ArrayList<>(Arrays.asList(red, green));
        TemplateView_new view = view(photos);
        // Clicking cell 0 selects it, and the long click arms the swap that the following cell tap
        // completes.
        view.CustomeClick(0);
        assertSame(red, view.getSelBitmap());
        view.CustomeLongClick(0);
        view.onCellTap(view.getCells().get(1));
        assertSame(green, view.getCells().get(0).getSrcBitmap());
        assertSame(red, view.getCells().get(1).getSrcBitmap());
        // The list the view was given is reordered too, not only the cells.
        assertEquals(Arrays.asList(green, red), photos);
    }

    @Test
    public void fitShowsTheWholePhotoAndCentreFillsTheCell() throws Exception {
        Bitmap wide = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        TemplateView_new view = view(new ArrayList<>(Arrays.asList(wide, wide)));
        // the cell is 300 x 600: filled, the wide photo covers it top to bottom
        assertEquals(Color.RED, draw(view).getPixel(150, 200));
        view.CustomeClick(0);
        view.setfit();
        layout(view);
        // Fitting the 200 x 50 photo scales it by min(300/200, 600/50) = 1.5 to 300 x 75. That
        // band is centred near y 300, so y 200 shows the blue background.
        assertEquals(Color.BLUE, draw(view).getPixel(150, 200));
        view.setcenter();
        layout(view);
        // Centre fill scales the photo by max(1.5, 12) = 12 to 2400 x 600, covering the cell top
        // to bottom again.
        assertEquals(Color.RED, draw(view).getPixel(150, 200));
    }

    @Test
    public void patternsTileWhileBlurAndPlainBackgroundsStretch() throws Exception {
        TemplateView_new view = view(new ArrayList<>());
        Bitmap pattern = solid(Color.YELLOW);
        view.setBackgroundImageBitmap(pattern, true);
        // Passing true tiles the bitmap with REPEAT. The one-argument form leaves the tile mode
        // null, so the bitmap stretches over the view.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) view.getBackground()).getTileModeX());
        view.setBackgroundImageBitmap(pattern);
        assertNull(((BitmapDrawable) view.getBackground()).getTileModeX());
        // the pattern backgrounds are stored the way Encrypt_drawble reads them
        ApplicationLoader.applicationContext = context;
        for (int[] category : mirodor.camera.pixel.collagetemplate.Utils.patternResIdList2) {
            // Each category's first resource must decode to a non-null drawable.
            assertNotNull(Utils.Encrypt_drawble(category[0]));
        }
    }

    @Test
    public void favouritePatternsComeFirstAndReportTheirOwnPattern() {
        int[] patterns = mirodor.camera.pixel.collagetemplate.Utils.patternResIdList2[1];
        List<BgCollage> favourites = Arrays.asList(new BgCollage(1, 1));
        List<Integer> picked = new ArrayList<>();
        CollageImagePatternAdapter adapter = new CollageImagePatternAdapter(favourites, Arrays.asList(patterns[1]), patterns,
                new CollageImagePatternAdapter.CurrentCollageIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int iconResId, int position) {
                        picked.add(iconResId);
                    }

                    @Override
                    public void LongClick(int position) {
                    }
                }, Color.WHITE, Color.RED, true, true, false);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        layout(list);
        // The single favourite adds one row in front of the full pattern list.
        assertEquals(1 + patterns.length, adapter.getItemCount());
        list.getChildAt(0).performClick();
        // The second layout rebinds the rows after the first click changed the selection, before
        // child 1 is clicked.
        layout(list);
        list.getChildAt(1).performClick();
        // Row 0, the favourite, reports patterns[1]. Row 1, the first plain pattern, reports
        // patterns[0].
        assertEquals(Arrays.asList(patterns[1], patterns[0]), picked);
    }
}
