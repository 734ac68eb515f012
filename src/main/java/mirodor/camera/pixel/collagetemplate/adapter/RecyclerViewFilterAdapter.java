/*
 * Shows category names as a single-selection list of text rows. The selected category is tracked
 * by name in setSelected, which starts at "cat1". The selected row is drawn in tintColor and every
 * other row in iconColor. A tap selects the row, rebinds every row so the colors update, then
 * reports the item through MyListener.callback. A long press also selects, and only items of type
 * 2 are also passed to longCLick.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.utils.ItemKnown;

import java.util.List;

public class RecyclerViewFilterAdapter extends
        RecyclerView.Adapter<RecyclerViewFilterAdapter.MyViewHolder> {

    private List<ItemKnown> moviesList;
    MyListener myListener;
    /**
     * Selection is by name, so if several rows share a name they all appear selected.
     */
    String setSelected="cat1";
    private Context context;

    public RecyclerViewFilterAdapter(Context context, List<ItemKnown> moviesList) {
      this.context =context;
        this.moviesList = moviesList;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;

        public MyViewHolder(View view) {
            super(view);
            txtName =  view.findViewById(R.id.txtName);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from( parent.getContext())
                .inflate(R.layout.item_filter_cat, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ItemKnown movie = moviesList.get(position);
        holder.txtName.setText(movie.getName());

        // Both branches set a color, so a reused holder never keeps the highlight of the row it
        // showed before.
        if (setSelected.equals(movie.getName())){
            holder.txtName.setTextColor(ContextCompat.getColor(context,R.color.tintColor));
        }else {
            holder.txtName.setTextColor(ContextCompat.getColor( context,R.color.iconColor));

        }


        // Listeners are set again on every bind, so they always capture the item this holder shows
        // now.
        PushDownAnim
                .setPushDownAnimTo( holder.txtName)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelected = movie.getName();
                        // Rebinding every row is what removes the highlight from the row selected
                        // before; the listener runs after the refresh is requested.
                        notifyDataSetChanged();
                        if (myListener!=null){
                            myListener.callback(movie);
                        }
                    }
                });

        holder.txtName
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        setSelected = movie.getName();
                        notifyDataSetChanged();
                        // Items of other types still change the selection here, but the listener
                        // is not told.
                        if (movie.getItemType()==2){
                            if (myListener!=null){
                                myListener.longCLick(movie);
                            }
                        }
                        // Only a press that reached longCLick is consumed, so the click does
                        // not follow it.
                        return movie.getItemType() == 2;
                    }
                });



    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Until this is called, taps and long presses only change the selection.
     */
    public void setMylisterner(MyListener myListener) {
        this.myListener =myListener;
    }

    public  interface MyListener {
        void callback(ItemKnown movie);
        void longCLick(ItemKnown movie);
    }
}
