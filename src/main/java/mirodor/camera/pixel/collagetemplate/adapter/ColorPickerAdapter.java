/*
 * The static loadpopup.COLORS array gives the row count and each swatch colour. selectedPosition
 * is shared between the click handler and binding: a tap stores it and rebinds every row, so only
 * that row's frame gets colorSelected. setSelectedPositinVoid resets it to -1 so that no frame is
 * highlighted.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.view.loadpopup;

/**
 * The template editor's colour row (loadpopup.COLORS). A tap hands the colour itself to
 * onIndexChanged, a long press the position to LongClick; the tapped swatch's frame takes
 * colorSelected, the others colorDefault.
 */
public class ColorPickerAdapter extends MyRecylceAdapterBase<ColorPickerAdapter.ViewHolder> {

    private final CollageImageAdapter.CurrentCollageIndexChangedListener currentIndexlistener;
    private final int colorDefault;
    private final int colorSelected;
    /**
     * -1 means no swatch is highlighted; since no row has position -1, every frame gets
     * colorDefault.
     */
    private int selectedPosition = -1;

    public ColorPickerAdapter(CollageImageAdapter.CurrentCollageIndexChangedListener currentIndexlistener, int colorDefault, int colorSelected) {
        this.currentIndexlistener = currentIndexlistener;
        this.colorDefault = colorDefault;
        this.colorSelected = colorSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The inner view shows the swatch colour, while itemView's background serves as its frame.
        holder.colorPickerView.setBackgroundColor(loadpopup.COLORS[position]);
        holder.itemView.setBackgroundColor(position == selectedPosition ? colorSelected : colorDefault);
    }

    @Override
    public int getItemCount() {
        return loadpopup.COLORS.length;
    }

    @Override
    public void setSelectedPositinVoid() {
        // With selectedPosition back at -1, the rebind gives every frame colorDefault.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A tap can arrive after the row is removed but before layout; without this
                    // guard COLORS would be indexed with -1.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedPosition = position;
                    // Every row is rebound because the previously highlighted row must also lose
                    // its frame colour; updating only the tapped row would leave two frames
                    // highlighted.
                    notifyDataSetChanged();
                    // For example, tapping position 2 passes COLORS[2], not 2.
                    currentIndexlistener.onIndexChanged(loadpopup.COLORS[position]);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        currentIndexlistener.LongClick(position);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and the highlight stays unchanged.
                    return true;
                }
            });
        }
    }
}
