/*
 * Feeds a RecyclerView with NeonBackground thumbnails, one item_frame cell per list entry, and
 * forwards taps to the INeonItemClick callback given at construction. onBindViewHolder hands each
 * entry to ViewHolder.setItem, which draws the thumbnail from assets and toggles a pro badge. It
 * then attaches a click listener that passes the entry and its position back. The list is held by
 * reference, so it must stay in step with the notifications sent to the adapter.
 */
package mirodor.camera.pixel.editor.neon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.editor.neon.model.NeonBackground;

import java.util.ArrayList;

public class NeonBackgrondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NeonBackground> neonItemList = new ArrayList<>();
    public Activity mContext;
    boolean isPattern;
    private int itemType;
    RecyclerView recylceView;
    INeonItemClick neonItemClick;
    boolean setSelectedView;

    /**
     * Stores the caller's list object itself rather than a copy, so the caller's later changes
     * show up here once the adapter is notified.
     */
    public NeonBackgrondAdapter(INeonItemClick neonItemClick, Activity context, ArrayList<NeonBackground> neonItemList) {
        this.neonItemList = neonItemList;
        this.itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every row uses the same item_frame layout, whatever the viewType.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null), this.isPattern);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ViewHolder) holder).setItem(this.neonItemList.get(position));

        // The listener reads the entry again when tapped, using the bound position, so the
        // callback gets whatever the list holds at that index at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NeonBackground item = NeonBackgrondAdapter.this.neonItemList.get(position);
                neonItemClick.onclick(item, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return this.neonItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public TextView proImage;
        private String item;

        public ViewHolder(View view, boolean isPattern) {
            super(view);
            imageView = view.findViewById(R.id.frame_image);
            proImage = view.findViewById(R.id.proImage);
        }

        public void setItem(NeonBackground item) {
            // The badge shows only for pro items whose background key does not read true in
            // TinyDb. For items that aren't pro, the store is never consulted because of the
            // short-circuit.
            if (item.isPro() && !new TinyDb(mContext).getBoolean(item.getIvBackground())) {
                proImage.setVisibility(View.VISIBLE);
            } else {
                proImage.setVisibility(View.GONE);
            }

            imageView.setImageBitmap( item.getBitmapFromAsset(mContext,item.getThumb()));

        }
    }

    public interface INeonItemClick {
        void onclick(NeonBackground obj, int position);
    }
}
