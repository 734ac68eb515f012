/*
 * Copies the image behind a content Uri into a file in the activity's cache directory on a
 * background thread. Back on the UI thread it reads that copy's EXIF orientation and starts
 * ImageviewActivity with the path and a rotation in degrees, using request code 9. cachedPath is
 * set in doInBackground and read in onPostExecute, so the task has to run through execute for the
 * path to be known.
 */
package mirodor.camera.pixel.comic.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.activity.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    Activity activity;
    String cachedPath;
    Uri sourceUri;

    public ImageLoadTask(Activity activity, Uri uri) {
        this.sourceUri = uri;
        this.activity = activity;
    }

    public Void doInBackground(Void... voidArr) {
        // The file name comes from XorDecoderA.decode and is the same on every run, so each run
        // writes over the previous copy.
        this.cachedPath = new File(this.activity.getCacheDir(), XorDecoderA.decode("")).getAbsolutePath();
        try {
            InputStream openInputStream = this.activity.getContentResolver().openInputStream(this.sourceUri);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(this.cachedPath));
            // The copy runs in 1024-byte chunks, and the loop ends on the first read that returns
            // 0 or less, which includes -1 at the end of the stream.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = openInputStream.read(bArr);
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    fileOutputStream.close();
                    openInputStream.close();
                    return null;
                }
            }
        } catch (IOException e) {
            // After a failure the task still finishes, and onPostExecute then works on whatever
            // was written.
            e.printStackTrace();
            return null;
        }
    }

    public void onPreExecute() {
        super.onPreExecute();
    }

    public void onPostExecute(Void result) {
        // The rotation stays 0 when the tag is absent (default 1), holds any other value, or
        // reading the EXIF data throws.
        int i = 0;
        try {
            // Map the EXIF orientation to a rotation in degrees
            switch (new ExifInterface(this.cachedPath).getAttributeInt(ResourceUtils.decode(""), 1)) {
                // Only the EXIF values 3, 6 and 8 set a rotation; for example a value of 6 gives
                // 90.
                case 3:
                    i = 180;
                    break;
                case 6:
                    i = 90;
                    break;
                case 8:
                    i = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, mirodor.camera.pixel.comic.activity.ImageviewActivity.class);
        intent.putExtra(XorDecoderA.decode(""), this.cachedPath);
        intent.putExtra(ResourceUtils.decode(""), i);
        // Request code 9 lets the calling activity's onActivityResult tell this result apart from
        // others.
        this.activity.startActivityForResult(intent, 9);
    }
}
