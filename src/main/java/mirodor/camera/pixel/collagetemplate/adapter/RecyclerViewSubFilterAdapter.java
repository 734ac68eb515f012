/*
 * Shows a filter strip. Row 0 is a fixed "none" entry, and the later rows are SubFilterCategory
 * items, each drawn over an optional preview bitmap. Row n shows moviesList item n − 1, so
 * getItemCount adds one to the list size. The selection is kept by name in selectedName. A tap or
 * long press on an item stores its name, refreshes the rows so only matching rows show the
 * layoutClickFilter overlay, and notifies ClickListener. A tap on row 0 resets the selection and
 * calls callback with null.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.db.SubFilterCategory;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.List;

public class RecyclerViewSubFilterAdapter extends
        RecyclerView.Adapter<RecyclerViewSubFilterAdapter.MyViewHolder> {

    private List<SubFilterCategory> moviesList;
    ClickListener myListener;
    String selectedName ="";
    private Context context;
    /**
     * Indexed like moviesList, not like adapter positions: list item n − 1 pairs with bitmaps[n −
     * 1].
     */
    Bitmap[] bitmaps;

    /**
     * Leaves moviesList null, so setData must supply a list before the RecyclerView asks for the
     * count.
     */
    public RecyclerViewSubFilterAdapter(Context context) {
        this.context = context;
    }

    public RecyclerViewSubFilterAdapter(Context context, List<SubFilterCategory> moviesList,  Bitmap[] bitmap) {
        this.context = context;
        this.moviesList = moviesList;
        this.bitmaps = bitmap;
    }

    /**
     * Replaces the items but keeps the bitmaps and selectedName, so previews are matched by index
     * and selection by name against the new list.
     */
    public void   setData(List<SubFilterCategory> moviesList) {

        this.moviesList = moviesList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ImageView image;
        ImageView filter_bg;
        LinearLayout catImage;
        FrameLayout frameLayout;
        ImageView layoutClickFilter;
        private final TriangleShapeView layout_tringle;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.small_filter);
            catImage =view.findViewById(R.id.cateImage);
            frameLayout =view.findViewById(R.id.frame_layout);
            textView = view.findViewById(R.id.filter_name);
            filter_bg = view.findViewById(R.id.filter_bg);
            layout_tringle = (TriangleShapeView) view.findViewById(R.id.layout_tringle);
            layoutClickFilter = (ImageView) view.findViewById(R.id.layoutClickFilter);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from( parent.getContext())
                .inflate(R.layout.item_bottom_filter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,  int position) {


        // Row 0 resets every part that item rows set (label, preview, overlay, triangle,
        // long-press handler), so a holder reused from an item row shows nothing of that item.
        if (position==0){
            holder.filter_bg.setImageResource(R.drawable.none);
            holder.layoutClickFilter.setVisibility(View.GONE);
            holder.textView.setText("");
            holder.image.setImageDrawable(null);
            holder.layout_tringle.setVisibility(View.GONE);
            holder.filter_bg.setOnLongClickListener(null);
            holder.filter_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts selectedName back to its starting value; callback(null) tells the
                    // listener that no filter is chosen.
                    selectedName ="";
                    notifyDataSetChanged();
                    if (myListener!=null){
                        myListener.callback(null);
                    }
                }
            });
        }else {
            // Skips the "none" row: position 3 reads moviesList.get(2) and bitmaps[2].
            int  positionNew  = position-1;
            // Clears the "none" image that row 0 may have left on this reused holder.
            holder.filter_bg.setImageResource(0);
            final SubFilterCategory movie = moviesList.get(positionNew);
            holder.textView.setText(movie.getImage_name());


            // Only a fav value of 1 shows the triangle marker.
            if (movie.getFav() ==1){
                holder.layout_tringle.setVisibility(View.VISIBLE);
            }else {
                holder.layout_tringle.setVisibility(View.GONE);
            }

            // Matching is by name, so items that share a name all show the overlay together.
            if (selectedName.equals(movie.getImage_name())){
                holder.layoutClickFilter.setVisibility(View.VISIBLE);
            }else {
                holder.layoutClickFilter.setVisibility(View.GONE);
            }

            // Copies position into a final local so the anonymous listeners below can use it.
            final int finalPosition = position;
            holder.filter_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedName = movie.getImage_name();
                    notifyDataSetChanged();
                    notifyItemChanged(finalPosition);
                    if (myListener!=null){
                        myListener.callback(movie);
                    }
                }
            });

            // bitmaps is optional and may be shorter than the list; those rows show no
            // preview.
            if (bitmaps!=null && positionNew<bitmaps.length){
                holder.image.setImageBitmap(bitmaps[positionNew]);
            } else {
                holder.image.setImageDrawable(null);
            }

            // Returning true consumes the long press, so no tap follows it; item rows get both
            // handlers set again on every bind.
            holder.filter_bg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    selectedName = movie.getImage_name();
                    notifyItemChanged(finalPosition);
                    notifyDataSetChanged();
                    if (myListener!=null){
                        myListener.longCLick(movie);
                    }
                    return true;
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // One more than the list size for the "none" row, so an empty list still gives one row.
        return moviesList.size()+1;
    }

    public void setMylisterner(ClickListener myListener) {
        this.myListener =myListener;
    }

    public  interface ClickListener {
        void callback(SubFilterCategory movie);
        void longCLick(SubFilterCategory movie);
    }
}
