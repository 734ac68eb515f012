/*
 * Shows PortraitItem images in a RecyclerView. A pro badge appears on each pro item that has no
 * true unlock flag in TinyDb under its image path. Taps pass the item and its position to
 * INeonItemClick. This adapter never changes selected itself, so the ivLine marker stays on row 0
 * until selected is changed and the rows are rebound.
 */
package mirodor.camera.pixel.editor.portrait;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.editor.portrait.model.PortraitItem;

import java.util.ArrayList;

public class PortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity mContext;
    ArrayList<PortraitItem> portraitItems = new ArrayList<>();
    RecyclerView recylceView;
    private int itemType;
    boolean isPattern;
    int selected = 0;
    boolean setSelectedView;
    INeonItemClick neonItemClick;

    public PortraitAdapter(INeonItemClick neonItemClick, Activity mContext, ArrayList<PortraitItem> neonItemList) {
        this.portraitItems = neonItemList;
        this.itemType = 0;
        this.setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = mContext;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes of item_frame are not
        // applied. isPattern is passed along but the holder does not use it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null), isPattern);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(portraitItems.get(position));
        // The listener captures the position at bind time and looks the item up again from the
        // list when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PortraitItem neonItem = portraitItems.get(position);
                neonItemClick.onclick(neonItem, position);

            }
        });

        if (selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return portraitItems.size();
    }

    public interface INeonItemClick {
        void onclick(PortraitItem portraitItems, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public View ivLine;
        public TextView proImage;
        private String item;

        public ViewHolder(final View view, boolean isPattern) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.frame_image);
            this.ivLine = view.findViewById(R.id.ivLine);
            this.proImage = (TextView) view.findViewById(R.id.proImage);
        }


        public void setItem(PortraitItem portraitItem) {

            // The badge is hidden when the item is not pro, or when the TinyDb boolean keyed by
            // its image path is true. A new TinyDb is created on every bind.
            if (!portraitItem.isPro() || (new TinyDb(mContext).getBoolean(portraitItem.getIvImage()))) {
                proImage.setVisibility(View.GONE);
            } else {
                proImage.setVisibility(View.VISIBLE);
            }
            // Loads the image from the item's getIvImage path each time the row is bound.
            imageView.setImageBitmap(portraitItem.getBitmapFromAsset(mContext, portraitItem.getIvImage()));

        }
    }
}
