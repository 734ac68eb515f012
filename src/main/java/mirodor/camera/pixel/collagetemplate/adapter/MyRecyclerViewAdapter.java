/*
 * Shows template previews in item_image rows. Each row loads its preview through Glide from the
 * app's assets, using the template's name. It shows a play icon when the template is locked and
 * TinyDb does not hold true under that name. Taps on the image go to the ItemClickListener set by
 * setClickListener, with the position the row had when it was bound.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.model.Template;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    Context context;
    private List<  Template  > mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Read on every bind: the boolean stored under a template's name decides whether a locked
     * template still shows the play icon.
     */
    TinyDb tinyDB;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<  Template >  data) {
        this.context = context;

        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        tinyDB = new TinyDb(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    // loads the template preview and marks locked templates
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide
                .with(context)
                .load("file:///android_asset/"+mData.get(position).getName()+"preview.png")
                .into(holder.myTextView);
        // The icon needs both conditions: lock equal to 1 and a TinyDb value for the name that is
        // not true.
        if (mData.get(position).getLock()==1 && !tinyDB.getBoolean(mData.get(position).getName())){
            Drawable top = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
            holder.txtFree.setCompoundDrawablesWithIntrinsicBounds (top, null, null, null);
        }else {
            // Holders are reused, so this branch clears any icon left from a locked row bound
            // earlier.
            holder.txtFree.setCompoundDrawables (null, null, null, null);

        }
        // position is captured at bind time, so the click reports the index the row had then;
        // until setClickListener is called, taps do nothing.
        holder.myTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onItemClick(v, position);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView myTextView;
        LinearLayout linearTry;
        TextView txtFree;
        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.imageView);
            linearTry = itemView.findViewById(R.id.linearTry);
            txtFree = itemView.findViewById(R.id.txtFree);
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
