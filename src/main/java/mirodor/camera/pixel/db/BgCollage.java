package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A favourite collage background: bg_id indexes the background list of category cat_id. The fields
 * are package-private because BgCollage_Table reads and writes them directly.
 */
public class BgCollage extends BaseModel {
    int id;
    int cat_id;
    int bg_id;

    public BgCollage() {
    }

    /** id stays 0, so saving this object inserts a new row. */
    public BgCollage(int cat_id, int bg_id) {
        this.cat_id = cat_id;
        this.bg_id = bg_id;
    }

    public int getBg_id() {
        return bg_id;
    }
}
