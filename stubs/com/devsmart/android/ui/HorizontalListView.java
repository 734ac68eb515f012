// Stand-in for devsmart HorizontalListView (com.devsmart.android.ui, not served by a registry).
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.WeakHashMap;

/**
 * A list of the adapter's views side by side, scrolled and flung sideways; a tap on an item calls
 * the item click listener. Only the views on screen are attached; the others are reused.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int scrollOffset;
    private int maxScroll = Integer.MAX_VALUE;
    private int firstPosition;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    private final WeakHashMap<View, Integer> viewTypes = new WeakHashMap<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            scrollOffset = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                requestLayout();
                return true;
            }

            // A tap calls only the item click listener; the library also calls the item selected
            // listener, and a long press, which the library passes to the item long click
            // listener, does nothing in this stub.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycled.clear();
        removeAllViewsInLayout();
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View child = obtainView(0);
            measureChild(child, MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED);
            setMeasuredDimension(getMeasuredWidth(), child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            recycle(child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycle(getChildAt(i));
        }
        removeAllViewsInLayout();
        int width = getWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int x = 0;
        firstPosition = -1;
        boolean lastVisible = true;
        // Every adapter position gets getView and is measured on each layout pass, even when off
        // screen, while the library asks only for the views that fill the visible width.
        for (int position = 0; position < adapter.getCount(); position++) {
            View child = obtainView(position);
            measureChild(child, height, false);
            int childWidth = child.getMeasuredWidth();
            int childLeft = x - scrollOffset;
            if (childLeft + childWidth > 0 && childLeft < width) {
                if (firstPosition < 0) {
                    firstPosition = position;
                }
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                child.layout(childLeft, getPaddingTop(), childLeft + childWidth, getPaddingTop() + child.getMeasuredHeight());
            } else {
                recycle(child);
            }
            x += childWidth;
        }
        maxScroll = Math.max(0, x - width);
        if (scrollOffset > maxScroll || scrollOffset < 0) {
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            scroller.forceFinished(true);
            post(this::requestLayout);
        } else if (!scroller.isFinished()) {
            post(this::requestLayout);
        }
        invalidate();
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        ArrayDeque<View> queue = recycled.get(type);
        View child = adapter.getView(position, queue == null ? null : queue.poll(), this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewTypes.put(child, type);
        return child;
    }

    private void recycle(View child) {
        Integer known = viewTypes.get(child);
        int type = known == null ? 0 : known;
        ArrayDeque<View> queue = recycled.get(type);
        if (queue == null) {
            queue = new ArrayDeque<>();
            recycled.put(type, queue);
        }
        queue.offer(child);
    }

    private void measureChild(View child, int height, boolean unspecified) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (unspecified) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(height,
                    lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }
}
