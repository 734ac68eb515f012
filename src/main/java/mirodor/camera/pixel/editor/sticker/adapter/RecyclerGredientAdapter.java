/*
 * Shows a row of texture images. Position 0 is a fixed none entry drawn from R.drawable.none, and
 * each later position shows a Bitmap made from its int in names by Utils.Encrypt_drawble. Each
 * bind installs a fresh click listener that reports the bound position to the registered
 * ClickViewListener. setSelection toggles a stored index and rebinds all items.
 */
package mirodor.camera.pixel.editor.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utils;

public class RecyclerGredientAdapter extends RecyclerView.Adapter<RecyclerGredientAdapter.MyViewHolder>
{

    // страховочная константа.
    // пригодится нам при инициализации адаптера
    private static final int NOT_SELECTED = -1;

    // будем держать ссылку на выделенный элемент
    // изначально его нет, потому задаем значение -1.
    private int selectedPos = NOT_SELECTED;

    /**
     * One int per item; names[0] is never read, because position 0 always shows the none entry.
     */
    int names[];

    Context context;

    ClickViewListener clickViewListener;

    public interface ClickViewListener
    {
        void ViewClicked(View view, int position);
    }

    public void setOneItem(ClickViewListener clickViewListener)
    {
        this.clickViewListener = clickViewListener;
    }

    public RecyclerGredientAdapter(Context activity, int[] strNames)
    {
        context = activity;
        names = strNames;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_texture, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {

            // Both branches set background and image, so a recycled holder keeps nothing from the
            // other case: position 0 drops any old bitmap, and later positions drop the none
            // background.
            if(position==0)
            {
                holder.text.setBackgroundResource(R.drawable.none);
                holder.text.setImageBitmap(null);
            }
            else
            {
                Bitmap b =Utils.Encrypt_drawble(names[position]);
                Log.e("geeronBindViewHolder: ", b+"...");
                // Later items get the bitmap as the image, with the none background cleared.
                holder.text.setBackgroundResource(0);
                holder.text.setImageBitmap(b);
            }

            // The listener is replaced on every bind and captures the position as bound, so if
            // items shift without a rebind, taps report the old position.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    Log.e("clic", view+"::");

                    if(clickViewListener!=null)
                    {
                        Log.e("clic", position+"  ::");
                        clickViewListener.ViewClicked(view, position);
                    }
                }
            });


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

        }
    }

    /**
     * The same value twice resets to -1; otherwise the value is stored.
     */
    public void setSelection(int position) {
        if(selectedPos == position)
            selectedPos = -1;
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
