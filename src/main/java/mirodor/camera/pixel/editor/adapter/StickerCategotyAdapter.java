/*
 * Lists sticker category icons, one per asset path, and reports the tapped category by index only.
 * Each bind opens and decodes the row's asset. When a callback was given, a tap calls
 * onStickerCategory with the position captured at bind time, and the caller resolves that index
 * against its own category data.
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

public class StickerCategotyAdapter extends RecyclerView.Adapter<StickerCategotyAdapter.MyViewHolder> {
    private List<String> frames;
    private Context context;
    private StickerCallback stickerCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public MyViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.frame_image);

        }
    }

    public StickerCategotyAdapter(Context context, List<String> frames, StickerCallback stickerCallback) {
        this.context = context;
        this.stickerCallback = stickerCallback;
        this.frames = frames;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stticker_cat, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The icon is decoded from the asset at this path on every bind; a missing asset is only
        // logged and leaves the row without an image.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerCallback != null) {
                    stickerCallback.onStickerCategory(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Opens the path through the context's AssetManager, decodes it, then closes the stream.
     * IOExceptions from opening or closing are printed and not rethrown, so an unreadable asset
     * gives a null bitmap instead of an exception.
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
        public void onStickerCategory(int pos);
    }
}
