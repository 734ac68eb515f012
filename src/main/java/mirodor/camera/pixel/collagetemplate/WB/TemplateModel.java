package mirodor.camera.pixel.collagetemplate.WB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the "items" array of a template pack (pack1.json): the template's size, its frame
 * and background, its image cells, stickers and texts. Asset names are relative to assets/.
 */
public class TemplateModel {

    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("frameUrl")
    @Expose
    private String frameUrl;
    @SerializedName("bgUrl")
    @Expose
    private String bgUrl;
    @SerializedName("imageItem")
    @Expose
    private List<ImageItem> imageItem;
    @SerializedName("stickerItems")
    @Expose
    private List<StickerItem> stickerItems;
    @SerializedName("textItems")
    @Expose
    private List<TextItem> textItems;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public List<ImageItem> getImageItem() {
        return imageItem;
    }

    public List<StickerItem> getStickerItems() {
        return stickerItems;
    }

    public List<TextItem> getTextItems() {
        return textItems;
    }
}
