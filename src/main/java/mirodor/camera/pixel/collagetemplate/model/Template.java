package mirodor.camera.pixel.collagetemplate.model;

import java.io.Serializable;

/**
 * A template of the list: its asset folder (with trailing slash) and its lock, 1 meaning it must
 * be unlocked by a reward.
 */
public class Template implements Serializable {

    private String name;
    private int lock;

    public Template(String name, int lock) {
        this.name = name;
        this.lock = lock;
    }

    public String getName() {
        return name;
    }

    public int getLock() {
        return lock;
    }
}
