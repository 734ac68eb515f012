/*
 * Draws eleven white dots, evenly spaced across the padded track width, before the normal SeekBar
 * drawing runs, so the track and thumb paint over them.
 */
package mirodor.camera.pixel.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar with a dot on its track at every tenth of its range, under the thumb.
 */
public class DottedSeekbar extends AppCompatSeekBar {

    private static final int DOTS = 10;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DottedSeekbar(Context context) {
        this(context, null);
    }

    public DottedSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public DottedSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        // The dot radius is 2 dp converted to pixels, so a density of 3 gives 6 px.
        float radius = 2 * getResources().getDisplayMetrics().density;
        // The loop includes DOTS, so it draws 11 dots from the left padding edge to the right one.
        // For example, with left 20 and width 1000 the dots fall at x = 20, 120, …, 1020.
        for (int i = 0; i <= DOTS; i++) {
            canvas.drawCircle(left + width * i / (float) DOTS, y, radius, dotPaint);
        }
        // This runs after the dots so the track and thumb are drawn on top of them.
        super.onDraw(canvas);
    }
}
