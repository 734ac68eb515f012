/*
 * Lists the file names under assets/fonts once, in the constructor; the list does not change after
 * that. getTypeface loads only names from that list and caches each one. A failed listing leaves
 * the list empty, so every lookup returns the default typeface.
 */
package mirodor.camera.pixel.comic.motion;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mirodor.camera.pixel.editor.widget.core.util.TypefaceProvider;

/** The fonts under assets/fonts/, by file name; typefaces are loaded once. */
public class FontProvider implements TypefaceProvider {
    private static final String FONTS_DIR = "fonts";

    private final AssetManager assets;
    /**
     * getFontNames returns this list itself, so a caller's changes also change which names
     * getTypeface accepts.
     */
    private final List<String> fontNames = new ArrayList<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        assets = resources.getAssets();
        try {
            String[] names = assets.list(FONTS_DIR);
            if (names != null) {
                fontNames.addAll(Arrays.asList(names));
            }
        } catch (IOException ignored) {
        }
    }

    public List<String> getFontNames() {
        return fontNames;
    }

    /** The first font, or "" when there are none (then getTypeface gives the system default). */
    public String getDefaultFontName() {
        return fontNames.isEmpty() ? "" : fontNames.get(0);
    }

    @Override
    public Typeface getTypeface(String name) {
        // An unknown name falls back to the default typeface; so does "" from getDefaultFontName.
        if (name == null || !fontNames.contains(name)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // Each listed font is created at most once and then reused from the map.
            typeface = Typeface.createFromAsset(assets, FONTS_DIR + "/" + name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
