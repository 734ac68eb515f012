package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** A recently used sticker: stickerId indexes the list of all stickers. */
public class RecentSticker extends BaseModel {
    private int id;
    private int stickerId;

    public RecentSticker() {
    }

    /** id stays 0, so saving this object inserts a new row. */
    public RecentSticker(int stickerId) {
        this.stickerId = stickerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStickerId() {
        return stickerId;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }
}
