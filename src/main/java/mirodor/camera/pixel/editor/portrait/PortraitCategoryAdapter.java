/*
 * Lists PortraitItemCategory names as text tabs in a RecyclerView and marks the chosen one with
 * ivLine. A tap stores the position in selected and calls notifyDataSetChanged so every row
 * rebinds and only that row shows the line. It then hands the category to INeonItemClick.
 */
package mirodor.camera.pixel.editor.portrait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.portrait.model.PortraitItemCategory;

import java.util.ArrayList;

public class PortraitCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<PortraitItemCategory> neonItemList = new ArrayList<>();
    /**
     * Index of the marked tab. It starts at 0, so the first category is marked before any tap.
     */
    int selected = 0;
    INeonItemClick neonItemClick;
    public Context mContext;

    public PortraitCategoryAdapter(INeonItemClick neonItemClick, Context mContext, ArrayList<PortraitItemCategory> neonItemList) {
        this.neonItemList = neonItemList;
        this.neonItemClick = neonItemClick;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root layout_ attributes of item_neon_ are not applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_neon_, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setItem(neonItemList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected must be updated before notifyDataSetChanged so the rebinds see the new
                // value.
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));


            }
        });

        // Both branches set the visibility explicitly, because a recycled holder may still show
        // the line from its previous row.
        if (selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return neonItemList.size();
    }

    public interface INeonItemClick {
        void onclick(PortraitItemCategory neonItems);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public TextView imageView;
        public View ivLine;
        private String item;

        public ViewHolder(final View view) {
            super(view);
            this.imageView = (TextView) view.findViewById(R.id.fontView);
            this.ivLine = view.findViewById(R.id.ivLine);


        }

        public void setItem(PortraitItemCategory portraitItemCategory) {
            imageView.setText(portraitItemCategory.getName());

        }
    }
}
