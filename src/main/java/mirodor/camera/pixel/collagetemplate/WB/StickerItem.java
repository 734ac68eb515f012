package mirodor.camera.pixel.collagetemplate.WB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sticker of a template: its asset name, and its size and position as fractions of the
 * template.
 */
public class StickerItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;
    @SerializedName("xpos")
    @Expose
    private float xpos;
    @SerializedName("ypos")
    @Expose
    private float ypos;

    public String getName() {
        return name;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getXpos() {
        return xpos;
    }

    public float getYpos() {
        return ypos;
    }
}
