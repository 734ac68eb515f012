package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.imgePicker.adapter.ImagePickAdapter;
import mirodor.camera.pixel.imgePicker.filter.FileFilter;
import mirodor.camera.pixel.imgePicker.filter.entity.Directory;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** MediaStore's images table: rows inserted through the resolver, answered in insert order. */
    public static class FakeMediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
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
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static void insertPhoto(ContentResolver resolver, String path, String bucketId, String bucketName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.Images.Media.SIZE, 100L);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);
        values.put(MediaStore.Images.Media.DATE_ADDED, 1L);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ImageFile image(String path) {
        ImageFile file = new ImageFile();
        file.setPath(path);
        return file;
    }

    @Test
    public void photosAreListedAndGroupedByFolder() throws InterruptedException {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = context.getContentResolver();
        insertPhoto(resolver, "/sdcard/DCIM/Camera/a.jpg", "1", "Camera");
        insertPhoto(resolver, "/sdcard/Pictures/b.jpg", "2", "Pictures");
        insertPhoto(resolver, "/sdcard/DCIM/Camera/c.jpg", "1", "Camera");

        List<List<Directory<ImageFile>>> result = new ArrayList<>();
        FileFilter.getImages(context, result::add);
        for (int i = 0; i < 200 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Directory<ImageFile>> folders = result.get(0);
        assertEquals(2, folders.size());
        assertEquals("Camera", folders.get(0).getName());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", folders.get(0).getFiles().get(0).getPath());
        assertEquals("/sdcard/DCIM/Camera/c.jpg", folders.get(0).getFiles().get(1).getPath());
        assertEquals("Pictures", folders.get(1).getName());
        assertEquals(1, folders.get(1).getFiles().size());
    }

    @Test
    public void selectionStopsAtMaxNumberAndKeepsTheOrderChosen() {
        ImagePickAdapter adapter = new ImagePickAdapter(context, 2);
        ImageFile a = image("/a.jpg"), b = image("/b.jpg"), c = image("/c.jpg");
        adapter.toggle(b);
        adapter.toggle(a);
        adapter.toggle(c);
        assertEquals("You can choose up to 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, adapter.getSelected().size());
        assertEquals("/b.jpg", adapter.getSelected().get(0).getPath());
        assertEquals("/a.jpg", adapter.getSelected().get(1).getPath());

        adapter.toggle(b);
        adapter.toggle(c);
        assertEquals("/a.jpg", adapter.getSelected().get(0).getPath());
        assertEquals("/c.jpg", adapter.getSelected().get(1).getPath());
    }
}
