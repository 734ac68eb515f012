/*
 * Loads every image row MediaStore returns on a new background thread and delivers the grouped
 * result to the callback on the main looper. getImages takes the application ContentResolver and a
 * main-thread Handler before it starts the thread. queryImages then walks the cursor, builds one
 * ImageFile per row and appends it to the Directory keyed by that row's bucket id. Rows arrive
 * sorted by DATE_ADDED descending and the LinkedHashMap keeps insertion order, so each directory
 * lists its files newest first.
 */
package mirodor.camera.pixel.imgePicker.filter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mirodor.camera.pixel.imgePicker.filter.callback.FilterResultCallback;
import mirodor.camera.pixel.imgePicker.filter.entity.Directory;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * Reads the device's photos from MediaStore (newest first) off the main thread and hands them back
 * on the main thread, grouped into one Directory per folder (bucket), folders in the order of
 * their newest photo.
 */
public class FileFilter {

    /**
     * Columns read for each row; queryImages looks each one up by name with getColumnIndexOrThrow,
     * so dropping one here makes that lookup throw.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.ORIENTATION
    };

    /**
     * Returns at once, before any query runs. The callback gets an empty list when there are no
     * images or the query returns null. Each call starts its own thread, so two calls may deliver
     * their results in either order.
     */
    public static void getImages(Context context, FilterResultCallback<ImageFile> callback) {
        // The lambda below captures only the resolver and the handler, not the passed context.
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Directory<ImageFile>> directories = queryImages(resolver);
            // Posting to the main looper rather than calling onResult directly means the callback
            // runs on the UI thread.
            mainHandler.post(() -> callback.onResult(directories));
        }).start();
    }

    private static List<Directory<ImageFile>> queryImages(ContentResolver resolver) {
        LinkedHashMap<String, Directory<ImageFile>> directories = new LinkedHashMap<>();
        // With no selection or arguments, every external image row is returned, sorted newest
        // first.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageFile img = new ImageFile();
                img.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                img.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                img.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                img.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                img.setBucketId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)));
                img.setBucketName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                img.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                img.setOrientation(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)));
                // Rows without a file path are skipped after the object is built, so they never
                // create a directory.
                if (img.getPath() == null) {
                    continue;
                }
                // Example: rows A (bucket 1), B (bucket 2), C (bucket 1) give [bucket 1: A, C] and
                // [bucket 2: B]. A null bucket id is a valid LinkedHashMap key, so all such rows
                // share one directory.
                Directory<ImageFile> directory = directories.get(img.getBucketId());
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setId(img.getBucketId());
                    directory.setName(img.getBucketName());
                    directories.put(img.getBucketId(), directory);
                }
                directory.addFile(img);
            }
            cursor.close();
        }
        // The copy keeps the map's insertion order, so directories come out in the order of their
        // newest image.
        return new ArrayList<>(directories.values());
    }
}
