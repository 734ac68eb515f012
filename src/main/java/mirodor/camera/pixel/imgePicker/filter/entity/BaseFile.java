/*
 * Mutable record for one MediaStore file, filled through its setters by FileFilter. ImageFile,
 * which FileFilter stores in Directory<ImageFile>, extends it, and it also carries the picker's
 * selection flag.
 */
package mirodor.camera.pixel.imgePicker.filter.entity;

/**
 * A file found in MediaStore: its row id, name, path, size, folder (bucket) and date, plus
 * whether the user has selected it in the picker.
 */
public class BaseFile {
    /**
     * The MediaStore _ID of the row.
     */
    private long id;
    private String name;
    private String path;
    private long size;
    /**
     * Folder key. FileFilter groups files by it, and the Directory it creates takes this value as
     * its id.
     */
    private String bucketId;
    private String bucketName;
    /**
     * The DATE_ADDED value exactly as read from the cursor, with no unit conversion.
     */
    private long date;
    /**
     * Starts false; FileFilter never sets it.
     */
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
