/*
 * Reads default to 0 and false for keys never written, so callers cannot tell a missing key from a
 * stored zero or false.
 */
package mirodor.camera.pixel.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Small key/value store over the app's default SharedPreferences. */
public class TinyDb {

    private final SharedPreferences preferences;

    public TinyDb(Context context) {
        // The application context is used, so holding this object does not keep an activity alive.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, and the new value can be read at once from the
        // same preferences.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
