/*
 * The fonts array gives both the row count and, per position, the asset path whose typeface styles
 * that row's sample. The tap handler reads the listener field when the tap happens, so a
 * ClickLisetnerView set after binding still receives taps.
 */
package mirodor.camera.pixel.collagetemplate;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

/**
 * A row of font samples, each drawn in its asset font; a tap reports the position.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final Context context;
    private final String[] fonts;
    /**
     * Null until setClickLisetnerView is called; taps before that are ignored.
     */
    private ClickLisetnerView clickLisetnerView;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.font_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fontView.setText("Abc");
        // fonts[position] is read as a path relative to the app's assets folder.
        holder.fontView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        holder.itemView.setOnClickListener(v -> {
            if (clickLisetnerView != null) {
                // The position is read at tap time rather than taken from the bound position, so
                // the index stays right after rows move. It is RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                clickLisetnerView.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fontView;

        ViewHolder(View itemView) {
            super(itemView);
            // The font_list_item layout must hold a TextView with id fontView.
            fontView = itemView.findViewById(R.id.fontView);
        }
    }
}
