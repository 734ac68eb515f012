/*
 * DBFlow row model for a downloadable font: private fields with plain getters and setters, which
 * the generated table class maps to columns, while BaseModel supplies save, update, delete and
 * exists. No method checks or converts a value, so each field holds whatever was last set or
 * loaded.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A downloadable text font: its files and whether the download is complete (complete = 1). Mapped column by column in FontCategory_Table.
 */
public class FontCategory extends BaseModel {

    /**
     * 0 in a freshly built object until a value is set or loaded.
     */
    private int id;
    private String key;
    private String description;
    private String font;
    private String font_file;
    private String filename;
    private String fontimage;
    private String name;
    private String top_image;
    /**
     * A long, so values beyond the int range fit.
     */
    private long size;
    /**
     * An int flag rather than a boolean; 0, the default for a new object, means the download is
     * not complete.
     */
    private int complete;

    public FontCategory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFont_file() {
        return font_file;
    }

    public void setFont_file(String font_file) {
        this.font_file = font_file;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFontimage() {
        return fontimage;
    }

    public void setFontimage(String fontimage) {
        this.fontimage = fontimage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTop_image() {
        return top_image;
    }

    public void setTop_image(String top_image) {
        this.top_image = top_image;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
