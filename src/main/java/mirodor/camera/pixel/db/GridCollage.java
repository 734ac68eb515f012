/*
 * Holds one link row pairing a grid id with a collage id under its own key; the fields are
 * package-private so that GridCollage_Table can read and write them directly.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class GridCollage extends BaseModel {
    int id;
    int gridid;
    int collageid;

    public GridCollage()
    {

    }
    /**
     * Leaves id at 0, so the object counts as unsaved until an insert assigns a key.
     */
    public GridCollage(int gridid,int collageid)
    {
        this.gridid=gridid;
        this.collageid=collageid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGridid() {
        return gridid;
    }

    public void setGridid(int gridid) {
        this.gridid = gridid;
    }

    public int getCollageid() {
        return collageid;
    }

    public void setCollageid(int collageid) {
        this.collageid = collageid;
    }
}
