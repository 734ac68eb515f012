/*
 * Builds a plain dialog in code, with a message above a horizontal bar whose maximum is 100. The
 * bar is held in a static field, so the static setProgress updates whichever instance was
 * constructed last, even after it has been dismissed. ProgressBar keeps any value passed in within
 * 0..100.
 */
package mirodor.camera.pixel.editor.edit.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A non-cancelable dialog with a message and a 0..100 progress bar. setProgress is static and
 * acts on the dialog built last.
 */
public class ProgressDialogUtils {
    private static ProgressBar progressBar;
    private final Dialog dialog;

    public ProgressDialogUtils(Context context, String message) {
        dialog = new Dialog(context);
        // Back presses and outside taps cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels: a density of 2.0 gives 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        // Each new instance overwrites this static field, redirecting setProgress to its own bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);
        dialog.setContentView(layout);
    }

    public static void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
