/*
 * Lists NeonBackgroundCategory names as text tabs in a RecyclerView and marks one of them as
 * selected by showing its ivLine view. The adapter-wide selected index starts at 0, so the first
 * category is marked before any tap. A tap stores the new index and calls notifyDataSetChanged so
 * every visible row rebinds and checks its marker again. It then reports the category to the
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
import mirodor.camera.pixel.editor.neon.model.NeonBackgroundCategory;

import java.util.ArrayList;

public class NeonBackgroundCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NeonBackgroundCategory> neonItemList = new ArrayList<>();
    public Context mContext;
    INeonItemClick neonItemClick;
    /**
     * Position of the marked row. Only one row can be marked at a time, because every bind
     * compares against this single value.
     */
    int selected = 0;

    public NeonBackgroundCategoryAdapter(INeonItemClick neonItemClick, Context context, ArrayList<NeonBackgroundCategory> neonItemList) {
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
                // Rebinding all rows is what clears the marker on the previously selected row;
                // without it the old line would stay visible.
                notifyDataSetChanged();
                NeonBackgroundCategory item = neonItemList.get(position);

                neonItemClick.onclick(item);
            }
        });
        if (selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout, so marked and
            // unmarked rows keep the same size.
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

        public void setItem(NeonBackgroundCategory item) {


            imageView.setText(item.getName());

        }
    }

    public interface INeonItemClick {
        void onclick(NeonBackgroundCategory obj);
    }
}
