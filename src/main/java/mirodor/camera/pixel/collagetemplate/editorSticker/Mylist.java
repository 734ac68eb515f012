/*
 * Holds one sticker entry: a file path, which the adapter decodes for display, plus a bitmap and
 * an integer sticker id, each with plain getters and setters.
 */
package mirodor.camera.pixel.collagetemplate.editorSticker;

import android.graphics.Bitmap;

public class Mylist
{
    String path;
    Bitmap id;
    int stickerid;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Mylist() {
    }

    public Mylist(Bitmap id) {
        this.id = id;
    }

    public Bitmap getId() {
        return id;
    }

    public void setId(Bitmap id) {
        this.id = id;
    }

    public int getStickerid() {
        return stickerid;
    }

    public void setStickerid(int stickerid) {
        this.stickerid = stickerid;
    }
}
