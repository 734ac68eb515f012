/*
 * Single-input contrast stage. Level and mode are fixed at construction. The stretch factor is
 * computed on the CPU in passShaderValues, and the shader applies it around 0.5.
 */
package mirodor.camera.pixel.comic.imageprocessing.filters.basic;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/**
 * Contrast on an exponential scale: the colour is stretched around mid-grey by 2^(-level), so a
 * negative level raises contrast. Mode 1 works on luminance and gives grey, mode 2 keeps colour.
 */
public class ContrastFilter extends BaseEffect {
    private final float level;
    private final int mode;
    private int factorLocation;
    private int greyLocation;

    public ContrastFilter(float level, int mode) {
        this.level = level;
        this.mode = mode;
    }

    @Override
    public String getFragmentShader() {
        // u_Grey mixes toward Rec. 601 luminance: a value of 1 replaces the colour with grey, and
        // 0 keeps it. The result is clamped to [0, 1].
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float u_Factor;\n"
                + "uniform float u_Grey;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  vec3 base = mix(c.rgb, vec3(l), u_Grey);\n"
                + "  gl_FragColor = vec4(clamp((base - 0.5) * u_Factor + 0.5, 0.0, 1.0), c.a);\n"
                + "}\n";
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        factorLocation = GLES20.glGetUniformLocation(programHandle, "u_Factor");
        greyLocation = GLES20.glGetUniformLocation(programHandle, "u_Grey");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // The factor is 2^(-level). Level -1 gives 2, so 0.75 becomes (0.25 × 2) + 0.5 = 1.0.
        // Level 1 gives 0.5, so 0.75 becomes 0.625. Level 0 leaves the image unchanged.
        GLES20.glUniform1f(factorLocation, (float) Math.pow(2.0, -level));
        // Only mode 1 turns grey; every other mode value keeps colour.
        GLES20.glUniform1f(greyLocation, mode == 1 ? 1f : 0f);
    }
}
