package mirodor.camera.pixel.editor.sticker;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mirodor.camera.pixel.editor.sticker.command.ImageProcessingCommand;

/**
 * Runs one filter command at a time over the bitmap set last, off the UI thread, and hands the
 * result to the listener on the UI thread.
 */
public class ImageProcessor {
    private static ImageProcessor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Bitmap bitmap;
    private Bitmap lastResultBitmap;
    private ImageProcessorListener processListener;

    public static ImageProcessor getInstance() {
        if (instance == null) {
            instance = new ImageProcessor();
        }
        return instance;
    }

    public void setProcessListener(ImageProcessorListener listener) {
        this.processListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getLastResultBitmap() {
        return lastResultBitmap;
    }

    /** Every command starts from the bitmap set last, so filters replace each other. */
    public void runCommand(final ImageProcessingCommand command) {
        if (processListener != null) {
            processListener.onProcessStart();
        }
        final Bitmap source = bitmap;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = command.process(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastResultBitmap = result;
                        if (processListener != null) {
                            processListener.onProcessEnd(result);
                        }
                    }
                });
            }
        });
    }
}
