/*
 * Handles the OK button of the bubble text dialog. It reads the typed text and copies the bubble's
 * color and shape into the activity's defaultTextColor and currentFontName. When the bubble's
 * drawable id is nonzero, it starts the activity's text task with the bubble's four paddings and
 * that id as text. The dialog is dismissed in every case.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import mirodor.camera.pixel.editor.utils.Bubble;

class BubbleEditClickListener implements DialogInterface.OnClickListener
{
    final TemplateEditorActivity activity;

    final EditText editText;

    final Bubble bubble;

    BubbleEditClickListener(TemplateEditorActivity templateEditorActivity, EditText editText2, Bubble bubble2) {
        activity = templateEditorActivity;
        editText = editText2;
        bubble = bubble2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        String text = editText.getText().toString();
        int bubbleId = bubble.getDrawableRes();
        activity.defaultTextColor = bubble.getColor();
        activity.currentFontName = bubble.getShape();
        // A drawable id of 0 skips the text task, but the color and font fields above have already
        // been overwritten.
        if (bubbleId != 0) {
            TemplateEditorActivity templateEditorActivity = activity;
            templateEditorActivity.startTextTask(text, true, bubble.getPaddingLeft(), bubble.getPaddingTop(), bubble.getPaddingRight(), bubble.getPaddingBottom(), String.valueOf(bubbleId));
        }
        dialogInterface.dismiss();
    }
}
