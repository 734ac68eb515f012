/*
 * Binds ColorData entries to RecyclerView cells. Each cell is painted with an outer and an inner
 * rounded two-color gradient, and the tapped cell is marked with a line view. A tap stores its
 * position in selected, rebinds every row and forwards the ColorData to the INeonItemClick
 * callback. checkBgPosition separately tracks checkColorPosition, the one row whose rotate-color
 * panel is shown, and notifies the old and new rows so their rebinds pick up the change. Each
 * holder caches view lookups by id.
 */
package mirodor.camera.pixel.editor.portrait;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.portrait.entities.ColorData;

import java.util.ArrayList;
import java.util.HashMap;

public final class ColorPortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private final ArrayList<ColorData> listPortrait;
   /**
    * Starts at 0, not -1, so the first checkBgPosition call also refreshes row 0.
    */
   private int mItemPlayingPosition;
   /**
    * Row whose ivLine is visible. It is 0 at start, so the first row looks selected before any
    * tap.
    */
   int selected = 0;
    /**
     * -1 means no row shows the rotate-color panel.
     */
    private int checkColorPosition = -1;
    private boolean isClick;
    private int ratioDefault;
    INeonItemClick neonItemClick;
    /**
     * onCreateViewHolder ignores the view type, so rows of both types inflate the same layout.
     */
    public static final int HOLDER_COLOR = 0;
    public static final int HOLDER_RANDOM = 1;


    public final  class PortraitHolder extends RecyclerView.ViewHolder {
        /**
         * Raw map from boxed view id to the View found for it.
         */
        private HashMap viewCache;
        private ColorData itemBg;

        public View ivLine;
        View containerView;

        private final void startAnim() {
        }

        public PortraitHolder( View containerView) {
            super(containerView);
            this.ivLine = containerView.findViewById(R.id.ivLine);
            this.containerView = containerView;

        }

        /**
         * Searches the container once per id and reuses the result. A cached null reads the same
         * as a miss, so ids missing from the layout are searched again on every call.
         */
        public View _$_findCachedViewById(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View cachedView = (View)this.viewCache.get(viewId);
            View view;
            if (cachedView == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }

                view = container.findViewById(viewId);
                this.viewCache.put(viewId, view);
            } else {
                view = cachedView;
            }

            return view;
        }

        public final ColorData getItemBg() {
            return this.itemBg;
        }

        public final void setItemBg(ColorData itemBg) {
            this.itemBg = itemBg;
        }

        public final void containerPortrait( final ColorData colorData,final int position) {
            this.itemBg = colorData;
            ((RelativeLayout)this._$_findCachedViewById(R.id.rlImageDefaultColorPortrait)).setVisibility(View.GONE);
            ((RelativeLayout)this._$_findCachedViewById(R.id.rlImageColorPortrait)).setVisibility(View.VISIBLE);
            // The outer gradient uses the outside colors and rotation, and the inner one uses the
            // inner colors and rotation.
            this.setBackgroundGradient(colorData.getStartColorOutside(), colorData.getEndColorOutside(), colorData.getRotateOutside());
            this.setBackgroundIn(colorData.getStartColorInner(), colorData.getEndColorInner(), colorData.getRotateInner());
            // Only the row equal to checkColorPosition shows the rotate panel. The other branch
            // hides it and the drip view and sets the vertical translation back to 0, because
            // recycled holders keep the view state of the row they showed before.
            if (position == checkColorPosition) {
                this.startAnim();
                ((RelativeLayout)this._$_findCachedViewById(R.id.txtRotateColor)).setVisibility(View.VISIBLE);
            } else {
               ratioDefault = 90;
                this._$_findCachedViewById(R.id.viewDripDataColorApi).setVisibility(View.GONE);
                ((RelativeLayout)this._$_findCachedViewById(R.id.txtRotateColor)).setVisibility(View.GONE);
                ((RelativeLayout)this._$_findCachedViewById(R.id.rlImageColorPortrait)).setTranslationY(0F);
            }
            // The listener is set again on each bind and captures the position it was bound at.
            // notifyDataSetChanged rebinds all rows, which moves ivLine to the tapped row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    notifyDataSetChanged();
                    neonItemClick.onclick(colorData);
                }
            });
            View viewLine = _$_findCachedViewById(R.id.ivLine);
            if(selected == position){
                viewLine.setVisibility(View.VISIBLE);
            }else{
                viewLine.setVisibility(View.INVISIBLE);
            }

        }
        /**
         * The angle value picks the orientation: 90 gives TOP_BOTTOM, 45 gives TL_BR and 180 gives
         * BOTTOM_TOP. Any other value keeps the TOP_BOTTOM default. Color.parseColor throws
         * IllegalArgumentException on a string it cannot parse.
         */
        private final void setBackgroundGradient(String outsideColor, String insideColor, int angleRadian) {
            GradientDrawable gradientDrawable;
            int startColor = Color.parseColor(outsideColor);
            int endColor = Color.parseColor(insideColor);
            gradientDrawable  = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
            if(angleRadian == 90){
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
            }else if(angleRadian == 45) {
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
            }else if(angleRadian == 180){
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
            }
            // Corners are 16 dp converted to pixels, for example 48 px on a 480 dpi screen.
            gradientDrawable.setCornerRadius(convertDpToPixel(16F, itemView.getContext()));
            ((RoundedImageView)this._$_findCachedViewById(R.id.rlBackgroundGradient)).setBackground(gradientDrawable);
        }

        /**
         * Uses the same angle-to-orientation mapping as setBackgroundGradient, but paints the
         * inner imgDataColorApi view.
         */
        private final void setBackgroundIn( String outsideColor, String insideColor, int angleRadian) {
            GradientDrawable gradientDrawable;
            int startColor = Color.parseColor(outsideColor);
            int endColor = Color.parseColor(insideColor);
            gradientDrawable  = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
            if(angleRadian ==90){
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
            }else if(angleRadian == 45){
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
            }else if(angleRadian ==180){
                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
            }

            gradientDrawable.setCornerRadius(convertDpToPixel(16F, itemView.getContext()));
            ((RelativeLayout)this._$_findCachedViewById(R.id.imgDataColorApi)).setBackground(gradientDrawable);
        }
    }

    public ColorPortraitAdapter(ArrayList<ColorData> listPortrait,INeonItemClick neonItemClick) {
        this.checkColorPosition = -1;
        this.isClick = true;
        this.ratioDefault = 90;
        this.listPortrait = listPortrait;
        this.neonItemClick = neonItemClick;
    }


    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_color_portrait, parent, false);
        return new PortraitHolder(itemView);
    }

    public int getItemCount() {
        return this.listPortrait.size();
    }

    public void onBindViewHolder( RecyclerView.ViewHolder holder,  int position) {
        // The cast holds because onCreateViewHolder only creates PortraitHolder instances.
        ColorData colorData = (ColorData)this.listPortrait.get(position);
        ColorPortraitAdapter.PortraitHolder portraitHolder = (ColorPortraitAdapter.PortraitHolder)holder;
        portraitHolder.containerPortrait(colorData, position);
    }

   public interface INeonItemClick {
       void onclick(ColorData portraitItems);
   }

    /**
     * Converts with px = dp × densityDpi / 160, so 16 dp at 320 dpi gives 32 px.
     */
    public final float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float densityDpi = (float)metrics.densityDpi;
        return dp * (densityDpi / 160.0F);
    }


    /**
     * Notifies the previously recorded rows before storing the new position, so those rows rebind
     * and hide their panel; then the new row rebinds and shows it. For example, if
     * checkColorPosition is 2 and this is called with 5, rows 2 and 5 are refreshed, along with
     * the old mItemPlayingPosition.
     */
    public final void checkBgPosition(int position) {
        int previousPlayingPosition = this.mItemPlayingPosition;
        this.mItemPlayingPosition = position;
        if (previousPlayingPosition != -1) {
            this.notifyItemChanged(previousPlayingPosition);
        }

        if (this.checkColorPosition != -1) {
            this.notifyItemChanged(this.checkColorPosition);
        }

        this.checkColorPosition = position;
        this.notifyItemChanged(this.mItemPlayingPosition);
    }

    public int getItemViewType( int position) {
        // Only position 0 reports HOLDER_RANDOM.
        return position == 0 ? HOLDER_RANDOM : HOLDER_COLOR;
    }

}
