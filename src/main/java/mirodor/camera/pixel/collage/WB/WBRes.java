package mirodor.camera.pixel.collage.WB;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * A named entry of a resource list, shown in a list by its icon.
 */
public class WBRes {
    private Context context;
    private String name;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Subclasses that have a picture draw it here; a plain entry has none.
     */
    public Bitmap getIconBitmap() {
        return null;
    }
}
