/*
 * Shows one button per string in the given array and reports taps back through ClickViewListener.
 * Each holder wires its button once, when it is created, with a press-down animation. The click
 * handler looks up the holder's current adapter position and passes it to the listener with the
 * tapped view. onBindViewHolder only sets the label, so recycled holders keep working without
 * being wired again.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;

public class EffectBtnAdapter extends RecyclerView.Adapter<EffectBtnAdapter.MyViewHolder> {

    Context context ;

    String[] strings;
    ClickViewListener clickViewListener;

    public EffectBtnAdapter(Context context , String[] strings,ClickViewListener clickViewListener) {
        this.context =context;
        this.strings = strings;
        this.clickViewListener = clickViewListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button title;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.btn);
            // The handler reads getPosition at tap time, so it reports the row this holder shows
            // now, not the row it was created for.
            PushDownAnim
                    .setPushDownAnimTo( title)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick","onClick");
                            if (clickViewListener != null) {

                                // The null check above lets the adapter run without a listener;
                                // taps are then only logged.
                                int position = getPosition();
                                clickViewListener.ViewClicked(view,position);
                            }
                        }
                    });





        }
    }
    @Override
    public EffectBtnAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effectbtn, parent, false);

        return new EffectBtnAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EffectBtnAdapter.MyViewHolder holder, int position) {


        holder.title.setText(strings[position]);


    }

    @Override
    public int getItemCount() {
        // Row i shows strings[i], so the row count is the array length.
        return strings.length;
    }

    public interface ClickViewListener {
        void ViewClicked(View view, int position);
    }


}
