/*
 * Groups a display name with a list of NeonBackground entries. The list is kept and handed out by
 * reference, so changes made through the getter affect this category.
 */
package mirodor.camera.pixel.editor.neon.model;

import java.util.ArrayList;

public class NeonBackgroundCategory {
    String Name;
    ArrayList<NeonBackground> neonBackgrounds;

    public NeonBackgroundCategory(String name, ArrayList<NeonBackground> neonBackgrounds) {
        this.Name = name;
        this.neonBackgrounds = neonBackgrounds;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * This accessor has no get prefix, and its matching setter is setNeonItems.
     */
    public ArrayList<NeonBackground> neonBackgrounds() {
        return neonBackgrounds;
    }

    public void setNeonItems(ArrayList<NeonBackground> neonBackgrounds) {
        this.neonBackgrounds = neonBackgrounds;
    }
}
