/*
 * Holds one SubStickerCategory row in memory as plain fields with getters and setters, and extends
 * DBFlow's BaseModel so SubStickerCategory_Table can load it from a cursor and persist it.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SubStickerCategory extends BaseModel {

    private int id;
    private String image_name;
    private String key;
    private String url1;
    private String path1;
    private String cat_key;
    /**
     * Starts at 0, so a new object writes 0 to the complete column unless set otherwise.
     */
    private int complete = 0;
    private String thumb_url;
    private long size;

    public SubStickerCategory() {
    }

    /**
     * Fills six fields for a new row; id stays 0, which the table adapter's exists check treats as
     * not yet saved, and path1 stays null. Note that size comes before thumb_url here, unlike the
     * field order.
     */
    public SubStickerCategory(String image_name, String key, String url1, String cat_key,
                              long size, String thumb_url) {
        this.image_name = image_name;
        this.key = key;
        this.url1 = url1;
        this.cat_key = cat_key;
        this.size = size;
        this.thumb_url = thumb_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getCat_key() {
        return cat_key;
    }

    public void setCat_key(String cat_key) {
        this.cat_key = cat_key;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
