/*
 * Shows a grid of sticker images in a RecyclerView and reports taps to a callback. The caller
 * passes in the list, the host RecyclerView, a flag that picks one of two item layouts, and a
 * Callback. onCreateViewHolder inflates the chosen layout. onBindViewHolder decodes each item's
 * file path into the ImageView and attaches a push-down click animation to it. A tap records the
 * position in selectedPosition, redraws every row, then hands that row's Mylist to the callback,
 * while setdata swaps the whole list and refreshes.
 */
package mirodor.camera.pixel.collagetemplate.editorSticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;

import java.util.ArrayList;

public class GalleryPagerAdapter extends RecyclerView.Adapter<GalleryPagerAdapter.ViewHolder> {

    /**
     * Replaced by the constructor and by setdata; may be null, which getItemCount and
     * getValueAtPosition treat as an empty list.
     */
    ArrayList<Mylist> myList = new ArrayList<>();
    Context parent;
    /**
     * -1 means no item chosen; it is set by setSelected or by a tap in onBindViewHolder.
     */
    int selectedPosition = -1;
    RecyclerView parentView;
    Callback callback;
    /**
     * False inflates item_pager_sticker, true inflates item_pager_sticker_category.
     */
    boolean useCategoryLayout;


    public GalleryPagerAdapter(Context context, ArrayList<Mylist> datalist, RecyclerView layout,boolean useCategoryLayout, Callback callback) {
        myList = datalist;
        parent = context;
        parentView = layout;
        this.callback = callback;
        this.useCategoryLayout=useCategoryLayout;
    }

    /**
     * Replaces the list reference and redraws every row; passing null shows zero items.
     */
    public void setdata(ArrayList<Mylist> mylist){
        myList = mylist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myList!=null ? myList.size() : 0;
    }

    /**
     * Returns null only when the list itself is null; an out-of-range position still throws from
     * ArrayList.get.
     */
    public Mylist getValueAtPosition(int position){
        if (myList!=null){
            return myList.get(position);
        }else {
            return null;
        }
    }

    /**
     * Multiplies the value by the screen density and rounds half up, e.g. 10 at density 2.0 gives
     * 20.5, which the cast turns into 20.
     */
    public int pixselsToDensetyPixels(int pixels) {
        float scale = parent.getResources().getDisplayMetrics().density;
        int tval = (int) ((pixels * scale) + 0.5f);
        return tval;
    }

    @Override
    public GalleryPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (!useCategoryLayout){
             // Inflated with the adapter's stored Context, which this method's parent ViewGroup
             // argument shadows.
             itemView = LayoutInflater.from(this.parent).inflate(R.layout.item_pager_sticker, parent, false);
        }else {
             itemView = LayoutInflater.from(this.parent).inflate(R.layout.item_pager_sticker_category, parent, false);
        }

        GalleryPagerAdapter.ViewHolder vh = new GalleryPagerAdapter.ViewHolder(itemView, this.parent, parentView);
        return vh;
    }

    public void setSelected(int position){
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final GalleryPagerAdapter.ViewHolder holder, final int position) {
        // Decodes the file on the calling thread each time the row is bound; a null path leaves
        // whatever image the recycled view last showed.
        holder.setNewImage(myList.get(position).getPath());

        PushDownAnim.setPushDownAnimTo(holder.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the one the tap records and reports.
                selectedPosition = position;
                notifyDataSetChanged();
                // The callback is optional; without one a tap only updates selectedPosition and
                // redraws.
                if (callback != null){
                    callback.onClickView(myList.get(position));
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        Context parent;
        LinearLayout linearLayout;
        RecyclerView parentView;

        public ViewHolder(View itemView, Context parent, RecyclerView layout) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linerlayout);

            this.parent = parent;
            this.parentView = layout;
        }

        public void setListener(View.OnClickListener listener) {
            image.setOnClickListener(listener);
        }

        /**
         * BitmapFactory.decodeFile returns null for a file it cannot decode, which clears the
         * image.
         */
        public void setNewImage(String imagepath) {
            if (imagepath!=null){
                image.setImageBitmap(BitmapFactory.decodeFile(imagepath));
            }

        }

    }
    /**
     * Receives the Mylist of the tapped row.
     */
    public interface Callback{
        void onClickView(Mylist mylist);
    }

}
