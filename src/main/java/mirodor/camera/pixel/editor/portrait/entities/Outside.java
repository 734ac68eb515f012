/*
 * Gson model for the "outside" gradient of a ListColor entry; its keys and field types match
 * Inner's: start and end color strings plus a "rotate" integer.
 */
package mirodor.camera.pixel.editor.portrait.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Outside {
    @Expose
    @SerializedName("end_color")
    private String endColor;
    @Expose
    @SerializedName("rotate")
    private Integer rotate;
    @Expose
    @SerializedName("start_color")
    private String startColor;

    public final String getStartColor() {
        return this.startColor;
    }

    public final void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    public final String getEndColor() {
        return this.endColor;
    }

    public final void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public final Integer getRotate() {
        return this.rotate;
    }

    public final void setRotate(Integer rotate) {
        this.rotate = rotate;
    }
}
