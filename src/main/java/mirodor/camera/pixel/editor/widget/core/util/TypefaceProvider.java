package mirodor.camera.pixel.editor.widget.core.util;

import android.graphics.Typeface;

/** Gives the typeface of a font name (comic.motion.FontProvider reads them from assets/fonts). */
public interface TypefaceProvider {
    Typeface getTypeface(String fontFamily);
}
