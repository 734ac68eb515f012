/*
 * Single-input stage that quantises each channel in gamma-raised space and then undoes the gamma.
 * Levels and gamma are fixed at construction and sent as float uniforms each draw.
 */
package mirodor.camera.pixel.comic.imageprocessing.filters.posterize;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/** Cuts each channel to a number of levels, after raising it to the given gamma. */
public class PosterizeFilter extends BaseEffect {
    private final int levels;
    private final float gamma;
    private int levelsLocation;
    private int gammaLocation;

    public PosterizeFilter(int levels, float gamma) {
        this.levels = levels;
        this.gamma = gamma;
    }

    @Override
    public String getFragmentShader() {
        // Example with levels 4 and gamma 1: 0.3 becomes floor(1.7)/4 = 0.25, and 0.4 becomes
        // floor(2.1)/4 = 0.5. With gamma 2: 0.5 becomes 0.25, stays 0.25, then returns to 0.5.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float u_Levels;\n"
                + "uniform float u_Gamma;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  vec3 g = pow(c.rgb, vec3(u_Gamma));\n"
                + "  vec3 p = floor(g * u_Levels + 0.5) / u_Levels;\n"
                + "  gl_FragColor = vec4(pow(p, vec3(1.0 / u_Gamma)), c.a);\n"
                + "}\n";
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        levelsLocation = GLES20.glGetUniformLocation(programHandle, "u_Levels");
        gammaLocation = GLES20.glGetUniformLocation(programHandle, "u_Gamma");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // The shader declares levels as a float, so the int is converted here.
        GLES20.glUniform1f(levelsLocation, (float) levels);
        GLES20.glUniform1f(gammaLocation, gamma);
    }
}
