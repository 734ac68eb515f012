/*
 * Seeds the app's filter data once: bundled asset images are copied into private internal storage,
 * and fixed FilterCategory and SubFilterCategory rows are written that point at those copies. data
 * is the entry point. It copies every asset through copyFile before it touches the database, then
 * empties both tables, saves three categories and seven sub-filters, and finally clears a
 * SharedPreferences flag so later calls skip all of it. copyFile returns the copied file's path,
 * or null on failure, and that value goes straight into the rows.
 */
package mirodor.camera.pixel.collagetemplate.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Filter {

    /**
     * Streams one asset to filesDir/name in 1024-byte chunks, overwriting any existing file of
     * that name; returns its path, or null if any step throws, with both streams closed either
     * way.
     */
    private static String copyFile(Context mContext, String filename, String name) {
        AssetManager assetManager = mContext.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            File outFile = null;
            File fileDirectory = new File(mContext.getFilesDir().getAbsolutePath());
            fileDirectory.mkdir();
            Log.e("file1", fileDirectory.getAbsolutePath() + "..");

            outFile = new File(fileDirectory + "/" + name);
            if (!outFile.exists())
                outFile.createNewFile();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Each stream is set to null after closing so the finally block does not close it a
            // second time.
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Runs the seeding only while the pre12 flag is true; once the flag is cleared, each call
     * returns without doing anything.
     */
    public static void data(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("MyPrefsFile12", Context.MODE_PRIVATE);
        // A missing flag defaults to true, so a fresh install takes the seeding branch.
        boolean isInstalled = sharedPref.getBoolean("pre12", true);
        if (isInstalled) {
            String cat1 = copyFile(mContext, "filter_thumb/cat1.png", "cat1.png");
            String cat2 = copyFile(mContext, "filter_thumb/cat2.png", "cat2.png");
            String cat3 = copyFile(mContext, "filter_thumb/cat3.png", "cat3.png");
            copyFile(mContext, "filter_thumb/cat4.png", "cat4.png");
            copyFile(mContext, "filter_thumb/none.png", "none.png");
            String multiply, overlay, screen, softlight, amatorka;

            // Each returned path is kept so the sub-filter rows below reference the copied file
            // rather than the asset name.
            multiply = copyFile(mContext, "filter/multiply.jpg", "multiply.jpg");
            overlay = copyFile(mContext, "filter/overlay.jpg", "overlay.jpg");
            screen = copyFile(mContext, "filter/screen.jpg", "screen.jpg");
            softlight = copyFile(mContext, "filter/softlight.jpg", "softlight.jpg");
            amatorka = copyFile(mContext, "filter/s4.png", "s4.png");

            // Both tables are emptied first so a rerun, such as one after a crash before the flag
            // was cleared, does not leave duplicate or stale rows.
            SQLite.delete().from(FilterCategory.class).execute();
            SQLite.delete().from(SubFilterCategory.class).execute();
            // Categories 1 to 3 pass their copied thumbnail path twice, and the value 1a given to
            // category 1 reappears in every sub-filter row below.
            FilterCategory filterCategory1 = new FilterCategory(1, "cat1", "cat1.png", cat1, "1a", "", cat1, "#00000000", "0", "free", 1);
            filterCategory1.save();
            FilterCategory filterCategory2 = new FilterCategory(2, "cat2", "cat2.png", cat2, "2a", "", cat2, "#00000000", "1", "free", 1);
            filterCategory2.save();
            FilterCategory filterCategory3 = new FilterCategory(3, "cat3", "cat3.png", cat3, "3a", "", cat3, "#00000000", "2", "free", 1);
            filterCategory3.save();

            SubFilterCategory subfilterCategory1 = new SubFilterCategory(1, "Screen", 0, 3, 0, screen, "", "1a", "0", "screen.png", "", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory1.save();
            SubFilterCategory subfilterCategory2 = new SubFilterCategory(2, "Overlay", 0, 1, 0, overlay, "", "1a", "0", "overlay.png", "", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory2.save();
            // The Mix rows name two copied images: screen with overlay here, and multiply with
            // softlight in row 6.
            SubFilterCategory subfilterCategory3 = new SubFilterCategory(3, "Mix ", 1, 3, 1, screen, overlay, "1a", "0", "screen.png", "overlay.png", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory3.save();

            SubFilterCategory subfilterCategory4 = new SubFilterCategory(4, "Multiply", 0, 2, 0, multiply, "", "1a", "0", "multiply.png", "", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory4.save();
            SubFilterCategory subfilterCategory5 = new SubFilterCategory(5, "Softlight", 0, 5, 0, softlight, "", "1a", "0", "softlight.png", "", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory5.save();
            SubFilterCategory subfilterCategory6 = new SubFilterCategory(6, "Mix1", 1, 2, 5, multiply, softlight, "1a", "0", "multiply.png", "softlight.png", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory6.save();

            SubFilterCategory subfilterCategory7 = new SubFilterCategory(7, "Amatorka", 0, 4, 0, amatorka, "", "1a", "0", "amatorka.png", "", 0L, 0L, "#00000000", "", "", "", 1);
            subfilterCategory7.save();

            // The flag is written last, with a synchronous commit, so a run interrupted before
            // this point repeats in full on the next call.
            sharedPref.edit().putBoolean("pre12", false).commit();

        }


    }
}
