/*
 * Shows NeonCategory names as selectable text tabs, marking one row by making its ivLine view
 * visible and hiding it on the rest. Selection lives in the selected field, which starts at 0 so
 * the first category is marked at first. Tapping a row records its position and rebinds every row
 * through notifyDataSetChanged so the marker moves. The tapped category is then passed to the
 * INeonItemClick callback.
 */
package mirodor.camera.pixel.editor.neon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.neon.model.NeonCategory;

import java.util.ArrayList;

public class NeonCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NeonCategory> neonItemList = new ArrayList<>();
    public Context mContext;
    INeonItemClick neonItemClick;
    /**
     * Shared by all rows. With an empty list, the value 0 never matches a bound position, so
     * nothing is marked.
     */
    int selected = 0;

    public NeonCategoryAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonCategory> neonItemList) {
        this.neonItemList = neonItemList;
        this.neonItemClick = neonItemClick;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_neon_, null));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.setItem(this.neonItemList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                // Without this call, only rows bound later would reflect the new selection, and
                // the previously marked row would keep its line.
                notifyDataSetChanged();
                NeonCategory item = neonItemList.get(position);

                neonItemClick.onclick(item);
            }
        });
        // Example: after a tap on position 2, rows 0, 1 and 3 bind with their line INVISIBLE and
        // row 2 binds with it VISIBLE.
        if (selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLine.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return this.neonItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public TextView imageView;
        private String item;
        public View ivLine;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.fontView);
            ivLine = view.findViewById(R.id.ivLine);
        }

        public void setItem(NeonCategory item) {


            imageView.setText(item.getName());

        }
    }

    public interface INeonItemClick {
        void onclick(NeonCategory obj);
    }
}
