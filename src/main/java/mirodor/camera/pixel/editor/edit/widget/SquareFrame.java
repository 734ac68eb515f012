/*
 * Keeps its height equal to its measured width.
 */
package mirodor.camera.pixel.editor.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout as tall as it is wide.
 */
public class SquareFrame extends FrameLayout {

    public SquareFrame(Context context) {
        super(context);
    }

    public SquareFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so an exact width of 300 px also gives a
        // height of 300 px, and children are measured against that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
