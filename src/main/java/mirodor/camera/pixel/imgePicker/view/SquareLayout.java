/*
 * RelativeLayout that measures itself with the width spec for both dimensions, giving a square
 * whose side is set by the available width.
 */
package mirodor.camera.pixel.imgePicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    /**
     * The three constructors mirror the View ones used for creation from code, XML inflation and
     * inflation with a default style attribute.
     */
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width so the layout stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
