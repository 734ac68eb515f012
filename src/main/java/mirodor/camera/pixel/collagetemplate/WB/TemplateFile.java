/*
 * Gson root for a template JSON document, holding the "templates" array as TemplatesItem objects
 * and the "items" array as TemplateModel objects.
 */
package mirodor.camera.pixel.collagetemplate.WB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateFile {

    /**
     * Public as well as exposed through getters and setters.
     */
    @SerializedName("templates")
    @Expose
    public ArrayList<TemplatesItem> list;

    @SerializedName("items")
    @Expose
    public ArrayList<TemplateModel> templateModels;

    public ArrayList<TemplatesItem> getList() {
        return list;
    }

    public void setList(ArrayList<TemplatesItem> list) {
        this.list = list;
    }

    public ArrayList<TemplateModel> getTemplateModels() {
        return templateModels;
    }

    public void setTemplateModels(ArrayList<TemplateModel> templateModels) {
        this.templateModels = templateModels;
    }
}
