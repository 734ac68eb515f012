/*
 * DBFlow row model for a sticker category, with the same fields and accessors as StickerCategory
 * but a table of its own: private fields, plain getters and setters, and persistence through
 * BaseModel's save, update and delete. Nothing is validated or derived, so values go in and out as
 * given.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A second sticker category table with the same columns as StickerCategory. Mapped column by column in Sticker2Category_Table.
 */
public class Sticker2Category extends BaseModel {

    private int id;
    private String cat_name;
    private String cat_key;
    private String image_name;
    /**
     * A URL and a local path kept side by side for the thumbnail; neither is filled from the
     * other.
     */
    private String cat_thumb_url;
    private String cat_thumb_path;
    /**
     * An int flag; 0, its default in a new object, leaves the row out of any list that filters on
     * complete = 1.
     */
    private int complete;
    private String cat_description;
    private String cat_image;
    /**
     * Stored as text, unlike edit_position, so comparing two positions compares strings: "10"
     * sorts before "9".
     */
    private String position;
    private String tag;
    /**
     * An int, so ordering on it is numeric: 9 comes before 10.
     */
    private int edit_position;

    public Sticker2Category() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_key() {
        return cat_key;
    }

    public void setCat_key(String cat_key) {
        this.cat_key = cat_key;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getCat_thumb_url() {
        return cat_thumb_url;
    }

    public void setCat_thumb_url(String cat_thumb_url) {
        this.cat_thumb_url = cat_thumb_url;
    }

    public String getCat_thumb_path() {
        return cat_thumb_path;
    }

    public void setCat_thumb_path(String cat_thumb_path) {
        this.cat_thumb_path = cat_thumb_path;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getCat_description() {
        return cat_description;
    }

    public void setCat_description(String cat_description) {
        this.cat_description = cat_description;
    }

    public String getCat_image() {
        return cat_image;
    }

    public void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getEdit_position() {
        return edit_position;
    }

    public void setEdit_position(int edit_position) {
        this.edit_position = edit_position;
    }
}
