package mirodor.camera.pixel.editor.constants;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Holds the editor's undo stack: each tool pushes EditorActivity.sourceBitmap before it replaces
 * it, and the editor's undo pops the last one back.
 */
public class Glob {
    private static Glob instance;
    private final ArrayList<Bitmap> undoArray = new ArrayList<>();

    public static Glob getInstance(Context context) {
        if (instance == null) {
            instance = new Glob();
        }
        return instance;
    }

    public void addUndoArray(Bitmap bitmap) {
        if (bitmap != null) {
            undoArray.add(bitmap);
        }
    }

    /** Returns the last pushed bitmap and drops it from the stack, or null when it is empty. */
    public Bitmap removeUndoArray() {
        if (undoArray.isEmpty()) {
            return null;
        }
        return undoArray.remove(undoArray.size() - 1);
    }

    public void clearUndoArray() {
        undoArray.clear();
    }
}
