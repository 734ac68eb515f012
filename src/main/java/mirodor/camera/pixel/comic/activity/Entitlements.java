/*
 * Keeps one process-wide list of purchased item keys and answers feature questions from it. The
 * list starts empty, can be replaced with setItems or extended with addItem, and a null list gives
 * different answers per question: filters unlocked, no premium filters and no ads.
 */
package mirodor.camera.pixel.comic.activity;

import java.util.ArrayList;
import java.util.List;

public class Entitlements {
    public static String EVERYTHING = "everything";
    private static Entitlements instance;
    public static String MORE_FILTERS = "morefilters";
    public static String NO_ADS = "noads";
    private List<String> items = null;

    private Entitlements() {
        this.items = new ArrayList();
    }

    public static Entitlements getInstance() {
        if (instance == null) {
            instance = new Entitlements();
        }
        return instance;
    }

    public void setItems(List<String> list) {
        this.items = list;
    }

    public boolean isFilterUnlocked() {
        // A null list counts as unlocked; otherwise either "morefilters" or "everything" is
        // enough.
        return this.items == null || this.items.contains(MORE_FILTERS) || this.items.contains(EVERYTHING);
    }

    public boolean hasPremiumFilters() {
        if (this.items == null) {
            return false;
        }
        // This needs both "morefilters" and "noads", or "everything" alone, so a list holding only
        // "morefilters" gives false.
        if ((this.items.contains(MORE_FILTERS) && this.items.contains(NO_ADS)) || this.items.contains(EVERYTHING)) {
            return true;
        }
        return false;
    }

    public void addItem(String str) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(str);
    }

    public List<String> getItems() {
        return this.items;
    }

    public boolean needsAds() {
        // Ads are needed only when a list exists that holds neither "noads" nor "everything", so
        // an empty list gives true.
        return this.items != null && !this.items.contains(NO_ADS) && !this.items.contains(EVERYTHING);
    }
}
