/*
 * Drives the collage screen end to end under Robolectric on one activity instance, so each step's
 * state carries into the next. Two generated photos go in through the "uris" extra; the test then
 * checks the grid list, the ratio buttons and the spacing slider. It then sets a background,
 * replaces a cell through its menu, and saves to the share screen. Picker and share screens are
 * never really shown: the test reads the started intent from the shadow activity and, for the
 * picker, answers with a fake result through receiveResult. A second test recreates the activity
 * while a text dialog is open and checks that the dialog does not survive.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import mirodor.camera.pixel.collage.activity.CollageActivity;
import mirodor.camera.pixel.collage.collageUtils.IgnoreRecycleImageView;
import mirodor.camera.pixel.collage.collageUtils.TemplateView;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.text.TextDialogFragment;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

@RunWith(RobolectricTestRunner.class)
public class CollageRingTest {

    /**
     * Writes a 40x40 solid-colour PNG into the app cache dir and returns its path, so the activity
     * and the picker-result path decode a real file. Reusing a name overwrites the earlier file.
     */
    private static String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Builds the intent the image picker would return: a one-element ImageFile list under
     * "ResultPickImage", with only the path set.
     */
    private static Intent picked(String path) {
        ImageFile file = new ImageFile();
        file.setPath(path);
        ArrayList<ImageFile> list = new ArrayList<>();
        list.add(file);
        return new Intent().putParcelableArrayListExtra("ResultPickImage", list);
    }

    /**
     * Measures and lays out the view at exactly 1000x300, so a RecyclerView binds and creates its
     * item views before getChildAt is used on it.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
    }

    @Test
    public void photosGoIntoAGridThenRatioBackgroundReplaceAndSaveToShare() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(photo("a.png", Color.RED));
        uris.add(photo("b.png", Color.BLUE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("uris", uris);
        CollageActivity screen = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Photos are loaded off the main thread; this polls up to 100 times at 20 ms, idling the
        // main looper each round so the posted result runs and mSrcBitmaps becomes non-null.
        for (int i = 0; i < 100 && screen.mSrcBitmaps == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TemplateView collage = screen.findViewById(R.id.templateView);
        assertEquals(3, collage.getChildCount()); // background + one cell per photo
        RecyclerView grids = screen.findViewById(R.id.rvCollageGrid);
        // Two photos give two entries in the grid picker.
        assertEquals(2, grids.getAdapter().getItemCount());

        // ratio: 16:9 makes the collage 9/16 as high as wide; button57 is the 5:4 button
        screen.findViewById(R.id.button169).performClick();
        // The ratio is read from layout params, not from a measured size, because no layout pass
        // runs on the collage here; 9/16 is 0.5625, checked within 0.01.
        assertEquals(9f / 16f, (float) collage.getLayoutParams().height / collage.getLayoutParams().width, 0.01f);
        screen.findViewById(R.id.button57).performClick();
        // The 5:4 button gives a height/width of 4/5 = 0.8.
        assertEquals(4f / 5f, (float) collage.getLayoutParams().height / collage.getLayoutParams().width, 0.01f);
        ((SeekBar) screen.findViewById(R.id.seekBarSpace)).setProgress(10);
        // Lets anything the spacing change posted run before the background steps start.
        shadowOf(Looper.getMainLooper()).idle();

        // background: gallery photo (code 102), then white
        RecyclerView backgrounds = screen.findViewById(R.id.recyclerBg);
        // The background list must be laid out so its items at index 0 and 2 exist to click.
        layOut(backgrounds);
        backgrounds.getChildAt(0).findViewById(R.id.imageIcon).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        // -1 is Activity.RESULT_OK; the green photo becomes the background, read back as a pixel
        // of child 0, the background view.
        shadowOf(screen).receiveResult(pick, -1, picked(photo("bg.png", Color.GREEN)));
        assertEquals(Color.GREEN, ((IgnoreRecycleImageView) collage.getChildAt(0)).image.getPixel(1, 1));
        // The item at index 2 sets white, which leaves child 0 with no drawable so the colour
        // shows instead of the old photo.
        backgrounds.getChildAt(2).findViewById(R.id.imageIcon).performClick();
        assertEquals(null, ((IgnoreRecycleImageView) collage.getChildAt(0)).getDrawable());

        // a tapped cell opens its menu; replace puts the picked photo into that cell
        collage.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutMenu).getVisibility());
        screen.findViewById(R.id.btnReplace).performClick();
        pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick, -1, picked(photo("c.png", Color.YELLOW)));
        assertEquals(Color.YELLOW, collage.getSelBitmap().getPixel(1, 1));
        // The replacement is also written into slot 0 of mSrcBitmaps, so any later rebuild of the
        // collage uses the yellow photo and not the original red one.
        assertEquals(Color.YELLOW, screen.mSrcBitmaps.get(0).getPixel(1, 1));
        // closed with back, the menu opens again whole on the next tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays it out
        // Back closes the menu; the 300 ms idle lets its hide run out before the cell is tapped
        // again.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        collage.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutMenu).getVisibility());
        // An alpha of exactly 1 shows the reopened menu is not left part-faded by the earlier
        // close.
        assertEquals(1f, screen.findViewById(R.id.layoutMenu).getAlpha(), 0f);

        screen.findViewById(R.id.btnSave).performClick();
        // Saving works in the background; this polls up to 100 rounds, each advancing the looper
        // clock 700 ms so delayed posts run, until an activity start is recorded.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        }
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        // The saved file is named with the "Editor_" prefix and is non-empty.
        assertTrue(new File(share.getStringExtra("imagePath")).getName().startsWith("Editor_"));
        assertTrue(new File(share.getStringExtra("imagePath")).length() > 0);
    }

    @Test
    public void aTextDialogBroughtBackWithoutItsListenerCloses() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(photo("a.png", Color.RED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("uris", uris);
        // The controller is kept, not just the activity, because recreate() is called on it below.
        ActivityController<CollageActivity> screen = Robolectric.buildActivity(CollageActivity.class, intent).setup();
        screen.get().findViewById(R.id.text_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(TextDialogFragment.TAG));
        screen.recreate(); // as on rotation: the collage is rebuilt, the dialog restored without its listener
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the dialog is no longer in the fragment manager, so a restored dialog
        // with no listener has removed itself.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(TextDialogFragment.TAG));
    }
}
