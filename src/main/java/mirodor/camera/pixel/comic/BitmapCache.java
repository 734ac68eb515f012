/*
 * Keeps decoded Bitmaps in one HashMap. Resource images are keyed by resource id after their first
 * decode, and setBitmap and getBitmap hold one bitmap under a reserved key. getInstance lazily
 * creates a shared object, but the public constructor can make others with separate maps. No entry
 * is ever removed.
 */
package mirodor.camera.pixel.comic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapCache {
    /**
     * Reserved key for setBitmap; it lives in the same map as resource ids, so a resId of -17
     * would share that slot.
     */
    private static int singleKey = -17;

    private static BitmapCache instance;

    private HashMap<Integer, Bitmap> cache;
    private Class clazz;

    public BitmapCache() {

        if (cache == null) {
            // The computed size is never applied; the map is unbounded.
            final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = memClass / 8;
            cache = new HashMap<Integer, Bitmap>();
        }
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void setBitmap(Bitmap bmp) {
        putBitmap(singleKey, bmp);
    }

    public Class getClazz() {
        return this.clazz;
    }

    public Bitmap getBitmap() {
        return cache.get(singleKey);
    }

    private void putBitmap(int key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public Bitmap loadResourceBitmap(Context context, int resId, Bitmap.Config inPreferredConfig) {

        Bitmap bitmap = null;
        bitmap = cache.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inScaled false keeps the source pixel size instead of scaling to screen density; a
            // cache hit ignores inPreferredConfig, so the first caller's config wins.
            opts.inScaled = false;
            opts.inPreferredConfig = inPreferredConfig;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
            // A failed decode is not cached, so the next call tries again.
            if (bitmap != null) {
                putBitmap(resId, bitmap);
            }
        }
        return bitmap;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

}
