/*
 * Supplies a list widget with one inflated text row per title. getView, getItem and getItemId all
 * index the same titles array, so rows appear in array order and a selected position maps straight
 * back to its title.
 */
package mirodor.camera.pixel.collagetemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mirodor.camera.pixel.R;

/**
 * The tab titles of the text colour panel (colour, gradient, texture), one text per item.
 */
public class ColorFunctionAdapter extends BaseAdapter {

    private final Context context;
    private final String[] titles;

    public ColorFunctionAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The array length is the row count, so an empty array shows no rows; titles must not be
        // null.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row from item_text without attaching it to parent, which the
        // list widget does itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        TextView tv = rowView.findViewById(R.id.textview_function);
        tv.setText(titles[position]);
        return rowView;
    }
}
