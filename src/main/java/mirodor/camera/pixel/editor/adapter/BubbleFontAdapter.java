/*
 * Backs a list widget in which every row shows the same sample text, "Comic Art", rendered in one
 * of the named fonts. getView reuses recycled rows by keeping a FontViewHolder in the view's tag.
 * It then looks up the typeface for the row's font name through a FontProvider built from the app
 * resources.
 */
package mirodor.camera.pixel.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.motion.FontProvider;

import java.util.List;

public class BubbleFontAdapter extends BaseAdapter {
    Context context;
    List<String> fontNames;
    private LayoutInflater inflater;

    public BubbleFontAdapter(Context context, boolean showAddFont, List<String> fontNames) {
        this.inflater = LayoutInflater.from(context);
        this.fontNames = fontNames;
        this.context = context;

    }

    public int getCount() {
        return this.fontNames.size();
    }

    /**
     * Returns the row index boxed as an Integer, not the font name, so callers look the name up in
     * fontNames themselves.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder fontViewHolder;
        View contView;
        TextView fontView;
        // A fresh row is inflated and its holder stored as the tag, so later reuses of the view
        // skip findViewById.
        if (convertView == null) {
            contView = this.inflater.inflate(R.layout.font_list_item, parent, false);
            fontViewHolder = new FontViewHolder();
            fontViewHolder.fontView = (TextView) contView.findViewById(R.id.fontView);
            contView.setTag(fontViewHolder);
        } else {
            FontViewHolder fontViewHolder2 = (FontViewHolder) convertView.getTag();
            contView = convertView;
            fontViewHolder = fontViewHolder2;
        }
        FontProvider fontProvider = new FontProvider(this.context.getResources());
        fontView = fontViewHolder.fontView;
        fontView.setTypeface(fontProvider.getTypeface((String) this.fontNames.get(position)));
        fontViewHolder.fontView.setText("Comic Art");
        return contView;
    }

    static class FontViewHolder {
        TextView fontView;

        FontViewHolder() {
        }
    }
}
