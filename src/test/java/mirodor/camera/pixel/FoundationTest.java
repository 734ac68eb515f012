/*
 * Robolectric tests that run with ApplicationLoader as the application and cover three start-up
 * pieces. They check that Filter.data seeds the filter tables once and keeps later changes, that
 * the unlock dialog's positive button never calls its listener, and that FiveStarsDialog stays
 * hidden until the third launch counted by showAfter(3).
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.collagetemplate.utils.Filter;
import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory_Table;
import mirodor.camera.pixel.rate.FiveStarsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class FoundationTest {

    /**
     * The one application context for every test here; Filter.data seeds through it and the
     * queries read the same database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filterDataSeedsOnceAndFavouritesAreSetByUpdate() throws Exception {
        // The first seeding must give 3 categories and 7 sub-categories. The row at index 1 must
        // have id 2, and its path1 must name a file that exists on disk.
        Filter.data(context);
        List<SubFilterCategory> subs = SQLite.select().from(SubFilterCategory.class).queryList();
        assertEquals(3, SQLite.select().from(FilterCategory.class).queryList().size());
        assertEquals(7, subs.size());
        assertEquals(2, subs.get(1).getId());
        assertTrue(new File(subs.get(1).getPath1()).isFile());

        // the template editor's long click marks a favourite (on the DB queue thread)
        SQLite.update(SubFilterCategory.class).set(SubFilterCategory_Table.fav.eq(1))
                .where(SubFilterCategory_Table.image_name.eq("Overlay")).async().execute();
        // The async update runs on another thread, so this polls up to 100 times, 20 ms apart, for
        // about 2 seconds in all. It stops as soon as a row with both fav 1 and complete 1 can be
        // read. If none ever shows up, favs ends as an empty list and the size check fails.
        List<SubFilterCategory> favs = null;
        for (int i = 0; i < 100 && (favs == null || favs.isEmpty()); i++) {
            Thread.sleep(20);
            favs = SQLite.select().from(SubFilterCategory.class).where(SubFilterCategory_Table.fav.eq(1),
                    SubFilterCategory_Table.complete.eq(1)).queryList();
        }
        assertEquals(1, favs.size());
        assertEquals("Overlay", favs.get(0).getImage_name());

        // a second start keeps the rows (and the favourite) as they are
        Filter.data(context);
        assertEquals(7, SQLite.select().from(SubFilterCategory.class).queryList().size());
        assertEquals(1, SQLite.select().from(SubFilterCategory.class).where(SubFilterCategory_Table.fav.eq(1)).queryList().size());
    }

    @Test
    public void rewardAdsNeverFillSoLockedItemsStayLocked() {
        // A plain Activity is enough to host the dialog; no app screen is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the template editor's bubble grid does: "watch" unlocks only through an earned reward
        boolean[] unlocked = {false};
        new UnLockDialog().createRateDialog(activity, android.R.drawable.ic_menu_edit)
                .setButtonListner((UnLockDialog.ButtonListner) () -> unlocked[0] = true).show();
        // Runs the queued main-thread work so the dialog is showing before its button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted, so a late reward callback would have set the flag before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unlocked[0]);
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each call uses a fresh FiveStarsDialog, so the launch count must be kept outside the
        // object. The first two calls must show no dialog at all.
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
