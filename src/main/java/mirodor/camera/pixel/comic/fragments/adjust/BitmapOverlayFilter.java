/*
 * Blends a resource bitmap over the incoming frame in a two-input shader pass, with the blend
 * strength written into the shader source itself. Input wiring, the one-time texture upload and
 * release follow the same sequence as the adjust filter: the upstream target is input 0, and this
 * filter supplies the bitmap as input 1.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.filter.BaseFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class BitmapOverlayFilter extends MultiInputFilter {
    private Bitmap overlayBitmap;
    float strength;
    private int textureId;

    @Override
    public String getFragmentShader() {
        StringBuilder sb = new StringBuilder();
        sb.append(XorDecoderA.decode(""));
        // The strength is appended as a float literal, so a constructor value of 50 becomes the
        // text 50.0; it is fixed in the source rather than set as a uniform.
        sb.append(this.strength);
        sb.append(BaseFilter.decodeString(""));
        sb.append(XorDecoderA.decode(""));
        sb.append(BaseFilter.decodeString(""));
        sb.append(this.strength);
        sb.append(XorDecoderA.decode(""));
        sb.append(BaseFilter.decodeString(""));
        sb.append(1);
        sb.append(XorDecoderA.decode(""));
        return sb.toString();
    }

    @Override
    public void onTextureReady(int i, RenderTarget renderTarget, boolean z) {
        if (this.inputs.size() < 2 || !renderTarget.equals(this.inputs.get(0))) {
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        // Uploads lazily on the first frame, and again after release resets the id to zero.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(this.overlayBitmap);
        }
        super.onTextureReady(this.textureId, this, z);
        super.onTextureReady(i, renderTarget, z);
    }

    @Override
    public void release() {
        super.release();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    public BitmapOverlayFilter(Context context, int resourceId, int strength) {
        super(2);
        // RGB_565 keeps no alpha channel, so the stored overlay carries colour only.
        this.overlayBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resourceId, Bitmap.Config.RGB_565);
        this.strength = (float) strength;
    }
}
