/*
 * Shows a horizontal row of color swatches from an int array of colors, where the first slot shows
 * a transparency image instead of its color. The hosting Context must implement AdapterCallback.
 * The constructor casts it once, and each tap reports the tapped position through that callback,
 * leaving the caller to read the color from its own array.
 */
package mirodor.camera.pixel.editor.textNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

public class HorizontalcolorRecyclerAdapter extends RecyclerView.Adapter<HorizontalcolorRecyclerAdapter.ReyclerViewHolder> {
    private LayoutInflater layoutInflater;
    private int[] items;
    private Context context;
    private AdapterCallback mAdapterCallback;

    public interface AdapterCallback {
        void oncolorCallback(int position);
    }

    public class ReyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView cardfont;
        private ReyclerViewHolder(View ittView) {
            super(ittView);
            cardfont = ittView.findViewById(R.id.cardfont);
        }
    }

    public HorizontalcolorRecyclerAdapter(Context context, int[] circles) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = circles;

        try {
            // A context that does not implement AdapterCallback fails here at construction, with a
            // message naming the requirement, rather than later on a tap.
            mAdapterCallback = ((AdapterCallback) context);

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    @NonNull
    @Override
    public HorizontalcolorRecyclerAdapter.ReyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new HorizontalcolorRecyclerAdapter.ReyclerViewHolder(layoutInflater.inflate(R.layout.colorlistitem, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalcolorRecyclerAdapter.ReyclerViewHolder acticityHolder, final int i) {

        // Position 0 always shows the transparent image, so items[0] is never drawn. From position
        // 1 on, the int is used as an ARGB color.
        if (i == 0) {
            acticityHolder.cardfont.setBackgroundResource(R.mipmap.transparentimg);
        } else {
            acticityHolder.cardfont.setBackgroundColor(items[i]);
        }
        acticityHolder.cardfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reports the position rather than the color value.
                    mAdapterCallback.oncolorCallback(i);
                } catch (final ClassCastException e) {

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
