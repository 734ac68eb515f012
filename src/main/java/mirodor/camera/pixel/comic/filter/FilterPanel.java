/*
 * Builds the row of filter thumbnails and tracks which one is selected. populateFilters creates
 * the filter objects in a fixed order. addFilterItem then inflates one item for each filter,
 * labels it, hides its badge when TinyDb holds true for the filter's key, and wires a click
 * listener. Clicks reach the host activity through FilterListener. All the click listeners share
 * the single selectedCard field, so only one item shows its selection card at a time, and tapping
 * the selected item again sends a NoFilter.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.activity.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterPanel {
    private LayoutInflater inflater;
    Activity activity;
    FilterListener listener;
    TinyDb tinyDb;
    ArrayList<BaseFilter> filters = new ArrayList();
    Typeface typeface;
    CardView selectedCard = null;
    public FilterPanel(Activity activity, boolean removeAdsUsageAllowed) {
        new HashMap<>();
        tinyDb = new TinyDb(activity);

        new PorterDuffColorFilter(-256, PorterDuff.Mode.DST_ATOP);
        this.activity = activity;

        // Loads the label typeface from an asset path returned by ResourceUtils.decode; every item
        // label uses it.
        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), ResourceUtils.decode(""));
    }

    // XOR-decodes the string from its end, alternating between two keys
    public static String decodeString(Object obj) {
        // Uses the same pairing as BaseFilter.decodeString but with its own two keys: the last
        // index, and every second index before it, takes the first key.
        String str = (String) obj;
        int length = str.length();
        char[] cArr = new char[length];
        length--;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ '(');
            if (i < 0) {
                break;
            }
            length = i - 1;
            cArr[i] = (char) (str.charAt(i) ^ '&');
        }
        return new String(cArr);
    }

    private void addFilter(BaseFilter baseFilter) {
        this.filters.add(baseFilter);
    }

    public void populateFilters(LinearLayout linearLayout) {
        // Replaces the list instead of appending to it, but calling this again still adds another
        // full set of items to the layout.
        this.filters = new ArrayList();
        // The filter constructors run here, so the fakefilter constructors write their TinyDb
        // flags before addFilterItem reads them.
        addFilter(new fakefilter2(this.activity));
        addFilter(new fakefilter3(this.activity));
        addFilter(new fakefilter4(this.activity));
        addFilter(new fakefilter5(this.activity));
        addFilter(new grayfilter(this.activity));
        addFilter(new grayfilter2(this.activity));
        addFilter(new grayfilter3(this.activity));
        addFilter(new grayfilter4(this.activity));
        addFilter(new grayfilter5(this.activity));

        ((FrameLayout.LayoutParams)linearLayout.getLayoutParams()).gravity = 8388611;
        // The line above requires the layout's parent to be a FrameLayout and sets gravity
        // 8388611, the value of Gravity.START. The host activity must implement FilterListener, or
        // this cast throws.
        this.listener = (FilterListener) this.activity;
        // The inflater has to be set before the loop, because addFilterItem uses it.
        this.inflater = (LayoutInflater) this.activity.getSystemService(XorDecoderA.decode(""));
        Log.e("",""+this.filters.size());
        for (int i = 0; i < this.filters.size(); i++) {
            addFilterItem(linearLayout, this.filters.get(i));
        }
    }
    /**
     * Inflates against linearLayout to get layout params without attaching, then adds the item at
     * the end.
     */
    public void addFilterItem(LinearLayout linearLayout, BaseFilter baseFilter) {
        View inflate = this.inflater.inflate(R.layout.action_layout, linearLayout, false);

        ImageView imageView = (ImageView) inflate.findViewById(R.id.menuImage);
        ImageView checkImage = (ImageView) inflate.findViewById(R.id.selected);
        TextView proImage = (TextView) inflate.findViewById(R.id.proImage);

        CardView cadView = (CardView) inflate.findViewById(R.id.cardSelected);
        imageView.setImageResource(baseFilter.icon);
        // The fakefilter constructors store true for their keys, so their badges are hidden.
        if (this.tinyDb.getBoolean(baseFilter.prefKey)) {
            proImage.setVisibility(View.GONE);
        }
        checkImage.setClickable(true);
        // The click handler is on the thumbnail image, not on checkImage.
        imageView.setOnClickListener(new FilterClickListener(baseFilter, cadView));
        TextView textfilter = (TextView) inflate.findViewById(R.id.textfilter);
        // The label is the uppercased key, so "fake1" shows as "FAKE1".
        textfilter.setText(baseFilter.getPrefKey().toUpperCase());
        textfilter.setTypeface(this.typeface);
        linearLayout.addView(inflate, linearLayout.getChildCount());
    }

    /**
     * Implemented by the host activity, which receives the chosen filter, or a new NoFilter when
     * the selection is cleared.
     */
    public interface FilterListener {
        void onFilterSelected(BaseFilter baseFilter);
    }
    class FilterClickListener implements View.OnClickListener {

        final BaseFilter filter;
        private CardView cardSelected;

        FilterClickListener(BaseFilter baseFilter, CardView cardView) {
            this.filter = baseFilter;
            this.cardSelected = cardView;
        }

        @Override
        public void onClick(View view) {
            // Hides the card that was shown before, so at most one card is visible.
            if (FilterPanel.this.selectedCard != null) {
                FilterPanel.this.selectedCard.setVisibility(View.GONE);
            }
            // On a second tap on the selected item, its card has just been hidden, so this clears
            // the selection. For example, tapping A shows A, tapping A again hides it and sends a
            // NoFilter, and tapping B then shows B.
            if (FilterPanel.this.selectedCard == this.cardSelected) {
                FilterPanel.this.listener.onFilterSelected(new NoFilter(FilterPanel.this.activity));
                FilterPanel.this.selectedCard = null;
                return;
            }
            // An exception from the host is printed and swallowed, so the item is still marked as
            // selected.
            try {
                FilterPanel.this.listener.onFilterSelected(this.filter);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            FilterPanel.this.selectedCard = this.cardSelected;
            this.cardSelected.setVisibility(View.VISIBLE);
        }
    }
}
