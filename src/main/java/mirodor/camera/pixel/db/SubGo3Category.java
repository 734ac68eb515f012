/*
 * Holds one row of the SubGo3Category table as a mutable DBFlow model. Each row has an
 * autoincrement id and single-valued image, effect, url, path and size fields. The argument
 * constructor fills everything except id, path1 and complete, so a new object starts with id 0,
 * path1 null and complete 0 until the setters change them. The no-argument constructor leaves
 * every field at its Java default.
 */
package mirodor.camera.pixel.db;

import android.util.Log;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * DBFlow table in Dbflowss. Each non-static field below is a column with the field's name.
 */
@Table(database = Dbflowss.class)
public class SubGo3Category extends BaseModel {

    /**
     * Neither constructor sets this, so it is 0 until setId runs.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    private String image_name;
    private String key;
    private String name;
    private int effect;
    private String url1;
    private String path1;
    private String cat_key;
    /**
     * Starts at 0 and changes only through setComplete in this class.
     */
    private int complete=0;
    private long size;
    private String url_main;

    public SubGo3Category() {
    }

    /**
     * The parameter order differs from the field order: key comes after effect, and url_main comes
     * last. Callers must follow this list, not the declarations. path1 is left null.
     */
    public SubGo3Category(String image_name, String name, int effect, String key, String url1, String cat_key, long size, String url_main) {
        this.image_name = image_name;
        this.name = name;
        this.key = key;
        this.effect = effect;
        this.url1 = url1;
        this.cat_key = cat_key;
        this.size = size;
        this.url_main = url_main;

        // Writes the size to the Android log at error priority on every call of this constructor.
        Log.e("si",size+":");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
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

    public String getUrl_main() {
        return url_main;
    }

    public void setUrl_main(String url_main) {
        this.url_main = url_main;
    }
}
