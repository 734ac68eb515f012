package mirodor.camera.pixel.collagetemplate.gpu.model;

import mirodor.camera.pixel.collagetemplate.gpu.utils.GPUImageFilterTools;

/**
 * A named blend effect: its title, the filter type it builds and its strength.
 */
public class FilterEffect {

    private final String title;
    private final GPUImageFilterTools.FilterType type;
    private final int degree;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree) {
        this.title = title;
        this.type = type;
        this.degree = degree;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }

    public int getDegree() {
        return degree;
    }
}
