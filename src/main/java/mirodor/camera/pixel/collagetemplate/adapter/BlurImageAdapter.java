/*
 * Feeds a RecyclerView strip of bitmap thumbnails that starts with one extra gallery tile, so
 * adapter positions run one ahead of the bitmap array. The same adapter registers itself as the
 * click listener on every inflated row. It recovers the tapped row's position through the
 * RecyclerView it saved on attach. It then reports a bitmap and that position to the
 * CurrentCollageIndexChangedListenerBlur passed in the constructor. The stored selection is reset
 * through setSelectedPositinVoid.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.db.GridCollage;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.List;

public class BlurImageAdapter extends MyRecylceAdapterBase<BlurImageAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Holds -1 when nothing is selected; it is set on each click and cleared again by
     * setSelectedPositinVoid.
     */
    public int selectedPosition = -1;
    public Bitmap[] iconList;
    CurrentCollageIndexChangedListenerBlur currentIndexlistener;
    PatternResIdChangedListener patternResIdListener;
    List<GridCollage> gridCollages;
    View selectedListItem;
    int colorDefault;
    int colorSelected;
    int cat_id;
    RecyclerView recylceView;
    Context context;
    boolean isCollage = false;
    private static final String TAG = "Adapter";
    boolean isPattern, setSelectedView;


    public BlurImageAdapter(Context context, Bitmap[] iconList, CurrentCollageIndexChangedListenerBlur currentIndexlistener) {
        this.context = context;
        isPattern = false;
        setSelectedView = true;
        this.iconList = iconList;
        this.currentIndexlistener = currentIndexlistener;
        isCollage = false;
    }


    public interface CurrentCollageIndexChangedListenerBlur {
        void onIndexChanged(Bitmap filterId, int position);
    }


    public interface PatternResIdChangedListener {
        void onPatternResIdChanged(int iconResId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout params declared on the item's root are not
        // applied, and RecyclerView gives the row its default params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, null);
        ViewHolder viewHolder = new ViewHolder(view, isPattern);
        // Rows carry no position of their own, so onClick must look the position up from the view
        // through the attached RecyclerView.
        view.setOnClickListener(this);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.img_seprator.setVisibility(View.GONE);
        holder.triangleShapeView.setVisibility(View.GONE);

        // The first item opens the gallery; the rest show the bitmaps shifted by one.
        if (position == 0) {
            holder.imageView.setImageResource(R.drawable.gallery_img);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Bitmaps are offset by the gallery tile, e.g. with three bitmaps, position 2 shows
            // iconList[1] and position 3 shows iconList[2].
            holder.setItem(iconList[position - 1]);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    /**
     * Only swaps the array reference; no notify call is made here, so the caller has to refresh
     * the list itself.
     */
    public void setData(Bitmap[] iconList) {
        this.iconList = iconList;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The saved RecyclerView is what onClick uses to turn a clicked view into a position, so
        // clicks depend on the adapter having been attached first.
        recylceView = recyclerView;
    }

    @Override
    public void setSelectedPositinVoid() {
        selectedListItem = null;
        selectedPosition = -1;


    }

    @Override
    public void onClick(View view) {
        // The previous selection's holder can be null, for example when that row is scrolled off
        // screen or nothing is selected yet at -1, hence the null checks before resetting its
        // background.
        int position = recylceView.getChildPosition(view);
        RecyclerView.ViewHolder viewHolder = recylceView.findViewHolderForPosition(selectedPosition);
        if (viewHolder != null) {
            if (viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundColor(colorDefault);
            }
        }

        selectedPosition = position;
        notifyDataSetChanged();

        if (selectedListItem != null) {
            Log.d(TAG, "selectedListItem " + position);
        }
        // Positions after the gallery tile are shifted back by one, so with three bitmaps a tap on
        // position 3 reports iconList[2] together with 3.
        if (position > 0) {
            currentIndexlistener.onIndexChanged(iconList[position - 1], position);
        } else {
            // A tap on the gallery tile at position 0 still reports iconList[0], so the listener
            // can tell this case apart only by the position argument being 0.
            currentIndexlistener.onIndexChanged(iconList[position], position);
        }

    }


    @Override
    public int getItemCount() {
        // One more than the bitmap count to make room for the gallery tile, e.g. three bitmaps
        // give four rows.
        return iconList.length + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        TriangleShapeView triangleShapeView;
        private Bitmap item;
        private static final String TAG = "ViewHolder";
        ImageView img_seprator,img_edit,iv_color;
        FrameLayout view_bg;

        public void setItem(Bitmap item) {
            this.item = item;
            imageView.setImageBitmap(item);
        }

        public ViewHolder(@NonNull View itemView, boolean isPattern) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_collage_icon);
            triangleShapeView = itemView.findViewById(R.id.img_tringle);
            img_seprator = itemView.findViewById(R.id.img_seprator);
            view_bg = itemView.findViewById(R.id.view_bg);
            // Colour 0 is fully transparent, so the row background starts clear.
            view_bg.setBackgroundColor(0);
            iv_color = itemView.findViewById(R.id.iv_color);
            img_edit = itemView.findViewById(R.id.img_edit);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        }
    }
}
