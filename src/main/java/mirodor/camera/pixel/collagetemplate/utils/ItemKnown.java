/*
 * Bundles a name, an integer item type, a FilterCategory and a SubFilterCategory into one value.
 * The constructor and setters store whatever they are given, null included, and the getters return
 * those same references.
 */
package mirodor.camera.pixel.collagetemplate.utils;

import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory;

public class ItemKnown {

    /**
     * The fields are package-private, so classes in this package can also read and change them
     * without going through the setters.
     */
    FilterCategory filterCategory;
    SubFilterCategory subFilterCategory;
    String name;
    int itemType;


    public ItemKnown(int itemType, String name, FilterCategory filterCategory, SubFilterCategory subFilterCategory) {
        this.itemType = itemType;
        this.name = name;
        this.filterCategory = filterCategory;
        this.subFilterCategory = subFilterCategory;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public FilterCategory getFilterCategory(){
        return this.filterCategory;
    }

    public void setFilterCategory(FilterCategory filterCategory){
        this.filterCategory = filterCategory;
    }

    public SubFilterCategory getSubFilterCategory(){
        return this.subFilterCategory;
    }

    public void setSubFilterCategory(SubFilterCategory subfilterCategory){
        this.subFilterCategory = subfilterCategory;
    }


}
