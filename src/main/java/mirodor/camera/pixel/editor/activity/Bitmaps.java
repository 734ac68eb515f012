package mirodor.camera.pixel.editor.activity;

import android.graphics.Bitmap;

/**
 * One rendered effect preview and its name, as EffectAdapter lists them.
 */
public class Bitmaps {
    private final Bitmap bitmap;
    private final String name;

    public Bitmaps(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
