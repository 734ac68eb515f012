package mirodor.camera.pixel.editor.background;

import java.util.ArrayList;

/**
 * One background category: its name is the asset path of its icon, its strings the asset paths
 * of its images.
 */
public class BackgroundCategory {
    private String name;
    private ArrayList<String> strings;

    public BackgroundCategory(String name, ArrayList<String> strings) {
        this.name = name;
        this.strings = strings;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getStrings() {
        return strings;
    }
}
