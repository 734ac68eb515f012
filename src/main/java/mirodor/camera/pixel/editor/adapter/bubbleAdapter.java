/*
 * Supplies an AdapterView with one view per Bubble in the array, showing its drawable. When
 * showLock is true, a lock icon also appears over each bubble whose unlock flag is not set. Views
 * are reused through convertView, so every getView call sets both the image and the lock
 * visibility again. The position serves as the item id.
 */
package mirodor.camera.pixel.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.editor.utils.Bubble;

/**
 * The speech bubbles of the bubble dialog. With showLock, a bubble whose unlock flag (TinyDb,
 * keyed by its drawable id) is not set shows a lock.
 */
public class bubbleAdapter extends BaseAdapter {

    private final Context context;
    private final boolean showLock;
    private final Bubble[] bubbles;

    public bubbleAdapter(Context context, boolean showLock, Bubble[] bubbles) {
        this.context = context;
        this.showLock = showLock;
        this.bubbles = bubbles;
    }

    @Override
    public int getCount() {
        return bubbles.length;
    }

    @Override
    public Object getItem(int position) {
        return bubbles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the array is fixed, so ids stay stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still shows the previous bubble's image and lock state, which is why
        // both are set again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bubble_grid, parent, false);
        ImageView image = view.findViewById(R.id.ivBubble);
        ImageView lock = view.findViewById(R.id.ivBubbleLock);
        Bubble bubble = bubbles[position];
        image.setImageResource(bubble.getDrawableRes());
        // The flag key is the drawable id written as a decimal string, so a drawable id of 42
        // reads key "42". A new TinyDb is built for each row bound.
        boolean unlocked = new TinyDb(context).getBoolean(String.valueOf(bubble.getDrawableRes()));
        // The lock shows only when both conditions hold; with showLock false it is hidden whatever
        // the flag says.
        lock.setVisibility(showLock && !unlocked ? View.VISIBLE : View.GONE);
        return view;
    }
}
