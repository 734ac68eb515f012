/*
 * Displays frame thumbnails decoded from asset paths and tells the caller which row was tapped.
 * Each row's bitmap is decoded again on every bind. A tap passes only the row index, so the caller
 * maps it back to a frame with its own copy of the list.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
    private List<String> frames;
    private Context context;
    private Callback callback;


    public class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView frameImage;

        public MyViewHolder(View view) {
            super(view);
            frameImage=(ImageView)view.findViewById(R.id.frame_image);
        }
    }
    public FrameAdapter(Context context, List<String> frames, Callback callback) {
        this.callback=callback;
        this.context=context;
        this.frames=frames;
    }

    @Override
    public FrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new FrameAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.MyViewHolder holder, final int position) {
        // A row whose asset cannot be read gets a null bitmap and shows an empty image.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(frames.get(position)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (callback!=null){
                // The index is the position given to this bind, captured by the listener.
                callback.onClick(position);
            }

            }
        });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Opens the asset, decodes it in one pass, then closes the stream. Open failures are logged
     * and decoding then receives null, which makes the return value null.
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

    public interface Callback {
        public void onClick(int position);
    }


}
