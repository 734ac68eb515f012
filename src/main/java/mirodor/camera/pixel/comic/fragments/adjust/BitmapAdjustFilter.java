/*
 * Adjusts the brightness, contrast and saturation of an incoming frame in a two-input shader pass.
 * The second input is a bitmap texture loaded from an app resource. setFloat turns slider values
 * into shader uniform values, and passShaderValues sends them using the locations that
 * initShaderHandles looks up, so handles must be initialised before values are passed.
 * onTextureReady wires the upstream target as input 0 and this filter as input 1, uploading the
 * bitmap once; release deletes that texture, so a later frame uploads it again.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class BitmapAdjustFilter extends MultiInputFilter {
    /**
     * These fields hold uniform values, not slider values: the defaults of 0 and 1 read back
     * through getFloat as slider 10 for brightness and saturation, and contrast 1 reads back as
     * about 6.67.
     */
    private float brightness = 0.0f;
    private int brightnessLocation;
    private float contrast = 1.0f;
    private int contrastLocation;
    private Bitmap lutBitmap;
    private float saturation = 1.0f;
    private int saturationLocation;
    private int textureId;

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

        // For a stored brightness of 0.0 this gives (0.0 + 0.3) / 0.03 = 10.
        return value / scale;
    }

    @Override
    public String getFragmentShader() {
        return ComicStorage.decode("");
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
        GLES20.glUniform1f(this.saturationLocation, this.saturation);
        GLES20.glUniform1f(this.contrastLocation, this.contrast);
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
    }


    /**
     * Takes the uniform value directly, bypassing the slider mapping in setFloat.
     */
    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    // Maps a slider value to the uniform value used by the shader.
    @Override
    public void setFloat(String str, float f) {
        if (str.equals(EffectParamKeys.brightnessParam)) {
            // Slider values 0, 10 and 20 give brightness -0.3, 0.0 and 0.3; contrast slider 10
            // gives 10 × 0.075 + 0.5 = 1.25. A key that matches none of the three changes nothing.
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
    public void onTextureReady(int i, RenderTarget renderTarget, boolean z) {
        // Rebuilds the input list when it is incomplete or a different upstream target now feeds
        // this filter, so input 0 is the frame source and input 1 is this filter supplying the
        // bitmap.
        if (this.inputs.size() < 2 || !renderTarget.equals(this.inputs.get(0))) {
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        // Zero marks the bitmap as not yet uploaded, so the upload happens on the first frame
        // callback rather than in the constructor.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(this.lutBitmap);
        }
        // The bitmap texture is handed in first under this filter's own identity, matching input
        // 1, and then the incoming frame under its sender.
        super.onTextureReady(this.textureId, this, z);
        super.onTextureReady(i, renderTarget, z);
    }

    @Override
    public void release() {
        super.release();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            // Resetting to zero makes the next onTextureReady upload the bitmap again.
            this.textureId = 0;
        }
    }

    public BitmapAdjustFilter(Context context, int resourceId) {
        super(2);
        new BitmapFactory.Options().inScaled = false;
        // The bitmap is loaded as ARGB_8888 and kept for the filter's lifetime, because each
        // upload after a release reads it again.
        this.lutBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resourceId, Bitmap.Config.ARGB_8888);
    }
}
