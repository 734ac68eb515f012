/*
 * DBFlow row model for a lighten effect: private fields with plain getters and setters, persisted
 * through BaseModel's save, update and delete via the generated table class. Most data comes in
 * two parallel sets, suffixed 1 and 2, each with a name, an effect number, a URL, a path and a
 * size, plus a main URL, a colour string and three camera_filter fields. Flags are ints, not
 * booleans, and no setter checks or links any values.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A lighten effect, with the same columns as SubFilterCategory; fav = 1 marks a favourite. Mapped column by column in SubLightenCategory_Table.
 */
public class SubLightenCategory extends BaseModel {

    private int id;
    private String image_name;
    private String key;
    private String name1;
    private String name2;
    /**
     * An int, read as-is by callers; no method here ties it to the 1 and 2 fields.
     */
    private int twins;
    /**
     * effect1 and effect2 are plain ints stored as given.
     */
    private int effect1;
    private int effect2;
    /**
     * url1 and url2 pair with path1 and path2; the URL and path of one set are separate fields and
     * are not derived from each other.
     */
    private String url1;
    private String url2;
    private String path1;
    private String path2;
    private String cat_key;
    /**
     * 0 in a new object, so a row counts as complete only once this is set to 1.
     */
    private int complete;
    /**
     * Both sizes are longs, so values beyond the int range fit.
     */
    private long size1;
    private long size2;
    /**
     * Kept as a string; no parsing happens here.
     */
    private String color;
    private String url_main;
    /**
     * 1 marks a favourite; the default 0 means the row is not one.
     */
    private int fav;
    /**
     * The name, path and value of the camera filter are three independent strings.
     */
    private String camera_filter;
    private String camera_filter_path;
    private String camera_filter_name;

    public SubLightenCategory() {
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

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public int getTwins() {
        return twins;
    }

    public void setTwins(int twins) {
        this.twins = twins;
    }

    public int getEffect1() {
        return effect1;
    }

    public void setEffect1(int effect1) {
        this.effect1 = effect1;
    }

    public int getEffect2() {
        return effect2;
    }

    public void setEffect2(int effect2) {
        this.effect2 = effect2;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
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

    public long getSize1() {
        return size1;
    }

    public void setSize1(long size1) {
        this.size1 = size1;
    }

    public long getSize2() {
        return size2;
    }

    public void setSize2(long size2) {
        this.size2 = size2;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getUrl_main() {
        return url_main;
    }

    public void setUrl_main(String url_main) {
        this.url_main = url_main;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getCamera_filter() {
        return camera_filter;
    }

    public void setCamera_filter(String camera_filter) {
        this.camera_filter = camera_filter;
    }

    public String getCamera_filter_path() {
        return camera_filter_path;
    }

    public void setCamera_filter_path(String camera_filter_path) {
        this.camera_filter_path = camera_filter_path;
    }

    public String getCamera_filter_name() {
        return camera_filter_name;
    }

    public void setCamera_filter_name(String camera_filter_name) {
        this.camera_filter_name = camera_filter_name;
    }
}
