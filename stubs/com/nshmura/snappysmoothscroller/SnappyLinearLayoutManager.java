// Stand-in for snappysmoothscroller (com.github.nshmura:snappy-smooth-scroller, not served by a registry).
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smoothScrollToPosition brings the item to the centre of the list, with
 * the given interpolator.
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager {

    private Interpolator snapInterpolator = new DecelerateInterpolator();

    public SnappyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Kept for the callers: CENTER is the only snap. */
    public void setSnapType(SnapType snapType) {
    }

    /** Kept for the callers: the centre snap keeps no padding. */
    public void setSnapPadding(int snapPadding) {
    }

    public void setSnapInterpolator(Interpolator snapInterpolator) {
        this.snapInterpolator = snapInterpolator;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Fifty milliseconds per inch, twice the 25 that LinearSmoothScroller uses by
                // default, so these scrolls run at half its default speed; at 160 dpi each pixel
                // takes 50 / 160 = 0.3125 ms.
                return 50f / displayMetrics.densityDpi;
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int dx = calculateDxToMakeVisible(targetView, SNAP_TO_ANY);
                int dy = calculateDyToMakeVisible(targetView, SNAP_TO_ANY);
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    action.update(-dx, -dy, time, snapInterpolator);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
