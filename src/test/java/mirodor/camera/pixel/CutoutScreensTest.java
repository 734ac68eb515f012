/*
 * Runs the neon, portrait and drip screens on a synthetic photo: a red block on plain grey, placed
 * in EditorActivity.sourceBitmap before each test with the undo stack cleared. Cut-out threads and
 * image loads run asynchronously, so until() pumps the main looper until a condition holds. List
 * entries are picked by forcing a layout and clicking a bound item. Views are painted into bitmaps
 * and searched for a colour with has(). handedBack clicks Done and checks the screen finished,
 * pushed the original photo onto the undo stack and left a result containing the person in
 * sourceBitmap.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.activity.PotraitActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.drip.CustomDrip;
import mirodor.camera.pixel.editor.drip.DripArtActivity;
import mirodor.camera.pixel.editor.neon.SpiralEditPhotoActivity;
import mirodor.camera.pixel.editor.portrait.PortraitDraw;

/** The three cut-out screens, opened as EditorActivity opens them: cut out, compose, hand back on Done. */
@RunWith(RobolectricTestRunner.class)
public class CutoutScreensTest {
    /**
     * The two colours differ by far more than has() allows, so a match tells person from ground.
     */
    private static final int PERSON = Color.rgb(180, 30, 30), GROUND = Color.rgb(230, 230, 230);
    private Bitmap photo;

    @Before
    public void photoOfAPersonOnPlainGround() {
        photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GROUND);
        // The person is the block x 20–39, y 20–69 on a 60x80 ground.
        for (int y = 20; y < 70; y++) {
            for (int x = 20; x < 40; x++) {
                photo.setPixel(x, y, PERSON);
            }
        }
        EditorActivity.sourceBitmap = photo;
        // Clearing the undo stack makes removeUndoArray in handedBack return this photo and
        // nothing left by another test.
        Glob.getInstance(RuntimeEnvironment.getApplication()).clearUndoArray();
    }

    /** Runs the main looper while the cut-out threads and Glide's loads work, until done holds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // A 30-second deadline; past it the assertion fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // idleFor advances the looper clock 100 ms, so delayed posts run as well as immediate
            // ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static View gone(Activity screen) {
        // Returns the progress bar; tests wait for it to be GONE as the sign that loading
        // finished.
        return screen.findViewById(R.id.progress_bar);
    }

    private static void pick(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // A 2000x200 exact layout binds enough items for positions up to 6;
        // findViewHolderForAdapterPosition returns null for an item not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Bitmap render(View view) {
        // Uses the view's current size, so the view must already be laid out.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private static boolean has(Bitmap image, int color) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getPixel(x, y);
                // Only fully opaque pixels count; the summed channel difference must be under 12,
                // so (182,28,31) matches PERSON (2+2+1=5) while GROUND does not.
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 12) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The colour of an asset placeholder (its first opaque pixel). */
    private static int colorOf(String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            // Scans pixels row by row, turning i into x = i % width and y = i / width, and returns
            // the first with alpha 255.
            for (int i = 0; ; i++) {
                int p = image.getPixel(i % image.getWidth(), i / image.getWidth());
                if (Color.alpha(p) == 255) {
                    return p;
                }
            }
        }
    }

    /** Done left the composed image in EditorActivity.sourceBitmap, the photo on the undo stack. */
    private Bitmap handedBack(Activity screen, int doneId) {
        screen.findViewById(doneId).performClick();
        assertTrue(screen.isFinishing());
        // The undo entry must be the original photo object, checked by identity.
        assertSame(photo, Glob.getInstance(screen).removeUndoArray());
        Bitmap result = EditorActivity.sourceBitmap;
        assertTrue(has(result, PERSON));
        return result;
    }

    @Test
    public void neonPutsThePickedSpiralAroundThePerson() throws Exception {
        SpiralEditPhotoActivity screen = Robolectric.buildActivity(SpiralEditPhotoActivity.class).setup().get();
        until(() -> gone(screen).getVisibility() == View.GONE);
        // Picking entry 2 must show its spiral's colour, and the result below must not contain
        // entry 1's.
        int spiral = colorOf("neon/spiral/2_top.png");
        pick(screen, R.id.recyclerView, 2);
        until(() -> has(render(screen.findViewById(R.id.frameMain)), spiral));
        Bitmap result = handedBack(screen, R.id.ivDone);
        assertTrue(has(result, spiral));
        assertFalse(has(result, colorOf("neon/spiral/1_top.png")));
    }

    @Test
    public void aProSpiralStaysLockedWhenTheRewardAdNeverFills() throws Exception {
        SpiralEditPhotoActivity screen = Robolectric.buildActivity(SpiralEditPhotoActivity.class).setup().get();
        until(() -> gone(screen).getVisibility() == View.GONE);
        pick(screen, R.id.recyclerView, 6); // the first pro spiral: previewed, unlock offered
        View unlock = screen.findViewById(R.id.btnUnlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // Unlocking asks through a dialog; with no reward ever delivered, confirming only hides
        // the unlock button.
        unlock.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, unlock.getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        pick(screen, R.id.recyclerView, 6);
        // Picking the same pro entry again offers the unlock again, and its pro badge stays
        // visible.
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.proImage).getVisibility());
    }

    @Test
    public void portraitSetsThePersonInTheFrameOnTheChosenGradient() throws Exception {
        PotraitActivity screen = Robolectric.buildActivity(PotraitActivity.class).setup().get();
        until(() -> gone(screen).getVisibility() == View.GONE);
        pick(screen, R.id.rcImagePortrait, 0);
        int green = Color.parseColor("#4CAF50"); // second palette entry of color.json, outside start
        until(() -> {
            // The pick and the check are repeated each round until green appears in the render.
            pick(screen, R.id.rcImageColor, 1);
            return has(render(screen.findViewById(R.id.rlPortraitDraw)), green);
        });
        Bitmap result = handedBack(screen, R.id.ivDone);
        assertTrue(has(result, green));
        // Only the cut-out person stays from the photo; its grey ground is gone from the result.
        assertFalse(has(result, GROUND));
    }

    @Test
    public void portraitOpensOnTheFirstPalette() throws Exception {
        PotraitActivity screen = Robolectric.buildActivity(PotraitActivity.class).setup().get();
        PortraitDraw draw = screen.findViewById(R.id.portraitDraw);
        // Waits for the draw view's background bitmap before checking that the first palette's
        // colour is shown.
        until(() -> draw.bitmapBackground != null);
        assertTrue(has(render(screen.findViewById(R.id.rlPortraitDraw)), Color.parseColor("#FF9800"))); // palette 0, outside start
    }

    @Test
    public void dripSwapsTheDripUnderThePerson() throws Exception {
        DripArtActivity screen = Robolectric.buildActivity(DripArtActivity.class).setup().get();
        int overlay = colorOf("drip/new/33_overlay.webp"); // the first drip's overlay, drawn over the cut-out
        View draw = screen.findViewById(R.id.rlDraw);
        // Waits until loading is over and the first drip's overlay is drawn, then checks no photo
        // ground shows.
        until(() -> gone(screen).getVisibility() == View.GONE && has(render(draw), overlay));
        assertFalse(has(render(draw), GROUND));
        pick(screen, R.id.rcDrip, 1);
        // Picking entry 1 replaces the first drip, so its overlay colour disappears.
        until(() -> !has(render(draw), overlay));
        Bitmap result = handedBack(screen, R.id.ivDone);
        assertFalse(has(result, GROUND));
        // The result keeps the photo's 60:80 shape within 1 pixel; for example a height of 800
        // needs a width of 600.
        assertEquals(60 * result.getHeight() / 80, result.getWidth(), 1); // fitted to the photo
    }

    @Test
    public void aDripSetAfterTheFirstLayoutStillRenders() throws Exception {
        // a drip handed over after the view's first layout (no photo yet) still cuts into the photo
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare CustomDrip on a plain activity, given a size before any photo exists.
        CustomDrip drip = new CustomDrip(activity);
        drip.layout(0, 0, 100, 100);
        Bitmap shape = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        shape.eraseColor(Color.BLUE);
        View progress = new View(activity);
        // The drip hides the progress view when its cut finishes, so it serves as the done signal.
        drip.setBitmap(photo, shape, null, progress, null);
        until(() -> progress.getVisibility() == View.GONE);
        Bitmap shot = render(drip);
        // At mid-width, y=10 still shows the photo's ground and y=90 is transparent.
        assertEquals(GROUND, shot.getPixel(50, 10)); // the photo above the drip
        assertEquals(0, Color.alpha(shot.getPixel(50, 90))); // the drip, from mid-height down
    }

    @Test
    public void aScreenLeftWhileThePersonIsCutOutStaysClosed() throws Exception {
        // the cut-out that finishes after the screen is gone starts no load on it
        for (Class<? extends Activity> type : Arrays.asList(DripArtActivity.class, SpiralEditPhotoActivity.class, PotraitActivity.class)) {
            // Each screen is created and destroyed at once, before its background work can
            // complete.
            Robolectric.buildActivity(type).create().destroy(); // before the drip cut can finish
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the delayed cut starts
            // Waits until no thread is running code from the screen's inner classes, then idles
            // once more so anything they posted runs against the destroyed screen.
            until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                    .anyMatch(frame -> frame.getClassName().startsWith(type.getName() + "$"))));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
