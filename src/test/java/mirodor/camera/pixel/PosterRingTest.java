/*
 * Robolectric tests of the poster flow. The photo picker runs over a small in-memory MediaStore
 * and must return the chosen paths in tap order. The eraser must hand back its cut-out through the
 * static ImagePosterActivity.saveBitmap. The poster screen must compose a person photo onto the
 * free template. The helper pick drives any picker run: it waits for the grid to load, lays it
 * out, taps cells and presses Done.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;
import mirodor.camera.pixel.poster.EraserPosterActivity;
import mirodor.camera.pixel.poster.ImagePosterActivity;
import mirodor.camera.pixel.poster.utils.ImagePosterView;

@RunWith(RobolectricTestRunner.class)
public class PosterRingTest {

    /** MediaStore's images table: rows inserted through the resolver, answered in insert order. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Inserted rows in order; a row's position plus one serves as its _ID.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are ignored, so every query on any uri returns
            // all rows in insert order. The _ID column is made from the row's position, and any
            // other requested column the row lacks comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? i + 1 : rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned id is the new row count, which matches the _ID that query gives the
            // same row.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Starts the picker (MaxNumber 2) over photos a and c in DCIM and b in Pictures (MediaStore
     * rows), so "all photos" shows a, c, b; taps c, b, a (refused: two are chosen), b again (off),
     * a, then Done.
     */
    private ImagePickActivity pickCThenA(Intent intent) throws InterruptedException {
        // Registering under MediaStore's authority sends the picker's MediaStore queries to this
        // fake.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"a", "b", "c"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, "/sdcard/DCIM/" + name + ".jpg");
            // a and c share bucket 1, DCIM, and b alone is in bucket 2, Pictures. All three DATA
            // paths sit under /sdcard/DCIM.
            values.put(MediaStore.Images.Media.BUCKET_ID, name.equals("b") ? "2" : "1");
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, name.equals("b") ? "Pictures" : "DCIM");
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Cells in the all-photos grid are a, c, b. So 1 taps c, 2 taps b, 0 is a and is refused
        // with two chosen, 2 turns b off, and 0 then adds a. The result is c followed by a.
        return pick(intent, 1, 2, 0, 2, 0);
    }

    /** Starts the picker, waits for its photos, taps the grid's children in the order given, then Done. */
    static ImagePickActivity pick(Intent intent, int... children) throws InterruptedException {
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rvImagePick);
        // The picker loads in the background, so this polls up to 200 times, 10 ms apart, idling
        // the main looper until the adapter has items.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt would return null.
        grid.measure(900, 900);
        grid.layout(0, 0, 900, 900);
        for (int child : children) {
            grid.getChildAt(child).performClick();
        }
        picker.findViewById(R.id.tvDone).performClick();
        return picker;
    }

    @Test
    public void pickerReturnsTheChosenPathsInOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickActivity.class).putExtra("MaxNumber", 2);
        ImagePickActivity picker = pickCThenA(intent);
        // The refused third tap leaves this toast.
        assertEquals("You can choose up to 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.rvFolderList)).getAdapter().getItemCount()); // all, DCIM, Pictures
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<ImageFile> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ResultPickImage");
        assertEquals("/sdcard/DCIM/c.jpg", result.get(0).getPath());
        // The order is the order of selection, c then a, not the grid order a, c, b.
        assertEquals("/sdcard/DCIM/a.jpg", result.get(1).getPath());
    }

    @Test
    public void eraserReturnsTheCutOutInSaveBitmap() throws Exception {
        // a red square (the person) on a white photo
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The red square covers x 20 to 39 and y 30 to 49 on a 60x80 white photo.
        for (int x = 20; x < 40; x++) for (int y = 30; y < 50; y++) photo.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "person.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraserPosterActivity.class).putExtra("path", file.getAbsolutePath());
        EraserPosterActivity eraser = Robolectric.buildActivity(EraserPosterActivity.class, intent).setup().get();
        // Done is pressed with no erasing done by hand.
        eraser.findViewById(R.id.imageViewDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        Bitmap cutOut = ImagePosterActivity.saveBitmap;
        // The cut-out keeps the photo's 60:80 (0.75) aspect ratio, within 0.05.
        assertEquals(photo.getWidth() * 1f / photo.getHeight(), cutOut.getWidth() * 1f / cutOut.getHeight(), 0.05f);
        assertEquals(Color.RED, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2));
        // A corner pixel must be fully transparent, so the white background has been removed.
        assertEquals(0, Color.alpha(cutOut.getPixel(1, 1)));
    }

    /** A red square (the person) on a white 60x80 photo, saved as PNG in the cache dir. */
    private static File personPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 20; x < 40; x++) for (int y = 30; y < 50; y++) photo.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "person.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void posterCutsOutThePersonAndComposesTheFreeTemplate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // The device reports OpenGL ES 2.0, with the major version in the upper 16 bits.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Each asset under poster/ is copied flat into the files dir under its bare name.
        for (String name : app.getAssets().list("poster")) { // as the home screen copies them
            try (InputStream in = app.getAssets().open("poster/" + name);
                 FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), name))) {
                in.transferTo(out);
            }
        }
        Intent intent = new Intent(app, ImagePosterActivity.class)
                .putExtra("path", personPhoto().getAbsolutePath()).putExtra("orientation", 0);
        ImagePosterActivity poster = Robolectric.buildActivity(ImagePosterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView templates = poster.findViewById(R.id.maskSelectionView);
        // As in pick, the list needs a measure and layout pass before its first cell exists.
        templates.measure(900, 300);
        templates.layout(0, 0, 900, 300);
        templates.getChildAt(0).findViewById(R.id.image).performClick(); // the free template
        shadowOf(Looper.getMainLooper()).idle();
        // Share then writes to ComicStorage's temp file, whose name is a hidden (empty) string, so
        // the write fails and the editor is not opened: the composed poster is what can be checked.
        Bitmap result = ((ImagePosterView) poster.findViewById(R.id.imagePosterView)).getResult();
        assertEquals(Color.rgb(200, 160, 120), result.getPixel(600, 150)); // the template's background
        // The template background (200, 160, 120) multiplied by the frame: 200×128/255 ≈ 100,
        // 160×255/255 = 160, 120×64/255 ≈ 30.
        assertEquals(Color.rgb(100, 160, 30), result.getPixel(10, 10)); // under its frame (128, 255, 64), MULTIPLY
        int[] pixels = new int[result.getWidth() * result.getHeight()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        // At least one pixel must be exactly the cut-out's red, so the person appears somewhere
        // unblended.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.RED)); // the person
    }
}
