/*
 * Robolectric tests of the home screen, MainActivity, and the splash screen that opens it. The
 * tests tap home tiles and read the intents that Robolectric records. Picker results are fed back
 * through receiveResult, which drives the tile's follow-up navigation, and the tests check the
 * target screen and its extras. They also cover the storage-permission prompt, the back-press
 * bottom sheet, and the sticker files copied at launch.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import mirodor.camera.pixel.activity.MainActivity;
import mirodor.camera.pixel.activity.SplashActivity;
import mirodor.camera.pixel.collage.activity.CollageActivity;
import mirodor.camera.pixel.collagetemplate.activity.TemplateListActivity;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;
import mirodor.camera.pixel.poster.ImagePosterActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Permissions are granted before the activity is built so that it sees them from its first
     * lifecycle call. Idling the main looper afterwards runs any work posted during setup before
     * the caller taps anything.
     */
    private MainActivity home(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensHomeWithItsTiles() {
        // The splash screen must start MainActivity and finish itself. That started intent is then
        // used to build the home screen, as a real launch would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each of the nine tiles must have a click listener attached.
        for (int id : new int[]{R.id.ivNeon, R.id.ivPortrait, R.id.ivCollage, R.id.ivEdit, R.id.ivComic,
                R.id.ivDrip, R.id.ivTemplate, R.id.ivSquareTemplate, R.id.ivPosterTemplate}) {
            assertTrue(main.findViewById(id).hasOnClickListeners());
        }
    }

    /**
     * Builds a result in the picker's shape: a list of one ImageFile, holding only a path, under
     * "ResultPickImage".
     */
    private static Intent picked(String path) {
        ImageFile file = new ImageFile();
        file.setPath(path);
        ArrayList<ImageFile> list = new ArrayList<>();
        list.add(file);
        return new Intent().putParcelableArrayListExtra("ResultPickImage", list);
    }

    @Test
    public void collageTilePicksUpToNineThenOpensCollage() {
        MainActivity main = home(true);
        main.findViewById(R.id.ivCollage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The collage tile asks for up to 9 photos with request code 124. The single-photo tiles
        // below use code 100 and a maximum of 1.
        assertEquals(124, pick.requestCode);
        assertEquals(9, pick.intent.getIntExtra("MaxNumber", 0));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked("/sdcard/a.jpg"));
        Intent collage = shadowOf(main).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        // The picked paths reach the collage screen as a string list under "uris".
        assertEquals("/sdcard/a.jpg", collage.getStringArrayListExtra("uris").get(0));
    }

    @Test
    public void singlePhotoTilesRouteToTheirScreens() {
        // These two arrays run in parallel, and the index counts. Each editor tile must send its
        // own index as "isEditOptionWith": edit 0, neon 1, portrait 2, drip 3. Reordering the
        // arrays changes the expected extras.
        int[] tiles = {R.id.ivEdit, R.id.ivNeon, R.id.ivPortrait, R.id.ivDrip, R.id.ivComic, R.id.ivPosterTemplate};
        Class<?>[] screens = {EditorActivity.class, EditorActivity.class, EditorActivity.class,
                EditorActivity.class, ImageviewActivity.class, ImagePosterActivity.class};
        MainActivity main = home(true);
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Each click's picker intent is read, and so removed, before the next click, so every
            // round checks a fresh intent.
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(1, pick.intent.getIntExtra("MaxNumber", 0));
            assertEquals(100, pick.requestCode);
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked("/sdcard/p.jpg"));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == EditorActivity.class) {
                assertEquals("/sdcard/p.jpg", next.getStringExtra("imagePath"));
                assertEquals(i, next.getIntExtra("isEditOptionWith", -1));
            } else {
                assertEquals("/sdcard/p.jpg", next.getStringExtra("path"));
            }
        }
    }

    @Test
    public void templateTilesOpenTheList() {
        MainActivity main = home(true);
        main.findViewById(R.id.ivTemplate).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateListActivity.class.getName(), list.getComponent().getClassName());
        // The template tile sends "isWhich" 1 and the square template tile sends 0.
        assertEquals(1, list.getIntExtra("isWhich", -1));
        main.findViewById(R.id.ivSquareTemplate).performClick();
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("isWhich", -1));
    }

    @Test
    public void withoutStorageATileAsksForItAndOpensOnceGranted() {
        // No permissions are granted, so the tile must ask for them instead of opening the picker.
        MainActivity denied = home(false);
        denied.findViewById(R.id.ivCollage).performClick();
        // the permission request is the only thing started: no picker
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivity().getAction());
        assertNull(shadowOf(denied).getNextStartedActivity());
        // The request code for this storage request is 1002.
        assertEquals(1002, shadowOf(denied).getLastRequestedPermission().requestCode);
        // once what was asked for is granted, the tile opens the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        denied.findViewById(R.id.ivCollage).performClick();
        assertEquals(ImagePickActivity.class.getName(), shadowOf(denied).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheSheetWhoseOkayButtonFinishes() {
        MainActivity main = home(true);
        // Back must not finish at once; it shows a bottom sheet first.
        main.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertFalse(main.isFinishing());
        ((Button) sheet.findViewById(R.id.okaybtn)).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchCopiesTheStickersIntoTheFilesFolder() throws Exception {
        MainActivity main = home(true);
        File dir = new File(main.getFilesDir(), "Stickers");
        // Copying runs in the background. The loop waits up to 200 times, 100 ms apart, about 20
        // seconds, idling the main looper each round so posted steps can go on. Only image_39.png
        // ends the wait, so the other two files must be written no later than it for the checks to
        // pass.
        for (int i = 0; i < 200 && !new File(dir, "image_39.png").exists(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(dir, "rage_132.png").exists());
        assertTrue(new File(dir, "emoji_874.png").exists());
        assertTrue(new File(dir, "image_39.png").exists());
    }
}
