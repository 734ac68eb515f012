/*
 * Gson model for one element of DataApiColor's "list_color" array, holding two gradient specs of
 * the same shape, one under "inner" and one under "outside".
 */
package mirodor.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ListColor {
    /**
     * Either part stays null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("inner")
    private Inner inner;
    @Expose
    @SerializedName("outside")
    private Outside outside;

    public final Outside getOutside() {
        return this.outside;
    }

    public final void setOutside(Outside outside) {
        this.outside = outside;
    }

    public final Inner getInner() {
        return this.inner;
    }

    public final void setInner(Inner inner) {
        this.inner = inner;
    }
}
