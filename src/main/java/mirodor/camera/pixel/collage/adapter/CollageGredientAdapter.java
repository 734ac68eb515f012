/*
 * Lists gradient drawable resource IDs as image cells inflated from item_collagegredient, and
 * reports taps by position. Binding cell i loads mainFunctions[i] and installs a click handler. A
 * tap records i as selected_position, calls notifyDataSetChanged so every visible cell is rebound,
 * and then forwards i to the registered ClickLisetnerGridView, if any. Only the index leaves the
 * adapter, so the caller must map it back to its own copy of the array.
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

public class CollageGredientAdapter extends RecyclerView.Adapter<CollageGredientAdapter.MyViewHolder> {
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

    public CollageGredientAdapter() {
    }

    public CollageGredientAdapter(Context context, int[] mainFunctions) {
        this.context = context;
        this.mainFunctions = mainFunctions;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.setIsRecyclable(false);
        // mainFunctions[i] must be a valid drawable resource ID; it is not checked here.
        myViewHolder.imagetemplate.setImageResource(this.mainFunctions[i]);
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CollageGredientAdapter.this.selected_position = i;
                CollageGredientAdapter.this.notifyDataSetChanged();
                // The listener is optional; without one a tap only records the position and
                // redraws.
                if (CollageGredientAdapter.this.clickLisetnerView != null) {
                    CollageGredientAdapter.this.clickLisetnerView.onClickGrid(i);
                }
            }
        });
    }

    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerGridView) {
        this.clickLisetnerView = clickLisetnerGridView;
    }

    /**
     * Maps a drawable name to its resource ID within this app's package; Android returns 0 if the
     * name is unknown.
     */
    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    /**
     * One cell per array entry; the array comes from the two-argument constructor, which must be
     * used before the adapter is attached.
     */
    public int getItemCount() {
        return this.mainFunctions.length;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collagegredient, viewGroup, false));
    }
}
