/*
 * Shows one image per int in names, each turned into a Bitmap by Utils.Encrypt_drawble during
 * binding. Taps on the image, with a press animation, go to the one registered ClickViewListener
 * along with the holder's current adapter position. setSelection toggles a stored index and
 * requests a full rebind.
 */
package mirodor.camera.pixel.editor.sticker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utils;

public class ImageTitleAdapter extends RecyclerView.Adapter<ImageTitleAdapter.MyViewHolder> {

    // страховочная константа.
    // пригодится нам при инициализации адаптера
    private static final int NOT_SELECTED = -1;

    // будем держать ссылку на выделенный элемент
    // изначально его нет, потому задаем значение -1.
    private int selectedPos = NOT_SELECTED;

    /**
     * One int per item; the item count is its length, so a null array throws in getItemCount.
     */
    int names[];

    Context context;

    ClickViewListener clickViewListener;

    public interface ClickViewListener
    {
        void ViewClicked(View view, int position);
    }

    /**
     * Keeps a single listener and replaces any earlier one; with null, taps are only logged.
     */
    public void setOneItem(ClickViewListener clickViewListener)
    {
        this.clickViewListener = clickViewListener;
    }


    public ImageTitleAdapter(Context activity, int[] strNames)
    {
        context = activity;
        names = strNames;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_texture, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        holder.text.setImageBitmap(Utils.Encrypt_drawble(names[position]));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView text;
        public MyViewHolder(View itemView)
        {
            super(itemView);

            text = itemView.findViewById(R.id.txt);
            PushDownAnim.setPushDownAnimTo(text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("clic", view+"::");

                    if(clickViewListener!=null)
                    {
                        // Read at tap time rather than bind time, so it follows the item if it has
                        // moved.
                        int position =getPosition();
                        Log.e("clic", position+"  ::");
                        clickViewListener.ViewClicked(view, position);
                    }
                }
            });

        }
    }

    /**
     * Calling twice with the same position toggles it: 3 selects item 3, and a second 3 resets to
     * -1. Any other value replaces the selection.
     */
    public void setSelection(int position) {

        if(selectedPos == position)
            selectedPos = NOT_SELECTED;
        else
            selectedPos = position;

        notifyDataSetChanged();
    }

    /**
     * Every item reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

}
