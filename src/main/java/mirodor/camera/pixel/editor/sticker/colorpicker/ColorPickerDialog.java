/*
 * Edits one colour as hue, saturation and brightness held in a float array. Each of three SeekBars
 * writes one component of that array and repaints a preview strip from it. OK converts the array
 * back to a colour, hands it to the listener and closes the dialog. The layout is built in code
 * when the dialog is created.
 */
package mirodor.camera.pixel.editor.sticker.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with hue, saturation and brightness sliders over a preview swatch; OK reports it.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final OnColorSelectedListener listener;
    /**
     * Holds hue as 0–360 and saturation and value as 0–1, which is Color.colorToHSV's layout. The
     * bars and the OK button all read and write this one array.
     */
    private final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        // Converts the initial colour before onCreate runs, so the first preview and the slider
        // positions come from it.
        Color.colorToHSV(initialColor, hsv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getContext());
        preview.setBackgroundColor(Color.HSVToColor(hsv));
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // Hue steps in whole degrees; saturation and brightness step in hundredths. For example,
        // progress 45 on the second bar is saturation 0.45.
        int[] max = {360, 100, 100};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(max[i]);
            // The cast truncates, so a saturation of 0.456 starts the bar at 45. Moving that bar
            // stores 0.45 or some other whole hundredth, never the original value.
            bar.setProgress(i == 0 ? (int) hsv[0] : (int) (hsv[i] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // `index` is a per-iteration final copy, so each listener writes its own
                    // component.
                    hsv[index] = index == 0 ? progress : progress / 100f;
                    preview.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bar);
        }
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a dialog needs one before OK is
                // pressed.
                listener.onColorSelected(Color.HSVToColor(hsv));
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
