/*
 * Builds a rating dialog in code with a message and three buttons. One button opens a link made
 * from a decoded prefix plus storeUrl, one starts a share intent that includes appName, and one
 * only closes the dialog. Each listener holds the dialog so that it can close it after acting.
 * storeUrl and appName are public statics that start empty, so they have to be set before
 * showRateDialog for the title, text and link to include them.
 */
package mirodor.camera.pixel.comic.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.filter.BaseFilter;

public class ShareDialogs {
    public static String storeUrl = "";
    public static String appName = "";

    static class DismissClickListener implements View.OnClickListener {
        final Dialog dialog;

        DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    static class OpenLinkClickListener implements View.OnClickListener {
        final Context context;
        final Dialog dialog;

        OpenLinkClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The action and the URI prefix come from the decoders. If no app handles the intent,
            // startActivity throws ActivityNotFoundException and the dismiss below does not run.
            this.context.startActivity(
                    new Intent(ComicStorage.decode(""), Uri.parse(
                            new StringBuilder()
                                    .insert(0, XorDecoderA.decode(""))
                                    .append(storeUrl)
                                    .toString()))
            );
            this.dialog.dismiss();
        }
    }

    static class ShareClickListener implements View.OnClickListener {
        final Context context;
        final Dialog dialog;

        ShareClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Intent intent =
                    new Intent(ComicStorage.decode(""));
            // Both extra keys come from BaseFilter.decodeString; the first extra holds a
            // one-element String array, and the second holds appName followed by a decoded suffix.
            intent.putExtra(BaseFilter.decodeString(""),
                    new String[]{ComicStorage.decode("")});
            intent.putExtra(BaseFilter.decodeString(""),
                    new StringBuilder()
                            .insert(0, appName)
                            .append(ComicStorage.decode(""))
                            .toString());
            intent.setType(BaseFilter.decodeString(""));
            this.context.startActivity(intent);
            this.dialog.dismiss();
        }
    }

    public static void showRateDialog(Context context, SharedPreferences.Editor editor) {
        if (editor != null) {
            // When an editor is given, a boolean flag under a decoded key is set to true and
            // written at once with the synchronous commit(); with a null editor nothing is stored.
            editor.putBoolean(XorDecoderA.decode(""), true);
            editor.commit();
        }
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(new StringBuilder()
                .insert(0, ResourceUtils.decode(""))
                .append(appName)
                .toString());
        LinearLayout linearLayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL, so the text and the three buttons stack top to bottom.
        linearLayout.setOrientation(1);
        TextView textView = new TextView(context);
        textView.setText(new StringBuilder()
                .insert(0, XorDecoderA.decode(""))
                .append(appName)
                .append(ResourceUtils.decode(""))
                .toString());
        // setWidth and setPadding take raw pixels, not density-independent units.
        textView.setWidth(224);
        textView.setPadding(4, 0, 4, 10);
        linearLayout.addView(textView);
        Button button = new Button(context);
        button.setText(XorDecoderA.decode(""));
        button.setOnClickListener(new OpenLinkClickListener(context, dialog));
        linearLayout.addView(button);
        Button button2 = new Button(context);
        button2.setText(ResourceUtils.decode(""));
        button2.setOnClickListener(new ShareClickListener(context, dialog));
        linearLayout.addView(button2);
        Button button3 = new Button(context);
        button3.setText(XorDecoderA.decode(""));
        button3.setOnClickListener(new DismissClickListener(dialog));
        linearLayout.addView(button3);
        dialog.setContentView(linearLayout);
        dialog.show();
    }
}
