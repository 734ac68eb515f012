/*
 * Adapter for the photo grid that also owns the selection. toggle is the only method here that
 * changes it. It finds the file by path in the ordered selected list, then removes it or appends
 * it, refusing with a toast once maxNumber is reached. It also sets the file's selected flag,
 * redraws every row and reports the new count. Each bind works out the order badge from the
 * position in that list, so removing a photo renumbers those chosen after it.
 */
package mirodor.camera.pixel.imgePicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.imgePicker.ToastUtil;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * Grid of the photos of one folder. A tap selects a photo, up to maxNumber of them (a toast
 * refuses more), or unselects it; a selected photo is shaded and shows its place in the selection
 * order (1, 2, ...), the order the result keeps.
 */
public class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.ViewHolder> {
    private final Context context;
    private List<ImageFile> files = new ArrayList<>();
    /**
     * Kept in the order chosen. getSelected returns this same list, not a copy.
     */
    private final ArrayList<ImageFile> selected = new ArrayList<>();
    /**
     * With 9, the tenth attempt to add a photo is refused.
     */
    private final int maxNumber;
    private OnSelectStateListener listener;

    public ImagePickAdapter(Context context, int maxNumber) {
        this.context = context;
        this.maxNumber = maxNumber;
    }

    public void setFiles(List<ImageFile> files) {
        // The selection is kept when the files change, since matching is done by path.
        this.files = files;
        notifyDataSetChanged();
    }

    public ArrayList<ImageFile> getSelected() {
        return selected;
    }

    public void setOnSelectStateListener(OnSelectStateListener listener) {
        this.listener = listener;
    }

    public void toggle(ImageFile file) {
        // Matching by path means the same photo still matches when it comes in as a different
        // ImageFile object, for example from another folder or a reload.
        int index = indexOfSelected(file);
        if (index >= 0) {
            selected.remove(index);
            file.setSelected(false);
        } else if (selected.size() >= maxNumber) {
            ToastUtil.getInstance(context).showToast(context.getString(R.string.picker_max_number, maxNumber));
            return;
        } else {
            file.setSelected(true);
            selected.add(file);
        }
        // Every row is redrawn because badges shift. With A, B and C selected, removing A turns B
        // into 1 and C into 2.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectStateChanged(selected.size());
        }
    }

    private int indexOfSelected(ImageFile file) {
        for (int i = 0; i < selected.size(); i++) {
            // A linear scan, run once per toggle and once for each bound row.
            if (selected.get(i).getPath().equals(file.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageFile file = files.get(position);
        Glide.with(context).load(new File(file.getPath())).placeholder(R.drawable.picker_bg_placeholder).centerCrop().into(holder.ivImage);
        int order = indexOfSelected(file);
        holder.vShadow.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        holder.tvOrder.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden. Adding 1 makes the first selection show
        // 1.
        holder.tvOrder.setText(String.valueOf(order + 1));
        // The click handler captures this row's file, so a rebind replaces it with the new file.
        holder.itemView.setOnClickListener(v -> toggle(file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final View vShadow;
        private final TextView tvOrder;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            vShadow = itemView.findViewById(R.id.vShadow);
            tvOrder = itemView.findViewById(R.id.tvOrder);
        }
    }

    public interface OnSelectStateListener {
        void onSelectStateChanged(int selectedCount);
    }
}
