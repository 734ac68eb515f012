/*
 * Shows a palette of 94 selectable swatches: 23 gradient drawables first, then 71 hex colors.
 * onBindViewHolder picks the kind of swatch by position and passes it to ColorHolder. ColorHolder
 * paints the swatch, shows the selection marker when the position equals checkColorPosition, and
 * sets a click handler that reports to the registered ColorAdapterListener. Selection moves
 * through setItemPlayingPosition, which refreshes the old and new rows so one marker shows. The
 * listener can be registered at any time, because the click handlers read the field only when a
 * click happens.
 */
package mirodor.camera.pixel.editor.drip;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import mirodor.camera.pixel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class ColorAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Plain swatches, parsed with Color.parseColor at bind time; each entry must be a "#RRGGBB"
     * string that parseColor accepts, or binding throws.
     */
    String[] strings = {"#FFFFFF", "#F5F5F5","#E0E0E0","#9E9E9E","#616161","#212121"
            , "#FFF9C4","#FFF176", "#FFEB3B", "#FBC02D", "#F57F17"
            , "#FFECB3", "#FFD54F", "#FFC107", "#FFA000", "#FF6F00"
            , "#FFCCBC", "#FF8A65", "#FF5722", "#E64A19", "#BF360C"
            , "#F0F4C3", "#DCE775", "#CDDC39", "#AFB42B", "#827717"
            , "#DCEDC8", "#AED581", "#8BC34A", "#689F38", "#33691E"
            , "#C8E6C9", "#81C784", "#4CAF50", "#388E3C", "#1B5E20"
            , "#B2DFDB", "#4DB6AC", "#009688", "#00796B", "#004D40"
            , "#B2EBF2", "#4DD0E1", "#00BCD4", "#0097A7", "#006064"
            , "#BBDEFB", "#64B5F6", "#2196F3", "#1976D2", "#0D47A1"
            , "#C5CAE9", "#7986CB", "#3F51B5", "#303F9F", "#1A237E"
            , "#D1C4E9", "#9575CD", "#673AB7", "#512DA8", "#311B92"
            , "#E1BEE7", "#BA68C8", "#9C27B0", "#7B1FA2", "#4A148C"
            , "#F8BBD0", "#F06292", "#E91E63", "#C2185B", "#880E4F"};

    /**
     * Gradient swatch drawables; their count, 23, is the adapter position where plain colors
     * begin.
     */
    int []pattern_gredient =   {R.drawable.pattern_gradient_01
        , R.drawable.pattern_gradient_02
        , R.drawable.pattern_gradient_03
        , R.drawable.pattern_gradient_04
        , R.drawable.pattern_gradient_05
        , R.drawable.pattern_gradient_06
        , R.drawable.pattern_gradient_07
        , R.drawable.pattern_gradient_08
        , R.drawable.pattern_gradient_09
        , R.drawable.pattern_gradient_10
        , R.drawable.pattern_gradient_11
        , R.drawable.pattern_gradient_12
        , R.drawable.pattern_gradient_13
        , R.drawable.pattern_gradient_14
        , R.drawable.pattern_gradient_15
        , R.drawable.pattern_gradient_16
        , R.drawable.pattern_gradient_17
        , R.drawable.pattern_gradient_18
        , R.drawable.pattern_gradient_19
        , R.drawable.pattern_gradient_20
        , R.drawable.pattern_gradient_21
        , R.drawable.pattern_gradient_22
        , R.drawable.pattern_gradient_23
    };

    private ColorAdapterListener colorAdapterListener;
    /**
     * Position that shows the selection marker; it starts at 0, so the first gradient is marked
     * until setItemPlayingPosition runs.
     */
    private int checkColorPosition;
    private int mItemPlayingPosition;

    /**
     * ArrayList filled from strings in the same order, so a list index matches a strings index.
     */
    private final ArrayList<String> listColor = new ArrayList<>();

    public ColorAdapter() {
        listColor.addAll(Arrays.asList(strings));
    }

    public interface ColorAdapterListener {
        /**
         * position is the full adapter position, so the first plain color arrives as 23, not 0.
         */
        void colorClick(int position, String string);

        /**
         * Takes the drawable id first and the position second, the reverse of colorClick's order.
         */
        void bgClick(int drawable, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dripcolor,parent,false);
        return new ColorHolder(this,view);
    }



    @Override
    public int getItemCount() {
        // 23 gradients plus 71 colors gives 94 rows.
        return pattern_gredient.length + listColor.size();
    }


    /**
     * Positions 0 to 22 bind gradients; from 23 on, the color index is position minus 23, so
     * position 23 shows strings[0] and position 93 shows the last color.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Gradient patterns come first, plain colors after them
        if (position>pattern_gredient.length-1){
            ((ColorHolder)holder).containerColor( listColor.get(position - pattern_gredient.length),position);
        }
        else {
            ((ColorHolder)holder).containerdrawable(pattern_gredient[position],position);
        }
    }



    public final class ColorHolder  extends RecyclerView.ViewHolder {

        private HashMap viewCache;
        View getContainerView;
        RoundedImageView roundedImageView;
        View viewColorSelect;


        public ColorHolder(ColorAdapter colorAdapter, View getContainerView) {
            super(getContainerView);
            this.getContainerView = getContainerView;
             roundedImageView = getContainerView.findViewById(R.id.viewBackground);
            // Clears any image so that only the background set in containerColor or
            // containerdrawable is visible.
            roundedImageView.setImageResource(0);
             viewColorSelect = getContainerView.findViewById(R.id.viewColorSelect);
        }

        /**
         * Each bind replaces the click handler, because a recycled holder shows a different
         * position every time it is bound.
         */
        public final void containerColor( String _string,int _Position) {
            roundedImageView.setBackgroundColor(Color.parseColor(_string));
            listener(_Position,_string);

            // Visibility is set in both branches so a recycled holder does not keep the marker
            // from a row it showed before.
            if (_Position==checkColorPosition){
                viewColorSelect.setVisibility(View.VISIBLE);
            }else {
                viewColorSelect.setVisibility(View.GONE);
            }

        }


        public final void containerdrawable(int _drawable, final int _Position) {
            roundedImageView.setBackgroundResource(_drawable);
            listenerBg(_Position, _drawable);
            if (_Position==checkColorPosition){
                viewColorSelect.setVisibility(View.VISIBLE);
            }else {
                viewColorSelect.setVisibility(View.GONE);
            }

        }

        /**
         * The listener field is read at click time, so a listener set after binding still gets
         * clicks; when none is set, the click is ignored.
         */
        private final void listener(int _Position, final String _string) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (colorAdapterListener != null) {
                        colorAdapterListener.colorClick(_Position, _string);
                    }
                }
            });
        }

        private final void listenerBg(int _Position, final int _drawable) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (colorAdapterListener != null) {
                        colorAdapterListener.bgClick(_drawable, _Position);
                    }
                }
            });
        }
    }

    public final void setOnColorClick(ColorAdapterListener colorAdapterListener) {
        this.colorAdapterListener = colorAdapterListener;
    }

    /**
     * Refreshes the previous row, the currently marked row and the new row, then moves the marker.
     * Example: with both fields at 0, calling with 30 redraws row 0, makes 30 the marked position
     * and redraws row 30 with its marker shown.
     */
    public final void setItemPlayingPosition(int playingItemPosition) {
        int previousPlayingPosition = this.mItemPlayingPosition;
        this.mItemPlayingPosition = playingItemPosition;

        if (previousPlayingPosition != -1) {
            this.notifyItemChanged(previousPlayingPosition);
        }

        if (checkColorPosition != -1) {
            this.notifyItemChanged(checkColorPosition);
        }

        this.checkColorPosition = this.mItemPlayingPosition;
        this.notifyItemChanged(mItemPlayingPosition);
    }


}
