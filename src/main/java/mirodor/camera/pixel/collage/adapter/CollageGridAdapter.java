/*
 * Presents an array of WBRes entries as icon cells inflated from item_collagegrid, and reports
 * taps by position. Binding cell i shows the bitmap returned by mainFunctions[i].getIconBitmap()
 * and attaches a click handler. A tap saves i in selected_position, triggers notifyDataSetChanged
 * so every cell is rebound, and then passes i to the ClickLisetnerGridView when one has been
 * registered. The listener receives only the index, so the caller looks up the chosen WBRes in the
 * same array.
 */
package mirodor.camera.pixel.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collage.WB.WBRes;
import mirodor.camera.pixel.collage.listener.ClickLisetnerGridView;

public class CollageGridAdapter extends RecyclerView.Adapter<CollageGridAdapter.MyViewHolder> {
    Context context;
    int selected_position;
    ClickLisetnerGridView clickLisetnerView;
    private WBRes[] mainFunctions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            imagetemplate = (ImageView) view.findViewById(R.id.imageIcon);
        }
    }

    public CollageGridAdapter() {
    }

    public CollageGridAdapter(Context context, WBRes[] mainFunctions) {
        this.context = context;
        this.mainFunctions = mainFunctions;
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.setIsRecyclable(false);
        // Each bind asks the WBRes for its icon bitmap; the returned bitmap is what the cell
        // shows.
        myViewHolder.imagetemplate.setImageBitmap(this.mainFunctions[i].getIconBitmap());
        myViewHolder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CollageGridAdapter.this.selected_position = i;
                CollageGridAdapter.this.notifyDataSetChanged();
                // A missing listener is tolerated; the tap still updates selected_position and
                // redraws.
                if (CollageGridAdapter.this.clickLisetnerView != null) {
                    CollageGridAdapter.this.clickLisetnerView.onClickGrid(i);
                }
            }
        });
    }

    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerGridView) {
        this.clickLisetnerView = clickLisetnerGridView;
    }

    /**
     * Looks up a drawable resource ID by name in this app's package; Android yields 0 for an
     * unknown name.
     */
    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    /**
     * The count equals the WBRes array length, so the two-argument constructor must be used before
     * the adapter is attached.
     */
    public int getItemCount() {
        return this.mainFunctions.length;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collagegrid, viewGroup, false));
    }
}
