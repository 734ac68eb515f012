/*
 * Combines each incoming frame with a pattern bitmap taken from a drawable resource, as a
 * two-input filter. The bitmap is fetched through BitmapCache at construction and becomes a GL
 * texture on the first frame. That texture is deleted on release. The fragment shader source comes
 * from ComicStorage.decode.
 */
package mirodor.camera.pixel.comic.fragments.presets.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class PatternTextureFilter extends MultiInputFilter {

    private Bitmap patternBitmap;
    /**
     * GL name of the uploaded pattern. A value of 0 means it is not yet uploaded, which is why
     * release resets it.
     */
    private int textureId;
    public PatternTextureFilter(Context context, int resourceId) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        this.patternBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resourceId, Bitmap.Config.RGB_565);

    }

    @Override
    public void onTextureReady(int textureId, RenderTarget renderTarget, boolean shouldClear) {
        // the incoming frame is input 0, the pattern texture (supplied by this filter) input 1
        if (this.inputs.size() < 2 || !renderTarget.equals(this.inputs.get(0))) {
            // Inputs are rebuilt only when fewer than two are registered or the frame comes from a
            // different source, so steady frames from one source skip this.
            clearInputs();
            registerInput(renderTarget, 0);
            registerInput(this, 1);
        }
        // The upload happens during the first frame rather than in the constructor. After a
        // release it happens again on the next frame.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(patternBitmap);
        }
        // The pattern is delivered as coming from this filter before the frame arrives from its
        // source. In the following call textureId is the method parameter, meaning the incoming
        // frame, not this field.
        super.onTextureReady(this.textureId, this, shouldClear);
        super.onTextureReady(textureId, renderTarget, shouldClear);

    }

    @Override
    public void release() {
        super.release();
        // The guard stops a repeated release from deleting a name that was never uploaded or was
        // already freed.
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        return ComicStorage.decode("");
    }
}
