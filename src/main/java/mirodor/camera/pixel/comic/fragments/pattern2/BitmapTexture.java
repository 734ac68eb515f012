/*
 * Feeds a fixed pattern bitmap into a two-input filter as the second input, alongside each
 * incoming frame. The bitmap is loaded once through the shared cache as RGB_565. Its GL texture is
 * created on the first frame and deleted in release. After a release, the next frame uploads it
 * again.
 */
package mirodor.camera.pixel.comic.fragments.pattern2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class BitmapTexture extends MultiInputFilter {
    private Bitmap patternBitmap;
    private int textureId;

    public BitmapTexture(Context context, int i) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        this.patternBitmap = BitmapCache.getInstance().loadResourceBitmap(context, i, Bitmap.Config.RGB_565);
    }

    @Override
    public void onTextureReady(int i, RenderTarget renderTarget, boolean z) {
        // Input 0 is the incoming frame, input 1 is the pattern texture supplied by this filter
        if (this.inputs.size() < 2 || !renderTarget.equals(this.inputs.get(0))) {
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        // Zero means no texture exists yet, either on the first frame or after release. The upload
        // happens once, and later frames reuse the same id.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(this.patternBitmap);
        }
        // The pattern is delivered with this filter as its source, which matches slot 1. The frame
        // follows for slot 0.
        super.onTextureReady(this.textureId, this, z);
        super.onTextureReady(i, renderTarget, z);
    }

    @Override
    public String getFragmentShader() {
        return ResourceUtils.decode("");
    }

    @Override
    public void release() {
        super.release();
        // Resetting the id to zero makes a later onTextureReady upload the pattern again instead
        // of using a deleted id.
        int i = this.textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.textureId = 0;
        }
    }
}
