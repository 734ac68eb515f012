/*
 * Pairs a category name with the list of NeonItem entries shown under it. The list reference
 * passed in is the same one the getter returns.
 */
package mirodor.camera.pixel.editor.neon.model;

import java.util.ArrayList;

public class NeonCategory {
    String Name;
    ArrayList<NeonItem> neonItems;

    public NeonCategory(String name, ArrayList<NeonItem> neonItems) {
        this.Name = name;
        this.neonItems = neonItems;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<NeonItem> getNeonItems() {
        return neonItems;
    }

    public void setNeonItems(ArrayList<NeonItem> neonItems) {
        this.neonItems = neonItems;
    }
}
