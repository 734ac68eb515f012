/*
 * Feeds a RecyclerView one swatch per colour in a list, painting each row's background with the
 * colour at its position. The click handler is attached once per holder when it is built, and it
 * looks the colour up again at tap time from the holder's current adapter position, so a tap
 * reports the colour now shown in that row. The listener can be set or replaced at any time; taps
 * are ignored while it is null.
 */
package mirodor.camera.pixel.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

import java.util.List;

/**
 * A row of colour swatches; a tap hands the swatch's colour to the listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, and getItemCount reads its size on every call.
     */
    private final List<Integer> colorPickerColors;
    /**
     * May stay null; taps then do nothing.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPickerColors) {
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item layout's own layout params apply, but attachToRoot is
        // false because the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.colorPickerView.setBackgroundColor(colorPickerColors.get(position));
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is NO_POSITION while the row is being removed or before layout settles;
                    // the check below drops such taps rather than indexing the list with -1.
                    int position = getAdapterPosition();
                    if (onColorPickerClickListener != null && position != RecyclerView.NO_POSITION) {
                        onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(position));
                    }
                }
            });
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
