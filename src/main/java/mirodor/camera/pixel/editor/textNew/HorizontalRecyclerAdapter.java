/*
 * Lists font file names in a horizontal row, drawing each row's text in its own font loaded from
 * the app's assets. The caller supplies the names and a callback. Tapping a row passes that row's
 * position back through the callback, and the caller maps it to a name in its own array.
 */
package mirodor.camera.pixel.editor.textNew;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private String[] items;
    private Context context;
    private AdapterCallback mAdapterCallback;

    public interface AdapterCallback {
        void onMethodCallback(int position);
    }

    public class ReyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView txtfont;

        private ReyclerViewHolder(View ittView) {
            super(ittView);
            txtfont = ittView.findViewById(R.id.app_name);
        }

    }

    public HorizontalRecyclerAdapter(Context context, String[] circles, AdapterCallback callback) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = circles;
        this.mAdapterCallback = callback;
    }

    @Override
    public HorizontalRecyclerAdapter.ReyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HorizontalRecyclerAdapter.ReyclerViewHolder(layoutInflater.inflate(R.layout.fontlistitem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final HorizontalRecyclerAdapter.ReyclerViewHolder acticityHolder, final int i) {
        final AssetManager am = context.getAssets();
        // A Typeface is created from assets on every bind, at the path fonts/ plus the item name.
        final Typeface typeface = Typeface.createFromAsset(am, "fonts/" + items[i]);
        acticityHolder.txtfont.setTypeface(typeface);
        acticityHolder.txtfont.setVisibility(View.VISIBLE);
        // Position 1 is drawn at 13 sp and every other position at 25 sp. Both branches set the
        // size, so a recycled holder never keeps a stale size.
        if (i == 1) {
            acticityHolder.txtfont.setTextSize(13.0f);
        } else {
            acticityHolder.txtfont.setTextSize(25.0f);
        }
        // The listener captures the bound position i, and rebinding replaces it.
        acticityHolder.txtfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterCallback.onMethodCallback(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

}
