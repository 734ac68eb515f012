/*
 * Shows one colour swatch per color resource id in names, painting each item's background during
 * binding. Taps go straight to the registered ClickViewListener with the holder's adapter
 * position, read at tap time, and with no press animation. setSelection toggles a stored index and
 * rebinds all items.
 */
package mirodor.camera.pixel.editor.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;

public class RecyclerColorAdapter extends RecyclerView.Adapter<RecyclerColorAdapter.MyViewHolder>
{

    private static final int NOT_SELECTED = -1;

    private int selectedPos = NOT_SELECTED;

    /**
     * Color resource ids, one per item; the item count equals the array length.
     */
    int names[];

    Context context;

    ClickViewListener clickViewListener;

    public interface ClickViewListener
    {
        void ViewClicked(View view, int position);
    }


    public RecyclerColorAdapter(Context activity, int[] strNames) {

        context = activity;
        names = strNames;
    }

    /**
     * Single listener; null stops taps from being forwarded.
     */
    public void setOneItem(ClickViewListener clickViewListener) {
        this.clickViewListener = clickViewListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_texture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Resolves the resource to a colour; an id that is not a color resource throws
        // Resources.NotFoundException.
        holder.text.setBackgroundColor(context.getResources().getColor(names[position]));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView text;
        public MyViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.txt);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(clickViewListener!=null)
                    {
                        int position =getPosition();
                        clickViewListener.ViewClicked(view, position);
                    }
                }
            });
        }
    }

    /**
     * The same position twice clears to NOT_SELECTED; any other value replaces it.
     */
    public void setSelection(int position) {
        if(selectedPos == position)
            selectedPos = NOT_SELECTED;
        else selectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * Every item reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

}
