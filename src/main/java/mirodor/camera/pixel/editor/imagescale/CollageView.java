package mirodor.camera.pixel.editor.imagescale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView layer of the neon screen that can take a gesture listener moving it.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
