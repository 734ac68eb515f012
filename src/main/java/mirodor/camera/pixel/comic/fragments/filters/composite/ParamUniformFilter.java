/*
 * Single-pass effect whose fragment shader is assembled as a string, with its tap count baked into
 * the source text and two float values uploaded as uniforms on every draw.
 */
package mirodor.camera.pixel.comic.fragments.filters.composite;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class ParamUniformFilter extends BaseEffect {
    private float offset;
    private int offsetLocation;
    private float scale;
    private int scaleLocation;
    /**
     * Unlike scale and offset, this value reaches the GPU only as text inside the shader source,
     * not as a uniform.
     */
    private int tapCount;

    /**
     * Argument order is tap count, scale, offset, so (1, 5.0f, 0.05f) gives one tap, scale 5.0 and
     * offset 0.05.
     */
    public ParamUniformFilter(int i, float f, float f2) {
        this.scale = f;
        this.tapCount = i;
        this.offset = f2;
    }

    @Override
    public String getFragmentShader() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.insert(0, ResourceUtils.decode(""));
        append.append(this.tapCount);
        append.append(XorDecoderB.decode(""));
        append.append(ResourceUtils.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append(ResourceUtils.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append(ResourceUtils.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append(ResourceUtils.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append("");
        append.append(ResourceUtils.decode(""));
        append.append("");
        append.append(XorDecoderB.decode(""));
        return append.toString();
    }

    @Override
    public void passShaderValues() {
        // Relies on initShaderHandles having filled both locations; the base values are passed
        // first, then scale and offset.
        super.passShaderValues();
        GLES20.glUniform1f(this.scaleLocation, this.scale);
        GLES20.glUniform1f(this.offsetLocation, this.offset);
    }

    @Override
    public void initShaderHandles() {
        // The base class sets up the program first, because the lookups below need programHandle.
        super.initShaderHandles();
        this.scaleLocation = GLES20.glGetUniformLocation(this.programHandle, "");
        this.offsetLocation = GLES20.glGetUniformLocation(this.programHandle, "");
    }
}
