/*
 * Drives a RecyclerView strip of lighten-effect thumbnails built from two segments in a row. The
 * first filterList.size() rows read the parallel lists filterList, filterEffects, catImageId and
 * integers. Later rows read filterL and SubLightenCategory records, at the position minus that
 * size. Binding sets the thumbnail, colour strip, Anton-font label and triangle marker, then the
 * selection tint. The static chk flag makes the selected row's filter_bg overlay toggle on each
 * rebind. setSelected moves the highlight by rebinding all rows, and taps reach the listener
 * registered through setOneItem.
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
import mirodor.camera.pixel.db.SubLightenCategory;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.ArrayList;
import java.util.List;

public class FavLightenAdapter extends RecyclerView.Adapter<FavLightenAdapter.ViewHolder>{

    Context mContext;

    /**
     * Its size marks where the favourites segment starts. filterEffects, catImageId and integers
     * are indexed alongside it, so each needs at least as many entries.
     */
    private List<Bitmap> filterList;

    private final List<String> filterEffects;

    private final ArrayList<String> catImageId;

    /**
     * Defaults to 0, so the first row is tinted until setSelected is called.
     */
    private int selectedPosition;

    private int selectedPosition_one;

    private int selectFilter;

    /**
     * Shared by all FavLightenAdapter instances because it is static. When true, the selected
     * row's overlay flips on each bind instead of being cleared.
     */
    public static boolean chk;

    ClickViewListener clickViewListener;

    /**
     * Read only when abc is false: a value of 1 shows the first-segment triangle, and anything
     * else hides it.
     */
    ArrayList<Integer> integers ;

    List<Bitmap> filterL;

    List<SubLightenCategory> subFilterCategories;

    boolean abc;

    public void setSelectFilter(int selectFilter) {

        this.selectFilter=selectFilter;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    /**
     * Stores the caller's lists by reference. The log line dereferences filterList and
     * filterefectsF, so null for either throws here.
     */
    public FavLightenAdapter(Context mContext, List<Bitmap> filterList, List<String> filterEffects, ArrayList<String> catImageId, ArrayList<Integer> integers, boolean abc, List<Bitmap> filterefectsF, List<SubLightenCategory> subCat) {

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
    public FavLightenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_filter, parent, false);

        return new FavLightenAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavLightenAdapter.ViewHolder holder, int position) {

        Log.e("po",position+"  "+filterList.size());

        // Segment split, for example with 4 lighten items and 2 favourites: positions 0 to 3 bind
        // here and positions 4 and 5 go to the else branch.
        if(position<filterList.size()){

            holder.smallFilter.setImageBitmap(filterList.get(position));

            holder.catImage.setBackgroundColor(Color.parseColor(catImageId.get(position)));

            holder.filterName.setText(filterEffects.get(position));

            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Anton.ttf");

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

                        // With no image set, getDrawable() is null and the chained call throws
                        // NullPointerException. The catch turns that into bitmap == null, which
                        // means the overlay is empty.
                        bitmap = ((BitmapDrawable) holder.filter_bg.getDrawable()).getBitmap();
                    }
                    catch (NullPointerException e) {

                        e.toString();

                    }


                    // Toggles the selection background on and off
                    if(bitmap==null){
                        Log.e("hasDrawable..if",bitmap+":");
                        // The choice depends on the recycled view's current overlay, so repeated
                        // binds of the selected row with chk true alternate between shown and
                        // hidden.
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

                // Every unselected row is reset to the dark colour and an empty overlay, so
                // leftovers from a recycled holder disappear.
                holder.frameLayout.setBackgroundColor((mContext.getResources().getColor(R.color.themeDarkColor)));

                holder.filter_bg.setImageBitmap(null);

            }
        }
        else{

            // Positions past filterList index into the favourite lists
            Log.e("filterL", filterL.size()+"  "+position+"  "+(position-filterList.size()));

            // Second-segment index: with filterList.size() of 4, position 5 reads filterL[1] and
            // subFilterCategories[1].
            holder.smallFilter.setImageBitmap(filterL.get(position-filterList.size()));

            SubLightenCategory cate=  subFilterCategories.get(position-filterList.size());

            holder.catImage.setBackgroundColor(Color.parseColor(cate.getColor()));

            holder.filterName.setText(cate.getImage_name());


            // Only the record's fav value controls the triangle here; abc is ignored in this
            // segment.
            if(cate.getFav()==1) {

                holder.layout_tringle.setVisibility(View.VISIBLE);
            } else{

                holder.layout_tringle.setVisibility(View.GONE);
            }

            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Anton.ttf");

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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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


            // The listener is looked up at tap time, so it can be set after rows are created. A
            // tap before then does nothing.
            PushDownAnim.setPushDownAnimTo(frameLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick","onClick");

                    if (clickViewListener != null) {

                        // A combined index over both segments, for example 5 for the second
                        // favourite after 4 lighten items.
                        int pos = getPosition();
                        clickViewListener.ViewClicked(view,pos);
                    }
                }
            });

            // Allows the holder to be retrieved from the row view with getTag().
            itemView.setTag(this);

        }
        @Override
        public void onClick(View itemView) {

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
        // Item count is both segments added, for example 4 + 2 = 6. subFilterCategories must have
        // at least filterL.size() entries.
        return (this.filterList.size()+filterL.size());
    }

    public void setSelected(int position) {
        // Rebinding every row moves the tint from the old selection to the new one, and with chk
        // true it flips the overlay of the selected row.
        this.selectedPosition=position;
        notifyDataSetChanged();

    }


    public void setSelected_one(int position) {
        this.selectedPosition_one=position;
        notifyDataSetChanged();

    }

    /**
     * Hands back the adapter's own first-segment list, not a copy. It excludes the favourites.
     */
    public List<Bitmap> getList(){
        return filterList;
    }



    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position does.
        return position;
    }


}
