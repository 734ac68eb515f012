/*
 * Feeds a RecyclerView strip of filter thumbnails built from two segments in a row. Rows 0 to
 * filterList.size()-1 come from the parallel lists filterList, filterEffects, catImageId and
 * integers. The rows after them come from filterL and subFilterCategories. Each bind fills one
 * item_bottom_filter row with a thumbnail, a colour strip, a label in the Anton asset font and a
 * triangle marker, then paints the row as selected or not by comparing its position with
 * selectedPosition. Callers move the highlight with setSelected and receive taps through the
 * listener given to setOneItem. The static chk flag decides whether the selected row's filter_bg
 * overlay toggles.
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
import mirodor.camera.pixel.db.SubFilterCategory;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.ArrayList;
import java.util.List;

public class FavFilterAdapter extends RecyclerView.Adapter<FavFilterAdapter.ViewHolder>{

    Context mContext;

    /**
     * Thumbnails for the first segment. Its size is where the second segment begins, and
     * filterEffects, catImageId and integers are read at the same indexes, so they must be at
     * least this long.
     */
    private List<Bitmap> filterList;

    private final List<String> filterEffects;

    /**
     * Colour strings for the first segment, passed to Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse (it accepts forms such as "#RRGGBB" or
     * "#AARRGGBB").
     */
    private final ArrayList<String> catImageId;

    /**
     * Row painted with the tint colour. It starts at 0, the default for an int field, so the first
     * row is highlighted until setSelected is called.
     */
    private int selectedPosition;

    private int selectedPosition_one;

    private int selectFilter;

    /**
     * Static, so one value is shared by every FavFilterAdapter. When true, binding the selected
     * row flips its overlay instead of just clearing it.
     */
    public static boolean chk;

    ClickViewListener clickViewListener;

    /**
     * First-segment marker flags, read only when abc is false: 1 shows the triangle and any other
     * value hides it.
     */
    ArrayList<Integer> integers ;

    List<Bitmap> filterL;

    List<SubFilterCategory> subFilterCategories;

    /**
     * When true, every first-segment row shows the triangle and integers is never read.
     */
    boolean abc;

    public void setSelectFilter(int selectFilter) {

        this.selectFilter=selectFilter;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    /**
     * Keeps the given list references rather than copies. filterList and filterefectsF must be
     * non-null because the log line reads their sizes.
     */
    public FavFilterAdapter(Context mContext, List<Bitmap> filterList, List<String> filterEffects,ArrayList<String> catImageId,ArrayList<Integer> integers,boolean abc,List<Bitmap> filterefectsF,List<SubFilterCategory> subCat) {

        this.mContext=mContext;

        this.filterList=filterList;

        this.filterEffects=filterEffects;

        this.catImageId=catImageId;

        this.integers=integers;

        this.filterL= filterefectsF;

        this.subFilterCategories=subCat;

        this.abc=abc;

        Log.e("1..",filterList.size()+"  "+filterefectsF.size());


    }

    @Override
    public FavFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_filter, parent, false);

        return new FavFilterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavFilterAdapter.ViewHolder holder, int position) {

        Log.e("po",position+"  "+filterList.size());

        // Chooses the segment. For example, with 5 filters and 3 favourites, positions 0 to 4 bind
        // here and positions 5 to 7 take the else branch.
        if(position<filterList.size()){

            holder.smallFilter.setImageBitmap(filterList.get(position));

            holder.catImage.setBackgroundColor(Color.parseColor(catImageId.get(position)));

            holder.filterName.setText(filterEffects.get(position));

            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Anton.ttf");

            holder.filterName.setTypeface(custom_font);

            if(abc){

                holder.layout_tringle.setVisibility(View.VISIBLE);
            }
            else{

                if( integers.get(position)==1){

                    holder.layout_tringle.setVisibility(View.VISIBLE);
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

                        // getDrawable() returns null when the overlay holds no image, so calling
                        // getBitmap on it throws NullPointerException. The catch leaves bitmap
                        // null, which reads as "overlay empty".
                        bitmap = ((BitmapDrawable) holder.filter_bg.getDrawable()).getBitmap();
                    }
                    catch (NullPointerException e) {

                        e.toString();

                    }


                    // Toggles the selection background on and off
                    if(bitmap==null){
                        Log.e("hasDrawable..if",bitmap+":");
                        // The outcome depends on what the recycled view shows now, so each rebind
                        // of the selected row with chk true alternates between showing and hiding
                        // the overlay.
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

                // Unselected rows always get the dark colour and an empty overlay, which clears
                // anything a recycled holder showed at its earlier position.
                holder.frameLayout.setBackgroundColor((mContext.getResources().getColor(R.color.themeDarkColor)));

                holder.filter_bg.setImageBitmap(null);

            }
        }
        else{

            // Positions past filterList index into the favourite lists
            Log.e("filterL", filterL.size()+"  "+position+"  "+(position-filterList.size()));

            // Offset into the second segment: with filterList.size() of 5, position 6 reads
            // filterL[1] and subFilterCategories[1].
            holder.smallFilter.setImageBitmap(filterL.get(position-filterList.size()));

            SubFilterCategory cate=  subFilterCategories.get(position-filterList.size());

            holder.catImage.setBackgroundColor(Color.parseColor(cate.getColor()));

            holder.filterName.setText(cate.getImage_name());


            // Here the triangle follows only the record's fav value; abc does not apply to this
            // segment.
            if(cate.getFav()==1) {

                holder.layout_tringle.setVisibility(View.VISIBLE);
            } else{

                holder.layout_tringle.setVisibility(View.GONE);
            }

            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Anton.ttf");

            holder.filterName.setTypeface(custom_font);

            if ( position  == selectedPosition ) {


                holder.frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tintColor));

                if (chk==true) {

                    Bitmap  bitmap=null;

                    try {

                        bitmap = ((BitmapDrawable) holder.filter_bg.getDrawable()).getBitmap();
                    }
                    catch (NullPointerException e) {

                        e.toString();

                    }


                    if(bitmap==null){
                        Log.e("hasDrawable..if",bitmap+":");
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
                holder.frameLayout.setBackgroundColor((mContext.getResources().getColor(R.color.themeDarkColor)));

                holder.filter_bg.setImageBitmap(null);

            }

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

         ImageView smallFilter;

         LinearLayout catImage;

         FrameLayout frameLayout;

         TextView filterName;

         ImageView filter_bg ;

         TriangleShapeView layout_tringle;


        ViewHolder(final View itemView) {
            super(itemView);

            smallFilter=(ImageView)itemView.findViewById(R.id.small_filter);
            catImage=(LinearLayout) itemView.findViewById(R.id.cateImage);
            frameLayout=(FrameLayout)itemView.findViewById(R.id.frame_layout);
            filterName=(TextView)itemView.findViewById(R.id.filter_name);
            filter_bg=(ImageView)itemView.findViewById(R.id.filter_bg);
            layout_tringle=(TriangleShapeView) itemView.findViewById(R.id.layout_tringle);


            // The tap goes through PushDownAnim's press animation. The listener field is read at
            // tap time, so setOneItem can be called after rows exist, and a tap with no listener
            // set does nothing.
            PushDownAnim.setPushDownAnimTo(frameLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick","onClick");

                    if (clickViewListener != null) {

                        // The position is counted over both segments, for example 6 for the second
                        // favourite when there are 5 filters.
                        int pos = getPosition();
                        clickViewListener.ViewClicked(view,pos);
                    }
                }
            });

            // Lets code that holds only the row view get its holder back through getTag().
            itemView.setTag(this);

        }
        @Override
        public void onClick(View itemView)
        {

            filter_bg.setVisibility(View.VISIBLE);
        }




    }

    public void setOneItem(ClickViewListener clickViewListener) {

        this.clickViewListener=clickViewListener;

    }


    public interface ClickViewListener {
        void ViewClicked(View view, int position);
    }

    @Override
    public int getItemCount() {
        // Both segments together, for example 5 + 3 = 8. subFilterCategories must be at least as
        // long as filterL.
        return (this.filterList.size()+filterL.size());
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old row loses its tint and the new row gains
     * it. With chk true, this rebind is also what flips the overlay.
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
     * Returns the adapter's own first-segment list, not a copy and without the favourites. Edits
     * to it appear after the next notify.
     */
    public List<Bitmap> getList(){
        return filterList;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }


}
