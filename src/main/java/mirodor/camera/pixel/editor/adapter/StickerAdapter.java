/*
 * Presents sticker images decoded from asset paths. On a tap it decodes the tapped asset afresh
 * and passes the bitmap, its path and a caller-supplied position to StickerCallback. That position
 * is shared by all rows, and updateList replaces it together with the path list before triggering
 * a full rebind.
 */
package mirodor.camera.pixel.editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    private List<String> frames;
    private Context context;
    private StickerCallback callback;
    /**
     * Package-visible value from the constructor or updateList, returned as pos on every tap. It
     * is separate from the row index used to choose the asset.
     */
    int position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView frameImage;

        public MyViewHolder(View view) {
            super(view);
            frameImage=(ImageView)view.findViewById(R.id.image_view);

        }
    }
    public StickerAdapter(Context context, List<String> frames, StickerCallback callback, int position) {
        this.callback=callback;
        this.context=context;
        this.frames=frames;
        this.position=position;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each one decodes its asset again.
     */
    public void updateList(List<String> frames, int position){
        this.frames=frames;
        this.position=position;
        notifyDataSetChanged();
    }

    @Override
    public StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);

        return new StickerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.MyViewHolder holder, final int position) {
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (callback!=null){
                // The callback gets a newly decoded bitmap, not the one shown in the row. The
                // field is reached through StickerAdapter.this because the bind parameter has the
                // same name.
                callback.onSticker(drawableFromAssetFilename(frames.get(position)), frames.get(position), StickerAdapter.this.position);
            }

            }
        });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * A failed open is printed and ignored, which leaves decodeStream with a null stream and a
     * null result.
     */
    private Bitmap drawableFromAssetFilename(String assetFilename) {
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(assetFilename);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    public interface StickerCallback {
        public void onSticker(Bitmap bitmap, String name, int pos);
    }
}
