/*
 * Gives a RecyclerView adapter whose callbacks all do nothing: it reports zero items, creates no
 * holders, and adds two empty hook methods that callers can invoke on any instance and subclasses
 * can override.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.db.BgCollage;

import java.util.List;

public class MyRecylceAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    public void setSelectedPositinVoid() {
    }

    public void setDataPattern(List<BgCollage> bgCollage, List<Integer> drawableList) {
    }
}
