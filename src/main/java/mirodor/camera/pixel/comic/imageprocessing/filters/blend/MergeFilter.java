/*
 * Two-input stage that lays slot 1 over slot 0 by slot 1's alpha, so the uncovered parts of slot 1
 * show slot 0 through.
 */
package mirodor.camera.pixel.comic.imageprocessing.filters.blend;

import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;

/** Lays the second input over the first by the second's alpha. */
public class MergeFilter extends MultiInputFilter {
    public MergeFilter() {
        super(2);
    }

    @Override
    public String getFragmentShader() {
        // Output alpha is always 1. For example, with b.a 0.5, a 0.2 and b 0.8, the result is 0.5.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 a = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  vec4 b = texture2D(u_Texture1, " + VARYING_TEXCOORD + ");\n"
                + "  gl_FragColor = vec4(mix(a.rgb, b.rgb, b.a), 1.0);\n"
                + "}\n";
    }
}
