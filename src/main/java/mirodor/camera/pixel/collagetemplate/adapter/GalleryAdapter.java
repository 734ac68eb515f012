/*
 * Shows a list of Mylist bitmaps as image tiles built in code rather than from a layout. Taps go
 * to TemplateEditorActivity.recycleViewClicked with the tapped view, its adapter position and the
 * owning RecyclerView. The stretch flag picks one of two tile styles when holders are created: 100
 * by 100 tiles that crop, or 100 by 110 tiles that stretch to fill. onBindViewHolder then puts the
 * bound row's bitmap into the tile.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    ArrayList<Mylist> myList = new ArrayList<>();
    TemplateEditorActivity parent;

    RecyclerView parentView;

    /**
     * Multiplies by the display density and adds 0.5 before the cast, which rounds to the nearest
     * whole number. With a density of 2.0, 7 gives 7 × 2 + 0.5 = 14.5, which truncates to 14.
     */
    public int pixselsToDensetyPixels(int pixels) {
        final float scale = parent.getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }


    int selectedIndex = -1;

    /**
     * A null list is reported as no rows.
     */
    @Override
    public int getItemCount() {
        if (myList != null)
            return myList.size();
        else return 0;
    }

    public Mylist getValueAtPosition(int posision) {
        if (myList != null)
            return myList.get(posision);
        else return null;
    }


    public GalleryAdapter(TemplateEditorActivity parent, ArrayList<Mylist> mylist, RecyclerView parentView, boolean stretch) {
        myList = mylist;
        this.parent = parent;
        this.parentView = parentView;
        this.stretch = stretch;
    }

    /**
     * Set once in the constructor and read only when holders are created.
     */
    boolean stretch = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder v;

        if (!stretch) {
            ImageView bg = new ImageView(this.parent);
            // viewType is used as a list index. With the default view type of 0, this is the first
            // item's bitmap until onBindViewHolder sets the right one.
            bg.setImageBitmap(myList.get(viewType).getId());
            pixselsToDensetyPixels(65);
            // Margins are in pixels; top and bottom get 10 extra pixels on top of the
            // density-scaled 7.
            int margin1 = pixselsToDensetyPixels(7);


            // This size is in raw pixels and is not scaled by density.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100
                    , 100);

            params.setMargins(margin1, margin1 + 10, margin1, margin1 + 10); // value is in pixels
            bg.setLayoutParams(params);
            bg.setHorizontalFadingEdgeEnabled(false);
            bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v = new ViewHolder(bg, this.parent, this.parentView);

        } else {

            ImageView bg = new ImageView(this.parent);
            bg.setImageBitmap(myList.get(viewType).getId());
            pixselsToDensetyPixels(65);
            int margin = pixselsToDensetyPixels(7);


            // Ten pixels taller than the tile in the other branch; FIT_XY below fills it without
            // keeping the bitmap's aspect ratio.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 110);

            params.setMargins(margin, margin + 10, margin, margin + 10); // value is in pixels
            bg.setLayoutParams(params);
            bg.setHorizontalFadingEdgeEnabled(false);
            bg.setScaleType(ImageView.ScaleType.FIT_XY);

            v = new ViewHolder(bg, this.parent, this.parentView);

        }


        return v;
    }

    public void setSelected(int i) {

        selectedIndex = i;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.setNewImage(myList.get(position).getId());


    }


    /**
     * Static, so it holds no reference to the adapter; it keeps its own links to the activity and
     * the RecyclerView for the click handler.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        TemplateEditorActivity parent;
        RecyclerView parentView;


        public ViewHolder(ImageView v, TemplateEditorActivity parent, RecyclerView parentView) {
            super(v);
            image = v;
            this.parent = parent;
            this.parentView = parentView;
            // getPosition is read at tap time, so the reported position is the row currently bound
            // to this holder.
            PushDownAnim
                    .setPushDownAnimTo(v)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = getPosition();
                            parent.recycleViewClicked(v, position, parentView);
                        }
                    });


        }

        public void setListener(View.OnClickListener listener) {

            image.setOnClickListener(listener);

        }

        public void setNewImage(Bitmap resId) {
             image.setImageBitmap(resId);
        }
    }
}
