/*
 * Re-fits the text on every text or size change. fitText lays the text out with StaticLayout at
 * sizes stepping down 2 px at a time from maxTextSize, stopping at the first size whose wrapped
 * height fits or at 8 sp. Outside calls to setTextSize reset the ceiling. fitText applies its
 * result through super.setTextSize, so the ceiling stays where it was.
 */
package mirodor.camera.pixel.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text shrinks, from the size it was given down to 8 sp, until the wrapped text
 * fits the view's height.
 */
public class AutoFitTextView11 extends AppCompatTextView {

    /**
     * Upper size limit in pixels; it is still 0 if the superclass constructor triggers
     * onTextChanged before this constructor body runs.
     */
    private float maxTextSize;
    private final float minTextSize;

    public AutoFitTextView11(Context context) {
        this(context, null);
    }

    public AutoFitTextView11(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ceiling starts at the size from XML or the theme.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    private void fitText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Skips fitting before layout (zero size), for empty text, or while maxTextSize is still
        // 0.
        if (maxTextSize <= 0 || availableWidth <= 0 || availableHeight <= 0 || text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minTextSize && new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true).getHeight() > availableHeight) {
            // Example: from 40 px with an 8 sp minimum of 24 px, the sizes tried are 40, 38, ...,
            // 24, and the last step is clamped to the minimum rather than going below it.
            size = Math.max(size - 2, minTextSize);
            paint.setTextSize(size);
        }
        // Calling super skips the override, which would otherwise overwrite maxTextSize with the
        // shrunk size and prevent later growth.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }
}
