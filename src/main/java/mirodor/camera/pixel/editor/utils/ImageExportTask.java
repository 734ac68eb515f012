/*
 * Renders an export image on a background thread. doInBackground copies the first input bitmap
 * into a mutable ARGB_8888 bitmap and lets the subclass draw onto a canvas over it through
 * drawOnCanvas. onPostExecute then hands the result to deliverResult on the UI thread. The
 * post-execute callback and both cancel callbacks dismiss the dialog field when it is non-null.
 */
package mirodor.camera.pixel.editor.utils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

import mirodor.camera.pixel.editor.activity.EditorActivity;

public abstract class ImageExportTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private EditorActivity editorActivity;
        private Dialog dialog;


        public ImageExportTask(EditorActivity editorActivity)
        {
                this.editorActivity = editorActivity;
        }

        /**
         * Called on the worker thread with a fresh identity matrix, so drawing uses the bitmap's
         * own pixel coordinates.
         */
        public abstract void drawOnCanvas(Canvas c, Matrix transform);
        public abstract void deliverResult(Bitmap result);

        @Override
        public Bitmap doInBackground(final Bitmap... params)
        {

        final Matrix transform = editorActivity.imageView.getImageMatrix();
        final float[] matrixValues = new float[9];
        transform.getValues(matrixValues);

        Bitmap backgroundBitmap = Bitmap.createBitmap(params[0]);
        // Canvas needs a mutable bitmap, so the copy is made mutable, and drawing goes onto this
        // copy rather than the input bitmap.
        backgroundBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(backgroundBitmap);

        Matrix identity = new Matrix();
        drawOnCanvas(c, identity);

        return backgroundBitmap;
        }
        @Override
        public void onCancelled(Bitmap result)
        {
        super.onCancelled(result);
        if (dialog != null) {
        dialog.dismiss();
        }
        }
        @Override
        public void onPostExecute(Bitmap result)
        {
        super.onPostExecute(result);

        // The result is delivered before the dialog is dismissed.
        deliverResult(result);

        if (dialog != null) {
        dialog.dismiss();
        }
        }
        @Override
        public void onPreExecute()
        {
        super.onPreExecute();

        editorActivity.isFinishing();
        }

        @Override
        public void onCancelled() {
                super.onCancelled();
                if (dialog != null) {
                        dialog.dismiss();
                }
        }
}
