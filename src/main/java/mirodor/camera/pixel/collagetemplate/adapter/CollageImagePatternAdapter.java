/*
 * Backs a RecyclerView of icons that are drawable resource ids, in one of two layouts. In the
 * plain layout each position maps straight to iconList. In pattern mode, switched on by the
 * isPattern constructor flag or by setDataPattern, the favourite ids come first, then every
 * regular icon. The adapter itself handles taps and long taps on each row. It finds the row's
 * position through the RecyclerView saved on attach and translates it into an icon id or an index
 * for CurrentCollageIndexChangedListener. When encrypt is set, ids are turned into bitmaps through
 * Utils.Encrypt_drawble before they are shown; otherwise the resource is set directly.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utils;
import mirodor.camera.pixel.db.BgCollage;
import mirodor.camera.pixel.view.TriangleShapeView;

import java.util.List;

public class CollageImagePatternAdapter extends MyRecylceAdapterBase<CollageImagePatternAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    public int selectedPosition;
    public int[] iconList;
    CurrentCollageIndexChangedListener currentIndexlistener;
    PatternResIdChangedListener patternResIdListener;
    List<BgCollage> gridCollages;
    View selectedListItem;
    int colorDefault;
    int colorSelected;
    RecyclerView recylceView;
    boolean isCollage = false;
    private static final String TAG = "Adapter";
    boolean isPattern, setSelectedView;

    /**
     * Set to true only by the first constructor, and passed to every setItem call to choose how an
     * id becomes an image.
     */
    public boolean encrypt = false;
    List<Integer> favIconList;


    public CollageImagePatternAdapter(List<BgCollage> gridCollages, List<Integer> favIconList, int[] iconList, CurrentCollageIndexChangedListener currentIndexlistener, int colorDefault, int colorSelected, boolean isPattern, boolean setSelectedView, boolean isCollage) {
        // These defaults are overwritten a few lines further down by the matching constructor
        // arguments.
        this.isPattern = false;
        this.setSelectedView = true;
        this.favIconList = favIconList;
        this.iconList = iconList;
        this.currentIndexlistener = currentIndexlistener;
        this.colorDefault = colorDefault;
        this.colorSelected = colorSelected;
        this.isPattern = isPattern;
        this.setSelectedView = setSelectedView;
        this.isCollage = isCollage;
        this.gridCollages = gridCollages;
        encrypt = true;


    }


    /**
     * This constructor stores no listener and no favourites, and leaves encrypt false, so icons
     * are loaded directly as resources.
     */
    public CollageImagePatternAdapter(int[] iconList, int colorDefault, int colorSelected, boolean isPattern, boolean setSelectedView) {
        this.isPattern = false;
        this.setSelectedView = true;
        this.iconList = iconList;
        this.colorDefault = colorDefault;
        this.colorSelected = colorSelected;
        this.isPattern = isPattern;
        this.setSelectedView = setSelectedView;

    }

    public CollageImagePatternAdapter(int[] iconList, CurrentCollageIndexChangedListener currentIndexlistener, int colorDefault, int colorSelected, boolean isPattern, boolean setSelectedView) {
        this.isPattern = false;
        this.setSelectedView = true;
        this.iconList = iconList;
        this.currentIndexlistener = currentIndexlistener;
        this.colorDefault = colorDefault;
        this.colorSelected = colorSelected;
        this.isPattern = isPattern;
        this.setSelectedView = setSelectedView;
        this.isCollage = false;
        this.encrypt = false;
    }

    /**
     * Only swaps the array; nothing is notified here, so the caller must refresh the list.
     */
    public void setData(int[] iconList) {
        this.iconList = iconList;
    }

    @Override
    public void setDataPattern(List<BgCollage> gridCollages, List<Integer> favIconList) {
        super.setDataPattern(gridCollages, favIconList);
        this.favIconList = favIconList;
        this.gridCollages = gridCollages;
        this.isPattern = true;
        Log.e("jkjkk", "fkfj");


        notifyDataSetChanged();
    }

    public interface CurrentCollageIndexChangedListener {
        void onIndexChanged(int iconResId, int position);

        void LongClick(int position);
    }


    public interface PatternResIdChangedListener {
        void onPatternResIdChanged(int iconResId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, null);
        ViewHolder viewHolder = new ViewHolder(view, isPattern);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // In pattern mode the favourites come first, followed by the regular icons.
        if (isPattern) {
            // With two favourites and five icons, positions 0 and 1 show favourites with the
            // triangle marker, and position 1 also shows the separator as the last favourite.
            // Position 4 shows iconList[2].
            if (position < favIconList.size()) {
                holder.triangleShapeView.setVisibility(View.VISIBLE);
                holder.setItem(this.favIconList.get(position), encrypt);


                if (position == favIconList.size() - 1) {
                    holder.img_seprator.setVisibility(View.VISIBLE);
                } else {
                    holder.img_seprator.setVisibility(View.GONE);
                }
            } else {
                holder.img_seprator.setVisibility(View.GONE);
                holder.triangleShapeView.setVisibility(View.GONE);
                holder.setItem(iconList[position - favIconList.size()], encrypt);
            }
        } else {
            holder.img_seprator.setVisibility(View.GONE);
            holder.triangleShapeView.setVisibility(View.GONE);
            holder.setItem(iconList[position], encrypt);
        }


        // The highlight is decided only here on bind, so the notifyDataSetChanged in onClick is
        // what repaints the old and new selection.
        if (selectedPosition == position) {
            holder.view_bg.setBackgroundColor(colorSelected);
        } else {
            holder.view_bg.setBackgroundColor(colorDefault);
        }


    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recylceView = recyclerView;
    }

    @Override
    public void setSelectedPositinVoid() {
        selectedListItem = null;
        selectedPosition = -1;


    }

    @Override
    public void onClick(View view) {
        // The holder for the previous selection may be null when that row is off screen or the
        // selection is -1, so its background reset is guarded.
        int position = recylceView.getChildPosition(view);
        RecyclerView.ViewHolder viewHolder = recylceView.findViewHolderForPosition(selectedPosition);
        if (viewHolder != null) {
            if (viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundColor(colorDefault);
            }
        }


        if (selectedListItem != null) {
            Log.d(TAG, "selectedListItem " + position);
        }
        // Selection is recorded before the listener runs and even when setSelectedView is false,
        // so the rebind always highlights the last tapped row.
        selectedPosition = position;
        view.setBackgroundColor(colorSelected);
        notifyDataSetChanged();
        // Pattern mode reports resource ids from iconList, while the other branches report plain
        // indices; the listener's first argument therefore changes meaning with the mode.
        if (isPattern) {
            if (position < favIconList.size()) {
                Log.e(TAG, "onClick: " + gridCollages.get(position).getBg_id());
                // A favourite's bg_id is used as an index into iconList, so it must be smaller
                // than iconList.length.
                currentIndexlistener.onIndexChanged(iconList[gridCollages.get(position).getBg_id()], position);
            } else {
                currentIndexlistener.onIndexChanged(iconList[position - favIconList.size()], position);
            }
        } else if (isCollage) {
            // Collage mode reports the index itself: a favourite's bg_id, or the position minus
            // the favourites count, e.g. position 4 with two favourites gives 2.
            if (position < favIconList.size()) {
                Log.e(TAG, "onClick: " + gridCollages.get(position).getBg_id());
                currentIndexlistener.onIndexChanged(gridCollages.get(position).getBg_id(), position);
            } else {
                currentIndexlistener.onIndexChanged(position - favIconList.size(), position);
            }
        } else {
            currentIndexlistener.onIndexChanged(position, position);
        }
        // When this is true, the tapped view is also kept as selectedListItem and coloured
        // directly, on top of the rebind.
        if (setSelectedView) {
            selectedPosition = position;
            view.setBackgroundColor(colorSelected);
            this.selectedListItem = view;
        }


    }

    @Override
    public boolean onLongClick(View view) {
        int position = recylceView.getChildPosition(view);

        RecyclerView.ViewHolder viewHolder = recylceView.findViewHolderForPosition(selectedPosition);
        if (viewHolder != null) {
            if (viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundColor(colorDefault);
            }
        }
        if (selectedListItem != null) {
            Log.d(TAG, "selectedListItem " + position);
        }
        // Long taps always pass an index rather than a resource id: a favourite's bg_id, or the
        // position shifted past the favourites.
        if (isPattern) {
            if (position < favIconList.size()) {
                currentIndexlistener.LongClick(gridCollages.get(position).getBg_id());

            } else {
                currentIndexlistener.LongClick(position - favIconList.size());
            }
        } else {
            currentIndexlistener.LongClick(position);
        }

        // Unlike onClick, a long tap changes the stored selection only when setSelectedView is
        // true, and no rebind is requested.
        if (setSelectedView) {
            selectedPosition = position;
            view.setBackgroundColor(colorSelected);
            this.selectedListItem = view;
        }
        // Returning true marks the long tap as handled, so Android does not also deliver a normal
        // click for it.
        return true;
    }

    @Override
    public int getItemCount() {
        // With two favourites and five icons, pattern mode shows seven rows and the plain layout
        // shows five.
        if (isPattern) {
            return favIconList.size() + iconList.length;
        } else {
            return iconList.length;
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        TriangleShapeView triangleShapeView;
        private int item;
        private static final String TAG = "ViewHolder";
        ImageView img_seprator;
        FrameLayout view_bg;


        /**
         * The id is remembered on the holder; with encrypt false it is used directly as a drawable
         * resource.
         */
        public void setItem(int item, boolean encrypt) {
            this.item = item;
            if (encrypt) {
                imageView.setImageBitmap(Utils.Encrypt_drawble(item));
            } else {
                imageView.setImageResource(item);
            }
        }

        public ViewHolder(@NonNull View itemView, boolean isPattern) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_collage_icon);
            triangleShapeView = itemView.findViewById(R.id.img_tringle);
            img_seprator = itemView.findViewById(R.id.img_seprator);
            view_bg = itemView.findViewById(R.id.view_bg);
            // Only pattern rows are given center-crop scaling here; other rows keep the scale type
            // from the layout.
            if (isPattern) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }


        }
    }
}
