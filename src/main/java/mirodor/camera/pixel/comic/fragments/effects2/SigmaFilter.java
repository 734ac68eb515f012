/*
 * A TextureAllocFilter that draws at half the target's size and passes its shader one sigma value,
 * fixed at construction.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class SigmaFilter extends TextureAllocFilter {
    private int sigmaLocation;

    private float sigma;

    public SigmaFilter(float s){
        sigma=s;
    }

    // Renders at half the size of the target
    @Override
    public void onTextureReady(int textureToPrecess, RenderTarget targetToRenderOn, boolean saveTableausColor) {
        if (saveTableausColor)
            markDirty();
        this.inputTexture = textureToPrecess;
        // Integer division rounds down, so a 1080x1921 target gives 540x960.
        setWidth(targetToRenderOn.getWidth() / 2);
        setHeight(targetToRenderOn.getHeight() / 2);
        drawFrame();
    }
    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // The location found here is where passShaderValues writes sigma on every draw. There is
        // no setter, so the value stays as given to the constructor.
        this.sigmaLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Sigma");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.sigmaLocation, this.sigma);
    }

}
