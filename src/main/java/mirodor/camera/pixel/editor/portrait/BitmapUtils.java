package mirodor.camera.pixel.editor.portrait;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BitmapUtils {
    /**
     * Height comes before width. Each axis is scaled on its own, so the aspect ratio can change:
     * 200x100 to 100x100 scales by 0.5 and 1.0. A null bitmap returns null.
     */
    public final Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        if (bm == null) {
            return bm;
        } else {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidth = (float) newWidth / (float) width;
            float scaleHeight = (float) newHeight / (float) height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
            return resizedBitmap;
        }
    }

    /**
     * Works on a new mutable bitmap and leaves inputBmp as it was. XOR clears pixels where mask and
     * image are both opaque, and keeps whichever one is opaque where only one is.
     */
    public final Bitmap maskBitmapDefault(Bitmap inputBmp, Bitmap maskBmp, Matrix inputMatrix, Matrix maskMatrix) {
        Paint paint = new Paint();
        Bitmap finalBmp = Bitmap.createBitmap(inputBmp.getWidth(), inputBmp.getHeight(), inputBmp.getConfig());
        Canvas finalCanvas = new Canvas(finalBmp);
        finalCanvas.drawBitmap(inputBmp, inputMatrix, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        finalCanvas.drawBitmap(maskBmp, maskMatrix, paint);
        return finalBmp;
    }
}
