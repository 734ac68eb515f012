package mirodor.camera.pixel.collagetemplate.gpu.model;

import mirodor.camera.pixel.collagetemplate.gpu.utils.GPUImageFilterTools;

/**
 * A named blend effect: its title and the filter type it builds.
 */
public class FilterEffect {

    private final String title;
    private final GPUImageFilterTools.FilterType type;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
