/*
 * Robolectric tests cover the editor's tool screens: freehand drawing, stickers and text, the text
 * input screen and the share screen. Most tests set the static EditorActivity.sourceBitmap first.
 * The drawing and sticker screens start from it and write their result back there on done, which
 * is what the checks read. Work posted to the main looper is flushed with idle after each step.
 * stickerScreen prepares the sticker screen with inline AsyncTasks and two sticker files, so the
 * category, pickFirst and shownColor helpers can tap categories and grid cells and read their
 * colours.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import mirodor.camera.pixel.activity.MainActivity;
import mirodor.camera.pixel.db.StickerCategory;
import mirodor.camera.pixel.db.SubStickerCategory;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.draw.DrawingActivity;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.sticker.StickerActivity;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.textNew.InputTextActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Creates the parent folders, writes the bitmap as a PNG and returns the same File, so callers
     * can take its path inline.
     */
    private static File png(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Counts exact ARGB matches only, so edge pixels blended to another shade are not counted.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }

    /**
     * Runs every task queued on the main looper, such as posted layout and click work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A DOWN and an UP at one point, 50 ms apart, form a tap for views that react to raw touch
     * events.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawingStrokesGoOverThePhotoOnDone() {
        Bitmap photo = solid(100, 100, Color.WHITE);
        // The drawing screen starts from the static sourceBitmap; the shared Glob undo array is
        // emptied so that this screen's push is its only entry.
        EditorActivity.sourceBitmap = photo;
        Glob.getInstance(context).clearUndoArray();
        DrawingActivity screen = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        idle();
        View canvas = screen.findViewById(R.id.drawing_view);
        // Draws one line from the left edge to the right edge at mid-height, in the canvas view's
        // coordinates.
        long t = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, canvas.getWidth(), y, 0));
        assertTrue(screen.findViewById(R.id.draw_undo_tool).isEnabled());

        // action_next composes the strokes over the photo, stores the result in sourceBitmap and
        // finishes.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        assertTrue(screen.isFinishing());
        Bitmap out = EditorActivity.sourceBitmap;
        assertEquals(100, out.getWidth());
        assertNotEquals(Color.WHITE, out.getPixel(50, 50)); // the stroke across the middle
        assertEquals(Color.WHITE, out.getPixel(50, 5));     // the photo elsewhere
        // The original photo object is the entry the screen pushed on the undo array, which lets
        // the editor return to it.
        assertSame(photo, Glob.getInstance(context).removeUndoArray());
    }

    private StickerActivity stickerScreen() throws Exception {
        // The device is made to report an OpenGL ES version through ActivityManager before the
        // screen is created.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // AsyncTasks run inline on the calling thread, so sticker loading is finished by the time
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // as the home screen writes them
        png(new File(context.getFilesDir(), "Stickers/emoji_1.png"), solid(60, 60, Color.RED));
        png(new File(context.getFilesDir(), "Stickers/image_1.png"), solid(60, 60, Color.GREEN));
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class).setup().get();
        idle();
        // emoji_effect opens the panel whose category strip the helpers tap.
        screen.findViewById(R.id.emoji_effect).performClick();
        idle();
        return screen;
    }

    /** Taps category 2 (recent), 3 (emoji page 1) or 4 (image page 2) and gives that page's grid. */
    private static RecyclerView category(StickerActivity screen, int category) {
        ((RecyclerView) screen.findViewById(R.id.categories_gallery)).getLayoutManager().findViewByPosition(category).performClick();
        idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<index>, and category 2
        // maps to page 0, so category minus 2 finds that page's fragment.
        String tag = "android:switcher:" + R.id.viewPager + ":" + (category - 2);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.gallery1);
    }

    private static void pickFirst(RecyclerView grid) {
        // Taps the image in the first grid cell, which uses that sticker, then idles so its
        // effects land.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        idle();
    }

    private static int shownColor(RecyclerView grid, int index) {
        ImageView image = grid.getChildAt(index).findViewById(R.id.image);
        // Sticker PNGs are solid colours, so pixel (5,5) of the bitmap a cell shows gives that
        // sticker's colour.
        return ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void stickerAndTextAreComposedOntoThePhotoOnDone() throws Exception {
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        ((ApplicationLoader) context).setColor(Color.BLUE); // the text dialog's colour
        StickerActivity screen = stickerScreen();
        // Category 3 is emoji page 1, whose first item, emoji_1, is red.
        pickFirst(category(screen, 3));

        screen.findViewById(R.id.iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle();
        EditText field = dialog.findViewById(R.id.et_view);
        assertTrue(field.getWidth() > 200); // a usable field and OK, in a window not narrowed to the title
        assertTrue(dialog.findViewById(R.id.btn_ok).getWidth() > 40);
        field.setText("Hi");
        dialog.findViewById(R.id.btn_ok).performClick();
        StickerView stickers = screen.findViewById(R.id.sticker_view);
        // The emoji and the text both count as stickers on the view.
        assertEquals(2, stickers.getStickerList().size());

        screen.findViewById(R.id.btnDone).performClick();
        // Done returns RESULT_OK and writes the composed image to sourceBitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap out = EditorActivity.sourceBitmap;
        assertEquals(200, out.getWidth());
        assertTrue(count(out, Color.RED) > 100);  // the sticker
        assertTrue(count(out, Color.BLUE) > 10);  // the text, in the colour picked
        // The corner (2,2) is clear of both stickers, so it keeps the photo's white.
        assertEquals(Color.WHITE, out.getPixel(2, 2));
    }

    @Test
    public void aUsedStickerComesFirstInTheRecentListOnce() throws Exception {
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        StickerActivity screen = stickerScreen();
        pickFirst(category(screen, 3)); // emoji_1
        pickFirst(category(screen, 4)); // image_1
        pickFirst(category(screen, 3)); // emoji_1 again
        RecyclerView recent = category(screen, 2);
        // emoji_1 was used twice but is listed once, with the most recent first: red, then green.
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals(Color.RED, shownColor(recent, 0));
        assertEquals(Color.GREEN, shownColor(recent, 1));
    }

    @Test
    public void aDownloadedCategoryShowsItsStickersInTheGrid() throws Exception {
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        // A finished category row (complete = 1) with a thumbnail is saved to the database before
        // the screen opens, so the strip can list it.
        StickerCategory hearts = new StickerCategory();
        hearts.setCat_key("hearts");
        hearts.setComplete(1);
        hearts.setCat_thumb_path(png(new File(context.getFilesDir(), "hearts/thumb.png"), solid(30, 30, Color.RED)).getAbsolutePath());
        hearts.save();
        // Two sticker rows share the category key and give the two grid items expected below.
        for (int i = 0; i < 2; i++) {
            SubStickerCategory sticker = new SubStickerCategory();
            sticker.setCat_key("hearts");
            sticker.setPath1(png(new File(context.getFilesDir(), "hearts/" + i + ".png"), solid(60, 60, Color.MAGENTA)).getAbsolutePath());
            sticker.save();
        }
        StickerActivity screen = stickerScreen();
        RecyclerView strip = screen.findViewById(R.id.categories_gallery);
        // Item 5 is scrolled into view because findViewByPosition returns null for items that are
        // not laid out.
        strip.scrollToPosition(5); // the first downloaded category, after the five fixed ones
        idle();
        strip.getLayoutManager().findViewByPosition(5).performClick();
        idle();
        // A downloaded category is shown in the single gallery1 grid, and the pager is hidden.
        RecyclerView grid = screen.findViewById(R.id.gallery1);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.viewPager).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(Color.MAGENTA, shownColor(grid, 0));
    }

    @Test
    public void eraserOnATextStickerDoesNotCrash() throws Exception {
        // the eraser needs a bitmap sticker; a selected text sticker leaves the screen as it is
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        StickerActivity screen = stickerScreen();
        ((EditText) screen.findViewById(R.id.edittext)).setText("Hi");
        screen.findViewById(R.id.right1).performClick();
        StickerView stickers = screen.findViewById(R.id.sticker_view);
        assertTrue(stickers.getCurrentSticker() instanceof TextSticker);
        // With a text sticker selected, the eraser panel stays hidden.
        screen.findViewById(R.id.btnEraser).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEraser).getVisibility());
    }

    @Test
    public void theEighthBundledFontIsTaken() throws Exception {
        // row 7, the last bundled font, is applied like the rows before it
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        StickerActivity screen = stickerScreen();
        ((android.widget.ListView) screen.findViewById(R.id.list_font)).performItemClick(null, 7, 7);
        // ApplicationLoader keeps the index of the font picked.
        assertEquals(7, ((ApplicationLoader) context).getPosition());
    }

    @Test
    public void everyTagMenuIsHiddenOnDone() throws Exception {
        // with three tags, none of their menus is left showing in the saved image
        EditorActivity.sourceBitmap = solid(200, 200, Color.WHITE);
        StickerActivity screen = stickerScreen();
        RecyclerView strip = screen.findViewById(R.id.categories_gallery);
        for (int i = 0; i < 3; i++) {
            // Each click on strip item 1 adds one tag view to tagframe.
            strip.getLayoutManager().findViewByPosition(1).performClick();
            idle();
        }
        android.view.ViewGroup tags = screen.findViewById(R.id.tagframe);
        assertEquals(3, tags.getChildCount());
        screen.findViewById(R.id.btnDone).performClick();
        for (int i = 0; i < 3; i++)
            assertNotEquals(View.VISIBLE, tags.getChildAt(i).findViewById(R.id.menuframe).getVisibility());
    }

    @Test
    public void sizePanelShowsWhenPickedWhileTheToolsAreClosing() {
        // picking size while the tools panel is still animating closed leaves it open
        EditorActivity.sourceBitmap = solid(100, 100, Color.WHITE);
        ShadowChoreographer.setPaused(true); // one frame per clock step, so the hide can be caught halfway
        DrawingActivity screen = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        // Opening size first shows extra_tools in full; 30 steps of 16 ms give its animation 480
        // ms to finish.
        screen.findViewById(R.id.draw_pen_size_tool).performClick();
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View tools = screen.findViewById(R.id.extra_tools);
        // Picking the pen starts hiding the tools; after 6 frames (96 ms) the alpha is between 0
        // and 1.
        screen.findViewById(R.id.draw_pen_tool).performClick();
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(tools.getAlpha() > 0f && tools.getAlpha() < 1f); // halfway through hiding
        // Size is picked again during the hide; the panel must end visible at full alpha rather
        // than be hidden when the earlier animation ends.
        screen.findViewById(R.id.draw_pen_size_tool).performClick();
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(1f, tools.getAlpha(), 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.brush_size_layout).getVisibility());
    }

    @Test
    public void textScreenHandsBackTheEditedText() {
        // Opened in edit mode with the existing text Old, which the field must show.
        Intent in = new Intent(context, InputTextActivity.class).putExtra("isEdit", true).putExtra("text", "Old");
        InputTextActivity screen = Robolectric.buildActivity(InputTextActivity.class, in).setup().get();
        idle();
        EditText field = screen.findViewById(R.id.txt_text_insert);
        // A field with a height, placed below the top bar, is laid out and not covered by the bar.
        assertTrue(field.getHeight() > 0);
        assertTrue(field.getTop() >= screen.findViewById(R.id.ll_top).getBottom());
        assertEquals("Old", field.getText().toString());
        field.setText("New");
        screen.findViewById(R.id.btn_align).performClick(); // LEFT
        screen.findViewById(R.id.btn_done).performClick();
        Intent out = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(out.getBooleanExtra("isEdit", false));
        assertEquals("New", out.getStringExtra("text"));
        assertEquals(1, out.getIntExtra("line", 0));
        // Each default differs from the expected value (0 against black, -2 against 0), so a
        // missing extra fails the check instead of matching.
        assertEquals(Color.BLACK, out.getIntExtra("KEY_TEXT_COLOR", 0));
        assertEquals(0, out.getIntExtra("KEY_TEXT_ALIGN", -2));
    }

    @Test
    public void shareShowsTheImageSharesItThroughTheProviderHomeReturns2AndBackClosesThePreviewFirst() throws Exception {
        // The image is written under files/saved before the screen is opened with its path.
        File image = png(new File(context.getFilesDir(), "saved/Editor_1.png"), solid(20, 20, Color.BLUE));
        Intent in = new Intent(context, ShareMainActivity.class).putExtra("imagePath", image.getAbsolutePath());
        ShareMainActivity screen = Robolectric.buildActivity(ShareMainActivity.class, in).setup().get();
        ImageView big = screen.findViewById(R.id.results_page_thumbnail);
        // The thumbnail is set asynchronously, so the test polls up to 100 times at 50 ms, about 5
        // s, idling the looper each time.
        for (int i = 0; i < 100 && big.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(big.getDrawable());

        RecyclerView icons = screen.findViewById(R.id.share_recycler_view);
        View first = icons.getChildAt(0);
        // Child coordinates are relative to the RecyclerView, so the tap lands in the middle of
        // the first share icon.
        tap(icons, first.getX() + first.getWidth() / 2f, first.getY() + first.getHeight() / 2f);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is a content URI under the app's provider authority, and reading it through
        // the content resolver returns the 20 px image.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mirodor.comicart.provider", uri.getAuthority());
        assertEquals(20, android.graphics.BitmapFactory.decodeStream(
                context.getContentResolver().openInputStream(uri)).getWidth());

        // Home returns result code 2, the code the editor finishes on, then starts MainActivity
        // and finishes.
        screen.findViewById(R.id.btn_home).performClick();
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // the back button closes an open preview first, then shows a loaded ad once and leaves
        screen = Robolectric.buildActivity(ShareMainActivity.class, in).setup().get();
        int[] shown = {0};
        // Reflection sets the private mInterstitialAd field to an anonymous InterstitialAd that
        // only counts its show calls.
        Field ad = ShareMainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(screen, new InterstitialAd() { // a filled ad, which the ads stand-in never gives
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        });
        // Opening the preview makes layoutPreview visible, so the first back press must only close
        // it.
        screen.findViewById(R.id.results_page_preview).performClick();
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layoutPreview).getVisibility());
        assertEquals(0, shown[0]);
        assertFalse(screen.isFinishing());
        // The second back press shows the ad once and finishes the screen.
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shown[0]);
        assertTrue(screen.isFinishing());
    }
}
