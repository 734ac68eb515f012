/*
 * Shows an array of drawable resource IDs as image cells inflated from item_collagebg, and reports
 * taps by position. Each bind sets the cell's image from mainFunctions[i] and attaches a click
 * handler. A tap stores the position, asks the RecyclerView to rebind every cell, then passes the
 * index to the ClickLisetnerGridView if one is set. The listener is read at tap time, so it may be
 * set before or after binding.
 */
package mirodor.camera.pixel.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collage.listener.ClickLisetnerGridView;

public class CollageBgAdapter extends RecyclerView.Adapter<CollageBgAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    ClickLisetnerGridView clickLisetnerView;
    private int[] mainFunctions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = view.findViewById(R.id.imageIcon);
        }
    }

    public CollageBgAdapter() {
    }

    public CollageBgAdapter(Context context, int[] mainFunctions) {
        this.context = context;
        this.mainFunctions = mainFunctions;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.setIsRecyclable(false);
        // Entry i is used directly as a drawable resource ID, so the array must hold valid IDs.
        myViewHolder.imagetemplate.setImageResource(this.mainFunctions[i]);
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CollageBgAdapter.this.selected_position = i;
                CollageBgAdapter.this.notifyDataSetChanged();
                // A null listener is allowed; the tap then only updates the stored position and
                // redraws.
                if (CollageBgAdapter.this.clickLisetnerView != null) {
                    CollageBgAdapter.this.clickLisetnerView.onClickGrid(i);
                }
            }
        });
    }

    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerGridView) {
        this.clickLisetnerView = clickLisetnerGridView;
    }

    /**
     * Resolves a drawable name to its resource ID in this app's package; Android returns 0 when no
     * drawable has that name.
     */
    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    /**
     * The count comes from the array given to the two-argument constructor, which must be used
     * before the adapter is attached.
     */
    public int getItemCount() {
        return this.mainFunctions.length;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collagebg, viewGroup, false));
    }
}
