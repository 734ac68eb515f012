/*
 * Single-input vignette stage whose size uniform is fixed at construction. It scales colour by a
 * factor that is 1 near the centre and falls to 0 at the corners.
 */
package mirodor.camera.pixel.comic.imageprocessing.filters.vignette;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/** Darkens the corners; the value is how far in from the edge the darkening reaches. */
public class VignetteFilter extends BaseEffect {
    private final float size;
    private int sizeLocation;

    public VignetteFilter(float size) {
        this.size = size;
    }

    @Override
    public String getFragmentShader() {
        // d is 0 at the centre and 1 at a corner (0.7071 × 1.4142). With size 0.3, pixels with d
        // below 0.7 are untouched, and the corners go black.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float u_Size;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  float d = distance(" + VARYING_TEXCOORD + ", vec2(0.5)) * 1.4142;\n"
                + "  float v = 1.0 - smoothstep(1.0 - u_Size, 1.0, d);\n"
                + "  gl_FragColor = vec4(c.rgb * v, c.a);\n"
                + "}\n";
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "u_Size");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(sizeLocation, size);
    }
}
