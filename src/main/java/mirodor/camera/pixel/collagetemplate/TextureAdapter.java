/*
 * Backs a list widget with one image row per drawable id in textures. getItem returns the id
 * itself, boxed as an Integer, and getItemId returns the position, so a selection maps straight
 * back to the array.
 */
package mirodor.camera.pixel.collagetemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import mirodor.camera.pixel.R;

/**
 * One thumbnail per texture drawable, in the order of the array.
 */
public class TextureAdapter extends BaseAdapter {

    private final Context context;
    private final int[] textures;

    public TextureAdapter(Context context, int[] textures) {
        this.context = context;
        this.textures = textures;
    }

    @Override
    public int getCount() {
        // The array length is the row count; an empty array shows no rows.
        return textures.length;
    }

    @Override
    public Object getItem(int position) {
        return textures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew from item_texture, and its ImageView with id txt shows that
        // drawable.
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_texture, parent, false);
        ImageView imageView = rowView.findViewById(R.id.txt);
        imageView.setImageResource(textures[position]);
        return rowView;
    }
}
