/*
 * Gson model of one downloadable template entry, mapping the JSON keys demoUrl, zipUrl and name
 * onto private fields with plain accessors.
 */
package mirodor.camera.pixel.collagetemplate.WB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplatesItem {


    @SerializedName("demoUrl")
    @Expose
    private String demoUrl;
    @SerializedName("zipUrl")
    @Expose
    private String zipUrl;
    @SerializedName("name")
    @Expose
    private String name;
    public void setDemoUrl(String demoUrl){
        this.demoUrl = demoUrl;
    }
    public String getDemoUrl(){
        return demoUrl;
    }
    public void setZipUrl(String zipUrl){
        this.zipUrl = zipUrl;
    }
    public String getZipUrl(){
        return zipUrl;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints only demoUrl and zipUrl, so two entries differing just in name give the same text.
     */
    @Override
    public String toString() {
        return
                "TemplatesItem{" +
                        "demoUrl = '" + demoUrl + '\'' +
                        ",zipUrl = '" + zipUrl + '\'' +
                        "}";
    }
}
