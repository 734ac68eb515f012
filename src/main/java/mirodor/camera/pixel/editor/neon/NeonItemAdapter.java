/*
 * Feeds a RecyclerView with NeonItem icons in item_frame cells and forwards each tap to the
 * INeonItemClick callback supplied at construction. For every bound position, ViewHolder.setItem
 * draws the item's icon bitmap and decides whether the pro badge is shown. onBindViewHolder then
 * installs a click listener that sends the item and its index to the callback. The adapter keeps
 * the caller's list object, so entries the caller adds or removes count toward getItemCount once
 * the adapter is notified.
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
import mirodor.camera.pixel.editor.neon.model.NeonItem;

import java.util.ArrayList;

public class NeonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NeonItem> neonItemList = new ArrayList<>();
    public Activity mContext;
    boolean isPattern;
    private int itemType;
    RecyclerView recylceView;
    INeonItemClick neonItemClick;
    boolean setSelectedView;

    /**
     * The Activity context is needed because setItem builds a TinyDb from it and passes it to
     * NeonItem.getIconBitmap.
     */
    public NeonItemAdapter(INeonItemClick neonItemClick, Activity context, ArrayList<NeonItem> neonItemList) {
        this.neonItemList = neonItemList;
        this.itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null), this.isPattern);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ViewHolder) holder).setItem(this.neonItemList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NeonItem item = NeonItemAdapter.this.neonItemList.get(position);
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

        public void setItem(NeonItem item) {
            // Items that aren't pro never show the badge. Pro items show it unless TinyDb reports
            // true under the item's iconFilePath key.
            if (item.isPro() && !new TinyDb(mContext).getBoolean(item.iconFilePath)) {
                proImage.setVisibility(View.VISIBLE);
            } else {
                proImage.setVisibility(View.GONE);
            }
            // The icon is fetched synchronously at each bind on the main thread, so a recycled
            // view gets its bitmap replaced each time it shows a new position.
            imageView.setImageBitmap(item.getIconBitmap(mContext));
        }
    }

    public interface INeonItemClick {
        void onclick(NeonItem obj, int position);
    }
}
