/*
 * Holds one row of the SubFilterCategory table as a plain mutable object. SubFilterCategory_Table
 * reads every column through the getters to build its insert, update and delete statements. When
 * loading from a cursor, it fills a fresh instance through the setters. The three argument
 * constructors each fill a different subset of fields, and every field they skip keeps its Java
 * default (0 or null), which is then written to the database as is. The id stays 0 until a save
 * assigns one or the id-taking constructor sets it.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * DBFlow table in Dbflowss. Each non-static field is a column of the same name, mapped in
 * SubFilterCategory_Table. A field added, renamed or retyped here must also change there in the
 * same column order. The table is created with IF NOT EXISTS, so an existing database keeps its
 * old schema unless it is migrated.
 */
@Table(database = Dbflowss.class)

public class SubFilterCategory extends BaseModel{
    /**
     * Autoincrement key. While it is 0 or less, the adapter's exists check answers false without
     * querying the database. After an insert, the key SQLite generates is written back here
     * through setId.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    private String image_name;
    private String key;
    private String name1;
    private String name2;
    private int twins;
    private int effect1,effect2;
    private String url1,url2;
    private String path1,path2;
    private String cat_key;
    /**
     * complete and fav both start at 0. In this class, only the id-taking constructor and
     * setComplete change complete. fav changes only through setFav, which is also what the adapter
     * calls when loading a row.
     */
    private int complete=0;
    private long size1,size2;
    private String color,url_main;
    private int fav=0;

    private String camera_filter,camera_filter_path,camera_filter_name;

    /**
     * The adapter's newInstance calls this no-argument constructor before filling a model from a
     * cursor, so loading rows depends on it.
     */
    public SubFilterCategory() {
    }

    /**
     * Sets the url fields and leaves id, path1, path2, color, url_main, complete, fav and the
     * three camera_filter fields at their defaults. The parameter list puts cat_key before key,
     * while the fields are declared the other way round, so callers must follow the parameter
     * order.
     */
    public SubFilterCategory(String image_name, int twins, int effect1, int effect2, String url1, String url2, String cat_key, String key, String name1, String name2, long size1, long size2) {
        this.image_name = image_name;
        this.twins = twins;
        this.effect1 = effect1;
        this.effect2 = effect2;
        this.url1 = url1;
        this.url2 = url2;
        this.cat_key = cat_key;
        this.key = key;
        this.name1 = name1;
        this.name2 = name2;
        this.size1 = size1;
        this.size2 = size2;
    }

    /**
     * The only constructor that sets id and complete. It fills path1 and path2 but leaves url1,
     * url2, fav and camera_filter_path at their defaults. With an id above 0, the adapter's exists
     * check queries the table for that id instead of answering false at once.
     */
    public SubFilterCategory(int id, String image_name, int twins, int effect1, int effect2, String path1, String path2, String cat_key, String key, String name1, String name2, long size1, long size2, String color, String url_main, String camera_filter, String camera_filter_name, int complete) {
        this.id = id;
        this.image_name = image_name;
        this.twins = twins;
        this.effect1 = effect1;
        this.effect2 = effect2;
        this.path1 = path1;
        this.path2 = path2;
        this.cat_key = cat_key;
        this.key = key;
        this.name1 = name1;
        this.name2 = name2;
        this.size1 = size1;
        this.size2 = size2;
        this.color = color;
        this.url_main = url_main;
        this.camera_filter = camera_filter;
        this.camera_filter_name = camera_filter_name;
        this.complete = complete;
    }

    /**
     * Sets the same fields as the first constructor plus color, url_main, camera_filter and
     * camera_filter_name. id, path1, path2, complete, fav and camera_filter_path keep their
     * defaults.
     */
    public SubFilterCategory(String image_name, int twins, int effect1, int effect2, String url1, String url2, String cat_key, String key, String name1, String name2, long size1, long size2, String color, String url_main, String camera_filter, String camera_filter_name) {
        this.image_name = image_name;
        this.twins = twins;
        this.effect1 = effect1;
        this.effect2 = effect2;
        this.url1 = url1;
        this.url2 = url2;
        this.cat_key = cat_key;
        this.key = key;
        this.name1 = name1;
        this.name2 = name2;
        this.size1 = size1;
        this.size2 = size2;
        this.color = color;
        this.url_main = url_main;
        this.camera_filter = camera_filter;
        this.camera_filter_name = camera_filter_name;
    }

    public int getId() {
        return id;
    }

    /**
     * The adapter calls this after an insert with the generated key and again when loading a row.
     * The update and delete statements both match on the id the model holds at that moment. So
     * changing it on a saved object makes them target the row with the new id.
     */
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
