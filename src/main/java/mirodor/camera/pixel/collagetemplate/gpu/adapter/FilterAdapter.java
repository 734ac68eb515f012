/*
 * Shows a single list of filter thumbnails in a RecyclerView, one item_bottom_filter row per entry
 * of filterList, with labels, colours and marker flags read from parallel lists at the same index.
 * Each bind sets the thumbnail, the parsed colour strip, the Anton-font label and the triangle,
 * then the tint for the row equal to selectedPosition. The static chk flag toggles that row's
 * filter_bg overlay. Taps and long presses on a row's frame reach the listeners set through
 * setOneItem and setLongOneItem, with the row's position. offlineFavourite empties the marker list
 * so that, with abc false, every triangle is hidden.
 */
package mirodor.camera.pixel.collagetemplate.gpu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    Context mContext;

    private List<Bitmap> filterList;

    private final List<String> filterEffects;

   /**
    * Colour strings parsed by Color.parseColor on each bind. One that cannot be parsed throws
    * IllegalArgumentException.
    */
   private final ArrayList<String> catImageId;

    private int selectedPosition;

    private int selectedPosition_one;

    private int selectFilter;

    /**
     * Static, so shared by every FilterAdapter. When true, the selected row's overlay flips on
     * each bind.
     */
    public static boolean chk;

    ClickViewListener clickViewListener;

    LongClickViewListener longClickViewListener;

    /**
     * Marker flags by position: 1 shows the triangle. An empty list hides every triangle, and a
     * non-empty list must have an entry for every row.
     */
    ArrayList<Integer> integers ;
    /**
     * When true, every row shows the triangle and integers is skipped.
     */
    boolean abc;

    public void setSelectFilter(int selectFilter) {

        this.selectFilter=selectFilter;
    }

    public int getSelectFilter() {
        return selectFilter;
    }


    public FilterAdapter(Context mContext, List<Bitmap> filterList, List<String> filterEffects,ArrayList<String> catImageId,ArrayList<Integer> integers,boolean abc) {

        this.mContext=mContext;

        this.filterList=filterList;

        this.filterEffects=filterEffects;

        this.catImageId=catImageId;

        this.integers=integers;

        this.abc=abc;
    }

    /**
     * Clears the caller's list in place and then adopts that same object, so both sides end up
     * with one empty list. The full rebind then hides all triangles unless abc is true.
     */
    public void offlineFavourite(ArrayList<Integer> portraitCur) {

        portraitCur.clear();

        this.integers=portraitCur;

        notifyDataSetChanged();

    }

    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_filter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ViewHolder holder, int position) {

        // filterEffects and catImageId are read at the same position, so they must be at least as
        // long as filterList.
        holder.smallFilter.setImageBitmap(filterList.get(position));

        holder.catImage.setBackgroundColor(Color.parseColor(catImageId.get(position)));

        holder.filterName.setText(filterEffects.get(position));

        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Anton.ttf");

        holder.filterName.setTypeface(custom_font);


        if(abc){

            holder.layout_tringle.setVisibility(View.VISIBLE);
        }
        else{
            // With integers empty, the triangle is hidden.
            if(!integers.isEmpty()){

                // A non-empty list shorter than the rows fails here. For example, 3 flags with 5
                // rows throws IndexOutOfBoundsException at position 3.
                if( integers.get(position)==1){

                    holder.layout_tringle.setVisibility(View.VISIBLE);
                }
                else{
                    holder.layout_tringle.setVisibility(View.GONE);

                }
            }
            else{
                holder.layout_tringle.setVisibility(View.GONE);
            }
        }


        if ( position  == selectedPosition ){

            holder.frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tintColor));

            if (chk==true) {

                Bitmap bitmap=null;

                try {

                    // getDrawable() is null when the overlay has no image, so getBitmap throws
                    // NullPointerException. The catch keeps bitmap null, meaning "empty".
                    bitmap = ((BitmapDrawable) holder.filter_bg.getDrawable()).getBitmap();
                }
                catch (NullPointerException e) {

                    e.toString();

                }


                // Toggles the selection background on and off
                if(bitmap==null){
                    Log.e("hasDrawable..if",bitmap+":");
                    // Whether the overlay is shown depends on what the recycled view already
                    // holds, so two binds of the selected row with chk true show it and then hide
                    // it.
                    holder.filter_bg.setImageResource(R.drawable.filter_bg);

                } else {

                    Log.e("hasDrawable...else",bitmap+":");
                    holder.filter_bg.setImageBitmap(null);
                }
            }

            else
                holder.filter_bg.setImageBitmap(null);

        }
        else{

            // Resets unselected rows to the dark colour and an empty overlay, clearing anything
            // left from a holder's earlier position.
            holder.frameLayout.setBackgroundColor((mContext.getResources().getColor(R.color.themeDarkColor)));
            holder.filter_bg.setImageBitmap(null);

        }


    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView smallFilter;

        LinearLayout catImage;

        FrameLayout frameLayout;

        TextView filterName;

        ImageView filter_bg ;

        TriangleShapeView layout_tringle;

        LinearLayout lnerlayout;

        ViewHolder(final View itemView) {
            super(itemView);

            smallFilter=(ImageView)itemView.findViewById(R.id.small_filter);
            catImage=(LinearLayout) itemView.findViewById(R.id.cateImage);
            frameLayout=(FrameLayout)itemView.findViewById(R.id.frame_layout);
            filterName=(TextView)itemView.findViewById(R.id.filter_name);
            filter_bg=(ImageView)itemView.findViewById(R.id.filter_bg);
            layout_tringle=(TriangleShapeView) itemView.findViewById(R.id.layout_tringle);
            lnerlayout=(LinearLayout)itemView.findViewById(R.id.lnerlayout);

            // The listener is read when the tap happens, so setOneItem may be called after rows
            // exist. Without a listener, the tap only animates.
            PushDownAnim.setPushDownAnimTo(frameLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("clic",view+"::");
                    if (clickViewListener != null) {

                        int pos = getPosition();
                        Log.e("clic",pos+"  ::");

                        clickViewListener.ViewClicked(view,pos);
                    }
                }
            });

            // Registered after PushDownAnim's click handling on the same frame, and again read at
            // press time.
            frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (longClickViewListener != null) {

                        int pos = getPosition();


                        longClickViewListener.longViewClicked(view,pos);
                    }
                    // Returns false, so the long press is reported as not consumed.
                    return false;
                }
            });
            // Allows the holder to be retrieved from the row view with getTag().
            itemView.setTag(this);


        }
    }

    public void setOneItem(ClickViewListener clickViewListener) {

        this.clickViewListener=clickViewListener;

    }

    public void setLongOneItem(LongClickViewListener longOneItem) {

        this.longClickViewListener=longOneItem;

    }

    public interface LongClickViewListener {
        void longViewClicked(View view, int position);
    }
    public interface ClickViewListener {
        void ViewClicked(View view, int position);
    }
    @Override
    public int getItemCount() {
        // Row count comes only from filterList. The other lists are indexed up to this size.
        return this.filterList.size();
    }

    /**
     * Rebinds all rows so the old selection loses its tint and the new one gains it. With chk
     * true, this rebind also flips the overlay.
     */
    public void setSelected(int position) {
       this.selectedPosition=position;
       notifyDataSetChanged();

    }

    public void setSelected_one(int position) {
        this.selectedPosition_one=position;
        notifyDataSetChanged();

    }

    /**
     * The adapter's own list, not a copy. Changes show after the next notify.
     */
    public List<Bitmap> getList(){
        return filterList;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows move.
        return position;
    }


}
