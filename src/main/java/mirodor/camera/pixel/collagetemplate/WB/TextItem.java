package mirodor.camera.pixel.collagetemplate.WB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text of a template: the text, its font asset and colour, and its box as fractions of the
 * template.
 */
public class TextItem {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("typeFace")
    @Expose
    private String typeFace;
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
    @SerializedName("textColor")
    @Expose
    private String textColor;
    @SerializedName("rotate")
    @Expose
    private float rotate;
    private float textSize;

    public TextItem(String text) {
        this.text = text;
    }

    /**
     * A text item made in the editor: box size and position as fractions of the template, and the
     * text size in pixels.
     */
    public TextItem(String text, String typeFace, float width, float height, float xpos, float ypos, float textSize, String textColor, float rotate) {
        this.text = text;
        this.typeFace = typeFace;
        this.width = width;
        this.height = height;
        this.xpos = xpos;
        this.ypos = ypos;
        this.textSize = textSize;
        this.textColor = textColor;
        this.rotate = rotate;
    }

    public String getText() {
        return text;
    }

    public String getTypeFace() {
        return typeFace;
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

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }
}
