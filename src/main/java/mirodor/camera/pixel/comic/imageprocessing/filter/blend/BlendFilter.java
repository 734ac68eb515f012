/*
 * Two-input stage that multiplies the colour channels of slot 0 and slot 1. White in either input
 * leaves the other unchanged; for example, 0.8 times 0.5 gives 0.4.
 */
package mirodor.camera.pixel.comic.imageprocessing.filter.blend;

import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;

/** Multiplies its two inputs, so dark lines of either one show in the result. */
public class BlendFilter extends MultiInputFilter {
    public BlendFilter() {
        super(2);
    }

    @Override
    public String getFragmentShader() {
        // Only slot 0's alpha is kept; slot 1's alpha has no effect on the result.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform sampler2D u_Texture1;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 a = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  vec4 b = texture2D(u_Texture1, " + VARYING_TEXCOORD + ");\n"
                + "  gl_FragColor = vec4(a.rgb * b.rgb, a.a);\n"
                + "}\n";
    }
}
