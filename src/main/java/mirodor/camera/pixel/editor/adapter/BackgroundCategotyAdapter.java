/*
 * Lists BackgroundCategory entries as thumbnails and reports which entry was tapped; each
 * thumbnail is drawn from the asset path returned by the entry's getName. A tap passes the
 * category object itself plus its row index rather than a decoded bitmap, so clicking does no
 * image work. The list is held by reference and the class has no update method, so the caller
 * changes the list and notifies the adapter itself for changes to show.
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
import mirodor.camera.pixel.editor.background.BackgroundCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BackgroundCategotyAdapter extends RecyclerView.Adapter<BackgroundCategotyAdapter.MyViewHolder> {
    private List<BackgroundCategory> frames;
    private Context context;
    private StickerCallback stickerCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public MyViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.imageIcon);

        }
    }

    public BackgroundCategotyAdapter(Context context, List<BackgroundCategory> frames, BackgroundCategotyAdapter.StickerCallback stickerCallback) {
        this.context = context;
        this.stickerCallback = stickerCallback;
        this.frames = frames;
    }

    @Override
    public BackgroundCategotyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collagebg, parent, false);

        return new BackgroundCategotyAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BackgroundCategotyAdapter.MyViewHolder holder, final int position) {
        // getName is used as an asset path here, so each category's name must be a path that opens
        // from the assets folder.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position).getName()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerCallback != null) {
                    // The index is the position captured when this row was bound.
                    stickerCallback.onStickerCategory(frames.get(position), position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Reads one asset into a bitmap. An IOException on open is printed and ignored, decodeStream
     * then gets a null stream, and the row's bitmap comes back null. The stream is closed once
     * decoding finishes.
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
        public void onStickerCategory(BackgroundCategory backgroundCategory, int pos);
    }
}
