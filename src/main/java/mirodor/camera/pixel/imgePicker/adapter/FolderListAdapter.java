/*
 * RecyclerView adapter for the folder list. setFolders swaps in the given list by reference and
 * redraws every row. Each row shows the folder name, its file count and, when the folder has any
 * files, a centre-cropped Glide cover taken from the folder's first file. A tap hands the folder
 * to the listener.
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
import mirodor.camera.pixel.imgePicker.filter.entity.Directory;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * List of the photo folders: cover (the folder's newest photo), name and photo count.
 */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list so getItemCount works before setFolders is first called.
     */
    private List<Directory<ImageFile>> folders = new ArrayList<>();
    private OnFolderClickListener listener;

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public void setFolders(List<Directory<ImageFile>> folders) {
        // The caller's list is kept as given, not copied. Since there is no diffing, every row is
        // redrawn.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Directory<ImageFile> folder = folders.get(position);
        holder.tvFolderName.setText(folder.getName());
        // The count is the number of files the Directory holds at bind time.
        holder.tvFolderCount.setText(String.valueOf(folder.getFiles().size()));
        // The cover is loaded only when the folder has at least one file.
        if (!folder.getFiles().isEmpty()) {
            Glide.with(context).load(new File(folder.getFiles().get(0).getPath())).centerCrop().into(holder.ivFolderCover);
        }
        // The listener is read at click time, so setting it after rows are bound still takes
        // effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFolderClick(folder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Caches a row's three views so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivFolderCover;
        private final TextView tvFolderName;
        private final TextView tvFolderCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivFolderCover = itemView.findViewById(R.id.ivFolderCover);
            tvFolderName = itemView.findViewById(R.id.tvFolderName);
            tvFolderCount = itemView.findViewById(R.id.tvFolderCount);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick(Directory<ImageFile> folder);
    }
}
