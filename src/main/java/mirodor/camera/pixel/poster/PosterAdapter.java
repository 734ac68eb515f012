/*
 * Shows the poster templates as a row of icons, marking the selected one and any locked pro item,
 * and reports taps to a listener. Icons come from the files dir when a file named after the item
 * exists, otherwise from the item's icon URL. The selected index starts at 0, and each tap moves
 * it and rebinds every row before notifying the listener.
 */
package mirodor.camera.pixel.poster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.poster.data.ItemsItem;

import java.io.File;
import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {

    private List<ItemsItem> fontPicker;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row; starts at 0, the item the activity renders first.
     */
    int selected = 0;

    // data is passed into the constructor
    public PosterAdapter(Context context, List<ItemsItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fontPicker = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_poster, parent, false);
        return new ViewHolder(view);
    }

    // binds the icon, pro badge and selection state to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The local file is keyed by the item's name, not by its icon URL.
        if (new File(context.getFilesDir(), fontPicker.get(position).getName()).exists()) {
            Glide.with(context).load(new File(context.getFilesDir(), fontPicker.get(position).getName())).into(holder.image);
        } else {
            Glide.with(context).load(fontPicker.get(position).getIconUrl()).into(holder.image);
        }

        // The badge shows only for pro items with no true flag stored under their id; a new TinyDb
        // is created on each bind.
        if (fontPicker.get(position).getAvailableType().equalsIgnoreCase("pro") && !new TinyDb(context).getBoolean(fontPicker.get(position).getItemId())) {
            holder.proImage.setVisibility(View.VISIBLE);
        } else {
            holder.proImage.setVisibility(View.GONE);
        }

        if (position == selected) {
            holder.cardSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardSelected.setVisibility(View.GONE);
        }

        // position is the value captured at bind; notifyDataSetChanged rebinds all rows, so only
        // the new selection keeps its highlight frame.
        holder.image.setOnClickListener(v -> {
            selected = position;
            notifyDataSetChanged();
            // Clicks made before a listener is set still move the selection.
            if (onFontPickerClickListener != null)
                onFontPickerClickListener.onPosterClick(fontPicker.get(position));
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return fontPicker.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView proImage;
        private CardView cardSelected;
        private FrameLayout linerlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            linerlayout = itemView.findViewById(R.id.linerlayout);
            image = itemView.findViewById(R.id.image);
            proImage = itemView.findViewById(R.id.proImage);
            cardSelected = itemView.findViewById(R.id.cardSelected);
        }

    }

    // allows clicks events to be caught
    private OnPosterClickListener onFontPickerClickListener;


    // called when a poster item is clicked
    public interface OnPosterClickListener {
        void onPosterClick(ItemsItem posterObject);
    }

    public void setOnFontPickerClickListener(OnPosterClickListener onFontPickerClickListener) {
        this.onFontPickerClickListener = onFontPickerClickListener;
    }
}
