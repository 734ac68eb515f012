/*
 * Grades an image by sampling a lookup texture built from a bitmap resource, then adjusting
 * brightness, contrast and saturation in the shader. The bitmap is loaded in the constructor,
 * turned into a GL texture on the first onTextureReady, fed to the base class as a second input,
 * and deleted in release. setFloat maps slider values onto shader values and getFloat inverts that
 * mapping. initShaderHandles finds the uniform locations that passShaderValues fills on each draw.
 */
package mirodor.camera.pixel.comic.fragments.filters.lut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class ColorGradeFilter extends MultiInputFilter {
    /**
     * Its value is written into the shader source as text rather than passed as a uniform.
     */
    float amount;
    private int brightnessLocation;
    private float brightness = 0.0f;
    private float contrast = 1.0f;
    private int contrastLocation;
    private Bitmap lutBitmap;
    private int lutTextureId;
    private int saturationLocation;
    private float saturation = 1.0f;

    public ColorGradeFilter(Context context, int i) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Only the bitmap is kept here, in RGB_565; the texture is created later in
        // onTextureReady, so the constructor makes no texture call.
        this.lutBitmap = BitmapCache.getInstance().loadResourceBitmap(context, i, Bitmap.Config.RGB_565);
    }

    // Inverse of the mapping applied in setFloat
    @Override
    public float getFloat(String str) {
        float f;
        if (str.equals(EffectParamKeys.brightnessParam)) {
            // Example: a slider value of 5 makes setFloat store brightness 0.0, and (0.0 + 0.3) /
            // 0.06 gives 5 back; the defaults 0, 1 and 1 all read as 5, subject to float rounding.
            f = (this.brightness + 0.3f) / 0.06f;
        } else if (str.equals(EffectParamKeys.saturationParam)) {
            f = this.saturation / 0.2f;
        } else if (!str.equals(EffectParamKeys.contrastParam)) {
            // Unknown keys read as zero.
            return 0.0f;
        } else {
            f = (this.contrast - 0.5f) / 0.1f;
        }
        return f;
    }

    @Override
    public String getFragmentShader() {
        StringBuilder append = new StringBuilder().insert(0, ComicStorage.decode(""));
        append.append(this.amount);
        append.append(XorDecoderB.decode(""));
        append.append(ComicStorage.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append("u_Brightness");
        append.append(ComicStorage.decode(""));
        append.append(XorDecoderB.decode(""));
        append.append(1);
        append.append(ComicStorage.decode(""));
        append.append("u_Saturation");
        append.append(XorDecoderB.decode(""));
        append.append("u_Saturation");
        append.append(ComicStorage.decode(""));
        append.append("u_Contrast");
        append.append(XorDecoderB.decode(""));
        return append.toString();
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.saturationLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Saturation");
        this.contrastLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Contrast");
        this.brightnessLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Brightness");
    }

    @Override
    public void release() {
        super.release();
        int i = this.lutTextureId;
        // Zero means no texture exists; resetting to zero makes the next onTextureReady rebuild
        // the texture from the kept bitmap.
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.lutTextureId = 0;
        }
    }

    @Override
    public void onTextureReady(int i, RenderTarget renderTarget, boolean z) {
        // Input 0 is the incoming image, input 1 is this filter's lookup texture
        if (this.inputs.size() < 2 || !renderTarget.equals(this.inputs.get(0))) {
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        if (this.lutTextureId == 0) {
            this.lutTextureId = TextureLoader.loadTexture(this.lutBitmap);
        }
        // The lookup texture is delivered first, keyed to this filter, and then the incoming frame
        // follows.
        super.onTextureReady(this.lutTextureId, this, z);
        super.onTextureReady(i, renderTarget, z);
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }

    /**
     * Sets the shader value directly and bypasses the slider mapping, so setBrightness(0.1f) reads
     * back through getFloat as about 6.67.
     */
    public void setBrightness(float f) {
        this.brightness = f;
    }

    /**
     * Also a raw value: setContrast(1.4f) reads back as (1.4 - 0.5) / 0.1 = 9.
     */
    public void setContrast(float f) {
        this.contrast = f;
    }

    @Override
    public void setFloat(String str, float f) {
        // Each key is tested separately rather than with else, but at most one can match. The
        // mappings are linear: slider 0 gives brightness -0.3, saturation 0 and contrast 0.5.
        if (str.equals(EffectParamKeys.brightnessParam)) {
            this.brightness = (f * 0.06f) - 0.3f;
        }
        if (str.equals(EffectParamKeys.saturationParam)) {
            this.saturation = f * 0.2f;
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            this.contrast = 0.5f + (f * 0.1f);
        }
    }
}
