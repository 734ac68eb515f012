package mirodor.camera.pixel.comic.imageprocessing.filters.basic;

import mirodor.camera.pixel.comic.fragments.filters.composite.ParamUniformFilter;

/**
 * The line stage of the comic chains: (line width in texels, edge scale, threshold offset). It is
 * ParamUniformFilter, whose constructor and uniforms these are, under the name the chains use.
 */
public class EdgeFilter extends ParamUniformFilter {
    public EdgeFilter(int lineWidth, float scale, float offset) {
        super(lineWidth, scale, offset);
    }
}
