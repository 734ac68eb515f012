/*
 * Shows one colour swatch per color resource id in names, set as each item's background during
 * binding. Taps on the swatch, with a PushDownAnim press animation, send the view and the holder's
 * current adapter position to the registered ClickViewListener. setSelection toggles a stored
 * index and rebinds every item.
 */
package mirodor.camera.pixel.editor.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.MyViewHolder>
{

    // страховочная константа.
    // пригодится нам при инициализации адаптера
    private static final int NOT_SELECTED = -1;

    // будем держать ссылку на выделенный элемент
    // изначально его нет, потому задаем значение -1.
    private int selectedPos = NOT_SELECTED;

    /**
     * Color resource ids, one per item; the count equals the array length, and a null array
     * throws.
     */
    int names[];

    Context context;

    ClickViewListener clickViewListener;

    public interface ClickViewListener
    {
        void ViewClicked(View view, int position);
    }


    public TitleAdapter(Context activity, int[] strNames)
    {

            context = activity;
            names = strNames;
    }

    /**
     * One listener at a time; a later call replaces it, and null makes taps do nothing.
     */
    public void setOneItem(ClickViewListener clickViewListener)
    {
        this.clickViewListener = clickViewListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_texture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // A non-color resource id throws Resources.NotFoundException here.
        holder.text.setBackgroundColor(context.getResources().getColor(names[position]));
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

                    if(clickViewListener!=null)
                    {
                        // Looked up when tapped, so it reflects the holder's current position.
                        int position =getPosition();
                        clickViewListener.ViewClicked(view, position);
                    }
                }
            });
        }
    }

    /**
     * Passing the current selection again clears it to -1.
     */
    public void setSelection(int position) {
        if(selectedPos == position)
            selectedPos = -1;
        else selectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * All items share id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

}
