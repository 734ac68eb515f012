/*
 * Combines each incoming frame with a texture made from a bitmap resource, using a two-input
 * shader filter. It works like BitmapOverlayFilter, but its shader takes no parameters. The bitmap
 * is loaded at construction, uploaded to GL on the first frame, and deleted on release.
 */
package mirodor.camera.pixel.comic.fragments.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class TextureOverlayFilter extends MultiInputFilter {
    private Bitmap textureBitmap;
    private int textureId;

    public TextureOverlayFilter(Context context, int resId) {
        super(2);
        textureBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resId, Bitmap.Config.RGB_565);
    }

    @Override
    public void onTextureReady(int textureId, RenderTarget renderTarget, boolean isCamera) {
        // input 0 is the incoming frame, input 1 is this filter's texture
        if (inputs.size() < 2 || !renderTarget.equals(inputs.get(0))) {
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        // Uploads the texture on the first frame. This runs again after release, because release
        // resets the id to zero.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(this.textureBitmap);
        }
        // The parameter shadows the field. The stored texture is sent first with this filter as
        // sender, then the frame texture with its own sender.
        super.onTextureReady(this.textureId, this, isCamera);
        super.onTextureReady(textureId, renderTarget, isCamera);
    }



    @Override
    public void release() {
        super.release();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            // Zero marks the texture as deleted, so onTextureReady loads it again.
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // The shader is a single decoded string with no values spliced in, unlike the bitmap
        // overlay filter.
        return ResourceUtils.decode("");
    }
}
