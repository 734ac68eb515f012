/*
 * Holds one bucket's files in the order they were added. FileFilter copies the id and name from
 * the first file it sees for that bucket.
 */
package mirodor.camera.pixel.imgePicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo folder (a MediaStore bucket) and the files found in it.
 */
public class Directory<T extends BaseFile> {
    private String id;
    private String name;
    /**
     * getFiles returns this live list, so changes made through it change the directory.
     */
    private List<T> files = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}
