/*
 * Shows effect previews from a list of Bitmaps entries that already hold their image and label, so
 * binding only assigns them and reads no files. A tap reports just the row index through Callback,
 * and the caller looks up the effect in its own list.
 */
package mirodor.camera.pixel.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.activity.Bitmaps;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.MyViewHolder> {
    private List<Bitmaps> frames;
    private Callback callback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            frameImage=(ImageView)view.findViewById(R.id.frame_image);
            textView=(TextView)view.findViewById(R.id.text_view);
        }
    }
    public EffectAdapter(List<Bitmaps> frames, Callback callback) {
        this.callback=callback;
        this.frames=frames;
    }

    @Override
    public EffectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new EffectAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EffectAdapter.MyViewHolder holder, final int position) {
        // Image and name both come straight from the same entry, so each index below getItemCount
        // must hold a non-null entry.
        holder.frameImage.setImageBitmap(frames.get(position).getBitmap());
        holder.textView.setText(frames.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback!=null){
                    // Passes the index that was captured when this row was bound.
                    callback.onClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
    public interface Callback {
        public void onClick(int id);
    }
}
