package mirodor.camera.pixel.collagetemplate.WB;

import mirodor.camera.pixel.collagetemplate.model.Template;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the template list: its title and its templates.
 */
public class AllTemplate implements Serializable {

    private String name;
    private List<Template> strings;

    public AllTemplate(String name, List<Template> strings) {
        this.name = name;
        this.strings = strings;
    }

    public String getName() {
        return name;
    }

    public List<Template> getStrings() {
        return strings;
    }
}
