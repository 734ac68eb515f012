/*
 * Read-only holder of one share-grid entry's numeric id, drawable resource id and display label,
 * read by ShareIconAdapter when binding.
 */
package mirodor.camera.pixel.editor.share.sharemodel;

public class IconModel {

    private int modelId;
    private int iconRes;
    private String label = "";

    public IconModel(int modelId, int iconRes, String label, String packageName) {
        this.modelId = modelId;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getModelId() {
        return modelId;
    }

    public String getLabel() {
        return label;
    }

}
