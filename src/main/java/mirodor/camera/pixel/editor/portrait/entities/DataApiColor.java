/*
 * Gson model for a JSON object whose "list_color" array is read into a list of ListColor entries,
 * each pairing an inner and an outside gradient.
 */
package mirodor.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DataApiColor {
    @Expose
    @SerializedName("list_color")
    private ArrayList<ListColor> listColor;

    public final ArrayList<ListColor> getListColor() {
        return this.listColor;
    }

    public final void setListColor(ArrayList<ListColor> listColor) {
        this.listColor = listColor;
    }
}
