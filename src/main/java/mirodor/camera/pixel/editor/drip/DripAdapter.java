/*
 * Shows a horizontal list of Driptem thumbnails and reports taps back to the screen that owns it.
 * Each bind loads the thumbnail from assets and decides whether to show the pro badge and the
 * selection line. A tap calls INeonItemClick.onclick with the item and the position that was
 * bound. The badge depends on a boolean stored in TinyDb under the item's getIvImage() key, which
 * the unlock flow writes.
 */
package mirodor.camera.pixel.editor.drip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;

import java.util.ArrayList;

public class DripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Driptem> portraitItems = new ArrayList();
    boolean isPattern;
    RecyclerView recylceView;
    private int itemType;
    boolean setSelectedView;
    INeonItemClick neonItemClick;
    public Activity mContext;
     /**
      * Index of the row that shows ivLine; it starts at 0, so the first row is marked.
      */
     int selected = 0;


    public interface INeonItemClick {
        public void onclick(Driptem album, int pos);
    }


    public DripAdapter(INeonItemClick neonItemClick, Activity mContext, ArrayList<Driptem> portraitCategories) {
        portraitItems = portraitCategories;
        itemType = 0;
        setSelectedView = true;
        this.neonItemClick = neonItemClick;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflating with a null parent means the root layout_* attributes of item_frame are not
        // applied against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null);
        return new ViewHolder(inflate, isPattern);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(portraitItems.get(position));

        // The listener is replaced on every bind, so a recycled holder always reports the item at
        // the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Driptem neonItem = portraitItems.get(position);
                neonItemClick.onclick(neonItem, position);
            }
        });

        // Both branches set visibility because holders are reused; a recycled row that once showed
        // the line would otherwise keep it.
        if (selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else viewHolder.ivLine.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return portraitItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public ImageView imageView;
        public View ivLine;
        private String item;
        public TextView proImage;

        public ViewHolder(View view, boolean isPatternTem) {
            super(view);
            imageView = view.findViewById(R.id.frame_image);
            ivLine = view.findViewById(R.id.ivLine);
            proImage = view.findViewById(R.id.proImage);

        }

        /**
         * A pro item shows the badge only while its TinyDb flag is false. For example, a pro item
         * that is not yet unlocked shows the badge, and after a rewarded unlock stores true it is
         * hidden.
         */
        public void setItem(Driptem item) {
            if (item.isPro()) {
                TinyDb tinyDb = new TinyDb(mContext);

                if (!tinyDb.getBoolean(item.getIvImage())) {
                    proImage.setVisibility(View.VISIBLE);
                } else proImage.setVisibility(View.GONE);

            } else {
                proImage.setVisibility(View.GONE);

            }


            // A mask image is preferred as the thumbnail; getIvImage() is the fallback when
            // getMaskImage() is null.
            if (item.getMaskImage() == null) {
                imageView.setImageBitmap(item.getBitmapFromAsset(mContext, item.getIvImage()));
            } else
                imageView.setImageBitmap(item.getBitmapFromAsset(mContext, item.getMaskImage()));

        }

    }
}
