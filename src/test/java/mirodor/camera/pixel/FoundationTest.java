package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.utils.Filter;
import mirodor.camera.pixel.db.BgCollage;
import mirodor.camera.pixel.db.BgCollage_Table;
import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.db.RecentSticker_Table;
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

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recentStickersGetNewIdsAndAreFoundByStickerId() {
        // as the sticker screens do: drop the old row of a sticker, save it anew
        new RecentSticker(5).save();
        new RecentSticker(7).save();
        SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(5)).execute();
        RecentSticker again = new RecentSticker(5);
        again.save();

        assertEquals(3, again.getId());
        List<RecentSticker> found = SQLite.select().from(RecentSticker.class)
                .where(RecentSticker_Table.stickerId.eq(7)).queryList();
        assertEquals(1, found.size());
        assertEquals(2, found.get(0).getId());
        assertEquals(2, SQLite.select().from(RecentSticker.class).queryList().size());
    }

    @Test
    public void favouriteBackgroundsAreReadBackByCategoryAndToggledOff() {
        new BgCollage(1, 4).save();
        new BgCollage(1, 5).save();
        new BgCollage(2, 4).save();

        List<BgCollage> cat1 = SQLite.select().from(BgCollage.class).where(BgCollage_Table.cat_id.eq(1)).queryList();
        assertEquals(2, cat1.size());
        assertEquals(4, cat1.get(0).getBg_id());
        assertEquals(5, cat1.get(1).getBg_id());
        assertTrue(SQLite.selectCountOf().from(BgCollage.class)
                .where(BgCollage_Table.cat_id.eq(2)).hasData(
                        com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(BgCollage.class).getDatabaseWrapper()));

        SQLite.delete().from(BgCollage.class).where(BgCollage_Table.cat_id.eq(1), BgCollage_Table.bg_id.eq(4)).execute();
        cat1 = SQLite.select().from(BgCollage.class).where(BgCollage_Table.cat_id.eq(1)).queryList();
        assertEquals(1, cat1.size());
        assertEquals(5, cat1.get(0).getBg_id());
    }

    @Test
    public void filterDataSeedsOnceAndFavouritesAreSetByUpdate() throws Exception {
        Filter.data(context);
        List<SubFilterCategory> subs = SQLite.select().from(SubFilterCategory.class).queryList();
        assertEquals(3, SQLite.select().from(FilterCategory.class).queryList().size());
        assertEquals(7, subs.size());
        assertEquals(2, subs.get(1).getId());
        assertTrue(new File(subs.get(1).getPath1()).isFile());

        // the template editor's long click marks a favourite (on the DB queue thread)
        SQLite.update(SubFilterCategory.class).set(SubFilterCategory_Table.fav.eq(1))
                .where(SubFilterCategory_Table.image_name.eq("Overlay")).async().execute();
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdUtil rewardAdUtil = new RewardAdUtil(activity);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] failed = {false};
        // as the neon/drip/portrait screens do: the reward result is stored as the unlock
        rewardAdUtil.showReward(new RewardAdUtil.Callback() {
            @Override
            public void OnClose(boolean isRewarded) {
                new TinyDb(activity).putBoolean("pro_item", isRewarded);
            }

            @Override
            public void OnFailed() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
        assertFalse(new TinyDb(activity).getBoolean("pro_item"));
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        new FiveStarsDialog(activity, "").setUpperBound(4).showAfter(3);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
