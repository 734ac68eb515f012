/*
 * Singleton helper that loads sticker images and font file names from the app's assets and shows
 * or hides a modal progress dialog. Callers reach the shared object through getInstance.
 * getstickerfromasset fills the sticker field, and getfont fills and returns fontpath.
 * showprogress keeps its dialog in alertDialog so that a later hideprogress call can dismiss it.
 */
package mirodor.camera.pixel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import mirodor.camera.pixel.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class loadpopup {
    /**
     * Packed ARGB colour ints. Index 0 has zero alpha, so that entry draws nothing.
     */
    public static final int[] COLORS = {
            0x00000000,
            0xff000000,
            0xffffffff,
            0xFF641E16,
            0xFFA93226,
            0xFFD98880,
            0xFF4A235A,
            0xFF154360,
            0xFF2471A3,
            0xFFA9CCE3,
            0xFF145A32,
            0xFF229954,
            0xFF7DCEA0,
            0xFF7D6608,
            0xFFD4AC0D,
            0xFFF9E79F,
            0xFF6E2C00,
            0xFFBA4A00,
            0xFFEDBB99,
            0xFF1B2631,
            0xFF2E4053,
            0xFFAEB6BF,
            0xFF000000,
            0xFF0000FF,
            0xFF00FF00,
            0xFFFF0000,
            0xFFFFFF00,
            0xFF00FFFF,
            0xFFFF00FF,
            0xFF404040,
            0xFF808080,
            0xFF8080FF,
            0xFF80FF80,
            0xFFFF8080,
            0xFFFFFF80,
            0xFF80FFFF,
            0xFFFF80FF,
            0xFFE91E63,
            0xFFF44336,
            0xFFFF5722,
            0xFFFF9800,
            0xFFFFC107,
            0xFF7D3C98,
            0xFFFFEB3B,
            0xFFCDDC39,
            0xFF8BC34A,
            0xFF4CAF50,
            0xFF009688,
            0xFF00BCD4,
            0xFF03A9F4,
            0xFF2196F3,
            0xFF3F51B5,
            0xFF673AB7,
            0xFF9C27B0,
            0xFFAD1457,
            0xFFC62828,
            0xFFD84315,
            0xFFEF6C00,
            0xFFFF8F00,
            0xFFF9A825,
            0xFF9E9D24,
            0xFF558B2F,
            0xFF2E7D32,
            0xFF00695C,
            0xFF00838F,
            0xFF0277BD,
            0xFF1565C0,
            0xFF283593,
            0xFF4527A0,
            0xFF6A1B9A,
            0xFF000080,
            0xFF008000,
            0xFFD2B4DE,
            0xFF800000,
            0xFF800080,
            0xFF808000,
            0xFF008080,
            0xFF808080,
            0xFF404040,
            0xFF0000FF,
            0xFF00FF00,
            0xFFFF0000,
            0xFFFF00FF,
            0xFFFFFF00,
            0xFF00FFFF
    };
    /**
     * Created on the first getInstance call and reused after that, so every field below is shared
     * state.
     */
    private static loadpopup mInstance = null;
    public String[] fontpath;
    public boolean isratepopup = false;
    AlertDialog alertDialog;
    public Bitmap bitmap;
    public Drawable[] sticker;
    private Context context;

    public static loadpopup getInstance() {

        if (mInstance == null) {
            mInstance = new loadpopup();
        }
        return mInstance;

    }

    /**
     * Decodes each file under the "sticker" asset folder into a Drawable, in listing order. An
     * IOException or OutOfMemoryError ends the loop silently. Slots already filled are kept and
     * later slots stay null. If the listing itself fails, sticker keeps its previous value.
     */
    public void getstickerfromasset(Activity ac) {
        try {
            String[] numOfSticker = ac.getAssets().list("sticker");
            sticker = new Drawable[numOfSticker.length];
            for (int i = 0; i < numOfSticker.length; i++) {

                // Try-with-resources closes each stream even when decoding throws.
                try (InputStream ims = ac.getAssets().open("sticker/" + numOfSticker[i])) {
                    Drawable drawable = Drawable.createFromStream(ims, null);
                    sticker[i] = drawable;
                }


            }
        } catch (IOException e) {

        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Keeps only names ending in ".ttf" or ".otf". For example, {"a.ttf","b.txt","c.otf"} becomes
     * {"a.ttf","c.otf"}. The names stay relative to the "fonts" folder. If listing throws, the
     * previous fontpath (null on a first call) is returned.
     */
    public String[] getfont(Activity ac) {
        try {
            fontpath = ac.getAssets().list("fonts");

            List<String> p = new ArrayList<String>(Arrays.asList(fontpath));
            List<String> fonts = new ArrayList<String>();
            for (String path : p) {
                if (path.endsWith(".ttf") || path.endsWith(".otf")) {
                    fonts.add(path);
                }
            }
            // Replaces the raw listing with an array sized exactly to the filtered names.
            fontpath = new String[fonts.size()];


            for (int i = 0; i < fonts.size(); i++) {

                fontpath[i] = (fonts.get(i));

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fontpath;
    }


    /**
     * Each call builds a new dialog and overwrites alertDialog. Only the most recent dialog can
     * then be dismissed through hideprogress.
     */
    public void showprogress(Activity ac) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);

        LayoutInflater inflater = (LayoutInflater) ac.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addview = inflater.inflate(R.layout.dialog_progress, null);

        builder.setView(addview);
        alertDialog = builder.create();

        // Touching outside the dialog does not cancel it, so it stays until hideprogress is
        // called.
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated dialog_progress layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();


    }

    /**
     * The null and isShowing checks make a call before showprogress, or a repeated call, do
     * nothing. Any exception from dismiss is printed rather than thrown to the caller.
     */
    public void hideprogress() {
        try {

            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

        } catch (Exception xc) {
            xc.printStackTrace();
        }

    }
}
