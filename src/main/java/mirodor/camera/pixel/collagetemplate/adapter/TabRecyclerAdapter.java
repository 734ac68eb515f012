/*
 * Shows template category tabs as text items, with one tab highlighted. The index in select starts
 * at 0, so the first tab is highlighted before any tap. A tap first tells the ItemClickListener
 * the tapped position, then stores that position in select and rebinds all rows so the highlight
 * moves.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.WB.AllTemplate;

import java.util.List;

public class TabRecyclerAdapter extends RecyclerView.Adapter<TabRecyclerAdapter.ViewHolder> {

    Context context;
    private List<  AllTemplate> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * An index into mData, not a name; it is not adjusted when the data changes, so a shorter list
     * can leave no tab highlighted.
     */
    int select =0;
    TinyDb tinyDB;


    // data is passed into the constructor
    public TabRecyclerAdapter(Context context, List<  AllTemplate>  data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        tinyDB = new TinyDb(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tab_template, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.txtFree.setText(mData.get(position).getName());

        if (position==select){
            holder.layoutMain.setBackgroundResource(R.drawable.tab_select);
        }else {
            // Resource 0 removes the background, so a reused holder drops the highlight of the row
            // it showed before.
            holder.layoutMain.setBackgroundResource(0);
        }

        // The listener runs before select changes, so during onItemClick the previous tab is still
        // the highlighted one.
        holder.layoutMain.setOnClickListener(view -> {
            if (mClickListener != null) mClickListener.onItemClick(view, position);
            select =position;
            notifyDataSetChanged();
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout layoutMain;
        TextView txtFree;

        ViewHolder(View itemView) {
            super(itemView);

            txtFree = itemView.findViewById(R.id.txtFree);
            layoutMain = itemView.findViewById(R.id.layoutMain);
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
