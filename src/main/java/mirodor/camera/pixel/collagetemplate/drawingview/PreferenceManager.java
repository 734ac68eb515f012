/*
 * Holds one process-wide wrapper around a private SharedPreferences file opened with the
 * application context. init creates it on the first call only, and getInstance returns null until
 * init has run.
 */
package mirodor.camera.pixel.collagetemplate.drawingview;

import android.content.Context;
import android.content.SharedPreferences;

/** The drawing tool's saved choices. DrawingView opens it with the app context. */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("drawing_view", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public void putInt(String key, int value) {
        // apply writes in the background without blocking the caller.
        preferences.edit().putInt(key, value).apply();
    }
}
