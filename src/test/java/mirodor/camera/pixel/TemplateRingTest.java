/*
 * Runs the collage template flow end to end under Robolectric. TemplateListActivity is opened with
 * an "isWhich" extra, and its pager and grid are checked, including after a recreate. The full
 * path goes from a grid tap through the image picker into TemplateEditorActivity, to cell menus, a
 * speech bubble, the saved picture handed to ShareMainActivity, and a sticker added from a gallery
 * result. The photos live in a fake MediaStore provider, and AsyncTasks run inline so each step
 * has finished before the next assertion. Pixel colours of the decoded PNG confirm which photo
 * filled which cell.
 */
package mirodor.camera.pixel;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.collagetemplate.activity.TemplateListActivity;
import mirodor.camera.pixel.collagetemplate.utils.Filter;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;

@RunWith(RobolectricTestRunner.class)
public class TemplateRingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private TemplateListActivity list(int isWhich) {
        Intent intent = new Intent(context, TemplateListActivity.class);
        intent.putExtra("isWhich", isWhich);
        // setup() runs create to resume, and the idle lets posted work populate the pager and grid
        // before the caller looks.
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void squareTileShowsOneTabTemplateTileTwo() {
        assertEquals(1, ((ViewPager) list(0).findViewById(R.id.viewpager)).getAdapter().getCount());
        ViewPager both = list(1).findViewById(R.id.viewpager);
        // isWhich 0 gives one page and 1 gives two, the second titled "Portrait".
        assertEquals(2, both.getAdapter().getCount());
        assertEquals("Portrait", both.getAdapter().getPageTitle(1));
    }

    @Test
    public void theTemplateGridIsFilledAgainWhenTheListIsRecreated() {
        Intent intent = new Intent(context, TemplateListActivity.class).putExtra("isWhich", 0);
        ActivityController<TemplateListActivity> screen = Robolectric.buildActivity(TemplateListActivity.class, intent).setup();
        screen.recreate(); // as on rotation: the page's fragment comes back through its empty constructor
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.get().findViewById(R.id.recyclerView);
        // After the recreate, the grid is bound again with the same three templates.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * Writes a 300 px solid PNG to the cache and registers its path in MediaStore under bucket
     * "1", named "DCIM", so the picker can list it. The returned path is used later as a gallery
     * result.
     */
    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_ID, "1");
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DCIM");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTemplateTakesThePickedPhotosIntoItsCellsAndSavesThem() throws Exception {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // AsyncTasks now run on the calling thread, so background loading has finished when
        // execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The provider must be registered before photo() inserts rows, or the inserts find no
        // provider for the MediaStore authority.
        Robolectric.setupContentProvider(PosterRingTest.FakeMediaProvider.class, MediaStore.AUTHORITY);
        Filter.data(context); // the home screen seeds the filters
        String red = photo("red.png", Color.RED);
        photo("blue.png", Color.BLUE);

        TemplateListActivity templates = list(0);
        RecyclerView grid = templates.findViewById(R.id.recyclerView);
        // The raw 900 has zero mode bits, which MeasureSpec reads as UNSPECIFIED with size 900.
        // The layout then binds enough children for getChildAt(1).
        grid.measure(900, 900);
        grid.layout(0, 0, 900, 900);
        grid.getChildAt(1).findViewById(R.id.imageView).performClick(); // pack 17: two cells side by side
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the started intent instead of launching it, so the test builds each
        // next activity itself.
        Intent pick = shadowOf(templates).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());

        ImagePickActivity picker = PosterRingTest.pick(pick, 0, 1);
        Intent open = shadowOf(picker).getNextStartedActivity();

        TemplateEditorActivity editor = Robolectric.buildActivity(TemplateEditorActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View frame = editor.findViewById(R.id.editor_view);
        // (3w/4, h/2) is the centre of the right-hand cell of the two-cell template.
        int w = frame.getWidth(), h = frame.getHeight();
        // a tap on the right cell passes the sticker and bubble layers and opens the cell's menu
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3 * w / 4f, h / 2f, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 3 * w / 4f, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap wait
        assertEquals(View.VISIBLE, editor.findViewById(R.id.collage_context_menu).getVisibility());
        editor.findViewById(R.id.button_collage_context_filter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.filterLayout).getVisibility());
        // Back hides the filter panel as INVISIBLE, not GONE.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.filterLayout).getVisibility());

        // a speech bubble with its text, as the bubble grid and its text dialog add it
        editor.findViewById(R.id.buttonBubble).performClick();
        editor.findViewById(R.id.buttonBubbleAdd).performClick();
        GridView bubbles = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // Clicking position 0 picks the first bubble and opens the text dialog, which becomes the
        // latest dialog.
        bubbles.performItemClick(null, 0, 0);
        AlertDialog textDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) textDialog.findViewById(R.id.custom)).getChildAt(0)).setText("Wow!");
        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        // The saved image's path travels to the share screen in the "imagePath" extra.
        String path = share.getStringExtra("imagePath");
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        w = saved.getWidth();
        h = saved.getHeight();
        assertEquals(w, h); // pack 17 is square, and the saved picture holds the template alone
        // the cells reach the template's frame on each side, with no band
        assertEquals(Color.RED, saved.getPixel(w / 10, h / 2));
        // Points a tenth of the height from the top and from the bottom, a sixth of the width in,
        // still show the left photo's red.
        assertEquals(Color.RED, saved.getPixel(w / 6, h / 10));
        assertEquals(Color.RED, saved.getPixel(w / 6, h - h / 10));
        assertEquals(Color.BLUE, saved.getPixel(w - w / 10, h / 2));
        int textPixels = 0; // the bubble's dark text, over the middle
        for (int x = w / 4; x < 3 * w / 4; x++) {
            for (int y = h / 4; y < 3 * h / 4; y++) {
                int c = saved.getPixel(x, y);
                // A pixel counts as text when all three channels are below 80. More than 50 such
                // pixels inside the middle half show the bubble text was drawn into the saved
                // picture.
                if (Color.red(c) < 80 && Color.green(c) < 80 && Color.blue(c) < 80) textPixels++;
            }
        }
        assertTrue(textPixels > 50);

        // the gallery sticker category: the picked image comes back as a new sticker
        editor.findViewById(R.id.buttonSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = editor.findViewById(R.id.categories_gallery);
        categories.measure(900, 200);
        categories.layout(0, 0, 900, 200);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        int count = stickers.getStickerCount();
        // receiveResult delivers RESULT_OK with the red file's URI for the intent the category
        // click started, as a returning picker would.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), RESULT_OK, new Intent().setData(Uri.fromFile(new File(red))));
        assertEquals(count + 1, stickers.getStickerCount());
    }
}
