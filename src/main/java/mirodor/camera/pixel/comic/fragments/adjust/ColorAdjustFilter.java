/*
 * Applies brightness, saturation and contrast to a single-input effect through three float
 * uniforms. setFloat turns slider positions into uniform values and getFloat reverses that
 * mapping, while the direct setters store uniform values unchanged. initShaderHandles looks up the
 * uniform locations and passShaderValues uses them, so that order must hold. A uniform name
 * missing from the compiled program yields location -1, which OpenGL ignores when setting.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class ColorAdjustFilter extends BaseEffect {
    private int brightnessLocation;
    private int saturationLocation;
    private int contrastLocation;

    /**
     * Through getFloat these defaults correspond to slider 10 for brightness and saturation, and
     * about 6.67 for contrast.
     */
    private float brightness = 0.0f;
    private float saturation = 1.0f;
    private float contrast = 1.0f;

    public ColorAdjustFilter() {

    }

    // Maps the stored uniform value back to its slider value.
    @Override
    public float getFloat(String str) {
        float value;
        float scale;
        if (str.equals(EffectParamKeys.brightnessParam)) {
            value = this.brightness + 0.3f;
            scale = 0.03f;
        } else if (str.equals(EffectParamKeys.saturationParam)) {
            value = this.saturation;
            scale = 0.1f;
        } else if (str.equals(EffectParamKeys.contrastParam)) {
            value = this.contrast - 0.5f;
            scale = 0.075f;
        } else {
            return 0.0f;
        }
        // For example, a contrast of 1.25 gives (1.25 - 0.5) / 0.075 = 10.
        return value / scale;
    }

    @Override
    public void release() {
        super.release();

    }

    public void setContrast(float f) {
        this.contrast = f;
    }

    public void setSaturation(float f) {
        this.saturation = f;
    }

    public void setBrightness(float f) {
        this.brightness = f;
    }

    // Maps a slider value to the uniform value used by the shader.
    @Override
    public void setFloat(String str, float f) {
        if (str.equals(EffectParamKeys.brightnessParam)) {
            // Slider 20 gives 20 × 0.03 - 0.3 = 0.3. Each key is checked on its own, and an
            // unknown key leaves every field unchanged.
            this.brightness = (f * 0.03f) - 0.3f;
        }
        if (str.equals(EffectParamKeys.saturationParam)) {
            this.saturation = f * 0.1f;
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            this.contrast = (f * 0.075f) + 0.5f;
        }
    }


    @Override
    public String getFragmentShader() {
        return XorDecoderA.decode("");
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.saturationLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Saturation");
        this.contrastLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Contrast");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Brightness");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        // Sends the current fields on every call, so a change made through setFloat reaches the
        // shader on the next pass.
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }
}
