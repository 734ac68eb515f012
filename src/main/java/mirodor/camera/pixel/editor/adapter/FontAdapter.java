/*
 * Lists font asset paths in a RecyclerView and renders each row's TextView in the typeface loaded
 * from that path. Taps are forwarded with the tapped path to an optional listener, which is
 * registered after construction through setOnFontPickerClickListener; until then taps do nothing.
 * The single-argument constructor fills the list from getDefaultColors, which returns font paths.
 */
package mirodor.camera.pixel.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> fontPicker;
    private OnFontPickerClickListener onFontPickerClickListener;

    public interface OnFontPickerClickListener {
        void onFontPickerClickListener(String fontName);
    }

    public FontAdapter(Context context, List<String> fontPickers) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fontPicker = fontPickers;
    }

    public FontAdapter(Context context) {
        // Delegates to the two-argument constructor with the default path list.
        this(context, getDefaultColors(context));
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a new mutable list of two entries that are the same bold font path, so the default
     * picker shows two identical rows.
     */
    public static List<String> getDefaultColors(Context context) {
        List<String> fontPickers = new ArrayList();

        fontPickers.add("fonts/GoogleSans-Bold.ttf");
        fontPickers.add("fonts/GoogleSans-Bold.ttf");

        return fontPickers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.font_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String font = fontPicker.get(position);
        // A typeface is created from the asset on every bind, so each entry must name a font file
        // inside the assets folder.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        holder.fontView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return fontPicker.size();
    }

    /**
     * Sets a two-layer drawable as the view's background: a 5-pixel white oval and a 20-pixel oval
     * in the given color. LayerDrawable paints its layers in array order, so the colored oval is
     * drawn after the white one, on top of it.
     */
    private void buildColorPickerView(View v, int color) {
        v.setVisibility(View.VISIBLE);
        ShapeDrawable biggerCircle = new ShapeDrawable(new OvalShape());
        biggerCircle.setIntrinsicHeight(20);
        biggerCircle.setIntrinsicWidth(20);
        biggerCircle.setBounds(new Rect(0, 0, 20, 20));
        biggerCircle.getPaint().setColor(color);
        ShapeDrawable smallerCircle = new ShapeDrawable(new OvalShape());
        smallerCircle.setIntrinsicHeight(5);
        smallerCircle.setIntrinsicWidth(5);
        smallerCircle.setBounds(new Rect(0, 0, 5, 5));
        smallerCircle.getPaint().setColor(Color.WHITE);
        smallerCircle.setPadding(10, 10, 10, 10);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{smallerCircle, biggerCircle});
        v.setBackgroundDrawable(layerDrawable);
    }

    public void setOnFontPickerClickListener(OnFontPickerClickListener onFontPickerClickListener) {
        this.onFontPickerClickListener = onFontPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView fontView;

        public ViewHolder(View itemView) {
            super(itemView);
            fontView = itemView.findViewById(R.id.fontView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFontPickerClickListener != null) {
                        // getAdapterPosition resolves the index at click time, so the reported
                        // path follows the row's current place in the list rather than its place
                        // when it was bound.
                        onFontPickerClickListener.onFontPickerClickListener(fontPicker.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
