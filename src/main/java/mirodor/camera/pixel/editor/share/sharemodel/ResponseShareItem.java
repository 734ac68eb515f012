/*
 * Gson-mapped record for one entry of a share response, holding a demo URL, a category name, a
 * text description and an integer id, each readable and writable.
 */
package mirodor.camera.pixel.editor.share.sharemodel;

import com.google.gson.annotations.SerializedName;

public class ResponseShareItem {

    /**
     * Gson matches these JSON keys exactly, case included, so "CategoryName" and "TextDes" must
     * arrive capitalised while "demoUrl" and "id" stay lower case.
     */
    @SerializedName("demoUrl")
    private String demoUrl;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("TextDes")
    private String textDes;

    @SerializedName("id")
    private int id;

    public String getDemoUrl() {
        return demoUrl;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTextDes() {
        return textDes;
    }

    public void setTextDes(String textDes) {
        this.textDes = textDes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns an empty string, so printing a ResponseShare shows blank entries rather than field
     * values.
     */
    @Override
    public String toString() {
        return "";
    }

}
