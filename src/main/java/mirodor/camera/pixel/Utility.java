package mirodor.camera.pixel;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class Utility {

    private static final String TAG = "Utility";

    /** Logs the heap in use and the heap still free for this app. */
    public static void logFreeMemory(Context context) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        long free = runtime.maxMemory() - used;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Log.d(TAG, "heap used " + (used >> 20) + " MB, free " + (free >> 20) + " MB, memory class "
                + (am != null ? am.getMemoryClass() : -1) + " MB");
    }

    /**
     * The largest side, in pixels, that each of {@code count} ARGB bitmaps may have so that all of
     * them together take at most a third of the app's heap, capped at {@code maxSize}.
     */
    public static int maxSizeForDimension(Context context, int count, float maxSize) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long heap = Math.min(Runtime.getRuntime().maxMemory(),
                (am != null ? am.getMemoryClass() : 64) * 1024L * 1024L);
        double perBitmap = heap / 3.0 / Math.max(1, count) / 4.0;
        return (int) Math.min(maxSize, Math.sqrt(perBitmap));
    }
}
