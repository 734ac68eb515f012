/*
 * Robolectric tests run the photo editor end to end. A bitmap is written as a PNG to the cache
 * directory, and EditorActivity is started with its path and an edit option. The editor loads that
 * file into the static EditorActivity.sourceBitmap, which the tools tested here change and which
 * the assertions inspect after each step. One test goes from the editor through the effect list,
 * undo, saving and the share screen's result. The other drives OrientationActivity by calling its
 * click handler and menu item directly.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.activity.OrientationActivity;
import mirodor.camera.pixel.editor.activity.PotraitActivity;
import mirodor.camera.pixel.editor.share.ShareMainActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorRingTest {

    /**
     * Overwrites photo.png in the app cache on each call, then builds the editor and takes it
     * through setup with the imagePath and isEditOptionWith extras.
     */
    private static EditorActivity openEditor(Bitmap photo, int option) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("imagePath", file.getAbsolutePath()).putExtra("isEditOptionWith", option);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    @Test
    public void hubOpensTheToolAppliesAnEffectUndoesAndSavesToShare() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 100, 50));
        // With option 2, the editor starts PotraitActivity once the main looper has run its posted
        // work.
        EditorActivity editor = openEditor(photo, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PotraitActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, EditorActivity.sourceBitmap.getWidth());

        editor.findViewById(R.id.effect_tool).performClick();
        RecyclerView list = editor.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so that its first five children exist for
        // getChildAt.
        list.measure(1000, 200);
        list.layout(0, 0, 1000, 200);
        // Original, Gray, Sepia, Invert, Bright; each undone again
        int[] expected = {Color.rgb(200, 100, 50), Color.rgb(124, 124, 124),
                Color.rgb(164, 146, 114), Color.rgb(55, 155, 205), Color.rgb(240, 140, 90)};
        // Each pass applies one effect to sourceBitmap and undoes it, so every effect starts from
        // the original colour; Invert expects 255 minus each channel (55,155,205), and Bright
        // expects 40 added to each (240,140,90).
        for (int i = 0; i < expected.length; i++) {
            list.getChildAt(i).performClick();
            // Comparing hex strings makes a failed check print the channels.
            assertEquals(Integer.toHexString(expected[i]), Integer.toHexString(EditorActivity.sourceBitmap.getPixel(5, 5)));
            editor.findViewById(R.id.undo_tool).performClick();
            assertEquals(Color.rgb(200, 100, 50), EditorActivity.sourceBitmap.getPixel(5, 5));
        }

        // Save writes the image to a file and starts ShareMainActivity with that file's path.
        editor.findViewById(R.id.save_tool).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("imagePath")).exists());
        // Result code 2, the code the share screen's home button returns, makes the editor finish.
        shadowOf(editor).receiveResult(share, 2, null);
        assertTrue(editor.isFinishing());
    }

    /**
     * Reads the bitmap shown in the orientation screen's ImageView, that is, the preview and not
     * sourceBitmap.
     */
    private static int shown(OrientationActivity screen, int x, int y) {
        android.widget.ImageView view = screen.findViewById(R.id.orientation_image);
        return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void orientationRotatesFromTheSourceFlipsTheAxisNamedAndUndoes() throws Exception {
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        source.setPixel(1, 0, Color.BLUE);
        EditorActivity editor = openEditor(source, 0);
        editor.findViewById(R.id.orientation_tool).performClick();
        ActivityController<OrientationActivity> controller =
                Robolectric.buildActivity(OrientationActivity.class, shadowOf(editor).getNextStartedActivity());
        // The theme is set on the activity before setup runs onCreate.
        controller.get().setTheme(R.style.EditorNoActionBar);
        OrientationActivity screen = controller.setup().get();

        // Flipping the 2x1 red-blue photo horizontally puts blue at x=0.
        screen.myClickHandler(screen.findViewById(R.id.flip_horizontal));
        assertEquals(Color.BLUE, shown(screen, 0, 0));
        screen.myClickHandler(screen.findViewById(R.id.left_rotate)); // 90 clockwise, the flip kept
        assertEquals(Color.BLUE, shown(screen, 0, 0));
        assertEquals(Color.RED, shown(screen, 0, 1));
        screen.myClickHandler(screen.findViewById(R.id.flip_vertical));
        assertEquals(Color.RED, shown(screen, 0, 0));
        screen.myClickHandler(screen.findViewById(R.id.right_rotate)); // 270, from the flipped photo
        assertEquals(Color.RED, shown(screen, 0, 0));
        // The preview has changed, but sourceBitmap keeps its width of 2 until the screen commits.
        assertEquals(2, EditorActivity.sourceBitmap.getWidth());

        screen.myClickHandler(screen.findViewById(R.id.right_rotate)); // 180
        // action_next commits the preview to EditorActivity.sourceBitmap.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        assertEquals(Color.BLUE, EditorActivity.sourceBitmap.getPixel(0, 0));
        assertEquals(2, EditorActivity.sourceBitmap.getHeight());

        // The editor's undo brings back the source from before the orientation screen: the 2x1
        // photo with red at x=0.
        editor.findViewById(R.id.undo_tool).performClick();
        assertEquals(Color.RED, EditorActivity.sourceBitmap.getPixel(0, 0));
        assertEquals(2, EditorActivity.sourceBitmap.getWidth());
    }
}
