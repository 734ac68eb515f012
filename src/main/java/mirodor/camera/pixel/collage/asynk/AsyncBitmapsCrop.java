/*
 * Decodes a list of file paths into bitmaps on a background thread and returns them through a
 * listener. The static helper builds the object, sets the listener and calls execute, which starts
 * a new thread running LoadBitmapsTask. That task reports start, decodes each path through
 * getImage, then posts the list to the handler so DeliverBitmapsTask calls the success callback on
 * the handler's thread.
 */
package mirodor.camera.pixel.collage.asynk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import mirodor.camera.pixel.collage.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AsyncBitmapsCrop {
    private final Context context;
    private OnBitmapCropListener listener;
    private final int maxSize;
    /**
     * Bound to the Looper of the thread that constructs this object, so construction must happen
     * on a thread that has one; success is delivered on that thread.
     */
    private final Handler handler = new Handler();
    private final List<String> uris;

    public AsyncBitmapsCrop(Context context, List<String> uris, int i) {
        this.context = context;
        this.uris = uris;
        this.maxSize = i;
    }

    public static void AsyncBitmapCropExecute(Context context, List<String> list, int i, OnBitmapCropListener onBitmapCropListener) {
        AsyncBitmapsCrop bitmapPaper = new AsyncBitmapsCrop(context, list, i);
        bitmapPaper.setOnBitmapCropListener(onBitmapCropListener);
        bitmapPaper.execute();
    }

    public void setOnBitmapCropListener(OnBitmapCropListener onBitmapCropListener) {
        listener = onBitmapCropListener;
    }

    public void execute() {
        new Thread(new LoadBitmapsTask()).start();
    }

    /**
     * A null path yields null, which the loop below skips rather than adding.
     */
    private Bitmap getImage(String path) {
        if (path != null) {
            return BitmapUtil.sampeZoomFromFile(path, maxSize);
        }
        return null;
    }

    public interface OnBitmapCropListener {
        void onBitmapCropFail();

        void onBitmapCropStart();

        void onBitmapCropSuccess(List<Bitmap> list);
    }

    class LoadBitmapsTask implements Runnable {

        class DeliverBitmapsTask implements Runnable {
            final List result;

            DeliverBitmapsTask(List list) {
                result = list;
            }

            @Override
            public void run() {
                if (listener != null) {
                    listener.onBitmapCropSuccess(result);
                }
            }
        }

        LoadBitmapsTask() {
        }

        @Override
        public void run() {
            try {
                if (listener != null) {
                    // Runs on the worker thread, not the handler's thread.
                    listener.onBitmapCropStart();
                }
                List arrayList = new ArrayList();
                for (String str : uris) {
                    Bitmap image = getImage(str);
                    // Null or recycled results are dropped, so the delivered list can be shorter
                    // than uris or empty; three paths with one null yield two bitmaps.
                    if (image != null && !image.isRecycled()) {
                        arrayList.add(image);
                    }
                }
                handler.post(new DeliverBitmapsTask(arrayList));
            } catch (Exception unused) {
                if (listener != null) {
                    listener.onBitmapCropFail();
                }
            }
        }
    }
}
