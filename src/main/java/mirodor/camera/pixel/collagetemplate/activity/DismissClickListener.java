/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in, whatever
 * button index it receives.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
    final TemplateEditorActivity activity;

    DismissClickListener(TemplateEditorActivity templateEditorActivity) {
        activity = templateEditorActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
