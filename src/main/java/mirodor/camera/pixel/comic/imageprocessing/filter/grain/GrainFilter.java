/*
 * Single-input grain stage with one float uniform. strength is held on the Java side and sent on
 * every draw by passShaderValues, using the location that initShaderHandles looks up once.
 */
package mirodor.camera.pixel.comic.imageprocessing.filter.grain;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/** Darkens the image by a per-pixel noise whose depth is the strength (0 leaves it as it is). */
public class GrainFilter extends BaseEffect {
    private float strength;
    private int strengthLocation;

    public GrainFilter(float strength) {
        this.strength = strength;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
        // Without this, RenderTarget.drawFrame would pass on its cached output unchanged after a
        // slider move.
        markDirty();
    }

    @Override
    public String getFragmentShader() {
        // n is a hash of the texture coordinate in [0, 1), so the grain is fixed per position and
        // the same on every frame. At strength 1, a pixel with n near 1 is scaled to about 0.85 of
        // its value.
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "uniform float u_Strength;\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "  float n = fract(sin(dot(" + VARYING_TEXCOORD + ", vec2(12.9898, 78.233))) * 43758.5453);\n"
                + "  gl_FragColor = vec4(c.rgb * (1.0 - 0.15 * u_Strength * n), c.a);\n"
                + "}\n";
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        strengthLocation = GLES20.glGetUniformLocation(programHandle, "u_Strength");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
