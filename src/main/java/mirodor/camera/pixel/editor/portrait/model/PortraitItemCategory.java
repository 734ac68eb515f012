/*
 * Groups portrait items under a display name; the list passed in is stored as the same reference,
 * so later changes the caller makes to it show through getPortraitItems.
 */
package mirodor.camera.pixel.editor.portrait.model;

import java.util.ArrayList;

public class PortraitItemCategory {
    String Name;
    ArrayList<PortraitItem> portraitItems;

    public PortraitItemCategory(String name, ArrayList<PortraitItem> portraitItems) {
        this.Name = name;
        this.portraitItems = portraitItems;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public ArrayList<PortraitItem> getPortraitItems() {
        return this.portraitItems;
    }

    public void setPortraitItems(ArrayList<PortraitItem> portraitItems) {
        this.portraitItems = portraitItems;
    }
}
