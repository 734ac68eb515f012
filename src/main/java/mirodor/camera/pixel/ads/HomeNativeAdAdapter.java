/*
 * Decorates another RecyclerView adapter. Counts, view types, holders and binding pass straight
 * through for the wrapped rows; only the last position is handled here, and only while an ad is
 * set. The ad row is told apart by TYPE_AD, so the wrapped adapter must not use that value as a
 * view type. Instances come from Builder.with(...).build(), and updateNative later turns the ad
 * row on or off.
 */
package mirodor.camera.pixel.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Wraps a list adapter and, once a native ad is given, shows it as one extra row after the list's
 * own rows (so the wrapped adapter's positions stay as they are).
 */
public class HomeNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 0x4144;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private final Activity activity;
    private NativeAd nativeAd;

    @SuppressWarnings("rawtypes")
    private HomeNativeAdAdapter(RecyclerView.Adapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
        // Only notifyDataSetChanged on the wrapped adapter reaches this one. Its range
        // notifications are not passed on.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Passing null removes the ad row. A full refresh is used because the row count changes by one
     * either way.
     */
    public void updateNative(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 wrapped rows plus a loaded ad give 6 rows.
        return adapter.getItemCount() + (nativeAd != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from the wrapped count upward are the ad. With 5 rows, position 5 maps to
        // TYPE_AD, and positions 0 to 4 go to the wrapped adapter unchanged.
        return position >= adapter.getItemCount() ? TYPE_AD : adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // The ad row is an empty full-width frame. Its content is added at bind time, so a
            // reused holder always shows the current ad.
            FrameLayout frame = new FrameLayout(activity);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Holders are reused, so the previous ad view is removed before the new one is added.
            frame.removeAllViews();
            frame.addView(AdmobNative.adView(activity, nativeAd));
            return;
        }
        // Wrapped positions are passed through without any shift, which is why the ad row sits
        // after the list.
        adapter.onBindViewHolder(holder, position);
    }

    /**
     * The constructor is private, so this builder is the only way to create the adapter; it just
     * carries the two arguments.
     */
    public static class Builder {
        @SuppressWarnings("rawtypes")
        private final RecyclerView.Adapter adapter;
        private final Activity activity;

        @SuppressWarnings("rawtypes")
        private Builder(RecyclerView.Adapter adapter, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
        }

        @SuppressWarnings("rawtypes")
        public static Builder with(RecyclerView.Adapter adapter, Activity activity) {
            return new Builder(adapter, activity);
        }

        public HomeNativeAdAdapter build() {
            return new HomeNativeAdAdapter(adapter, activity);
        }
    }
}
