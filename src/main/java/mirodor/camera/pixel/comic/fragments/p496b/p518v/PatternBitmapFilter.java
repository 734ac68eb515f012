/*
 * Overlays a bitmap pattern on a source frame as a two-input shader filter. The pattern bitmap is
 * loaded at construction and uploaded to a GL texture on the first frame. Each incoming frame is
 * then paired with that texture. Release deletes the texture and zeroes its id, so the next frame
 * uploads it again.
 */
package mirodor.camera.pixel.comic.fragments.p496b.p518v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class PatternBitmapFilter extends MultiInputFilter {

    private int textureId;
    private Bitmap patternBitmap;
    float scale;

    public PatternBitmapFilter(Context context, int resourceId, int scale) {
        // Two inputs: the source slot and the pattern slot that onTextureReady registers.
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        patternBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resourceId, Bitmap.Config.RGB_565);
        this.scale = scale;
    }

    @Override
    public void onTextureReady(int textureId, RenderTarget target, boolean isFinalRender) {
        // slot 0 is the incoming source, slot 1 is this filter's own pattern texture
        if (this.inputs.size() < 2 || !target.equals(this.inputs.get(0))) {
            clearInputs();
            registerInput(target, 0);
            registerInput(this, 1);
        }
        // A zero id means nothing is uploaded yet, either before the first frame or after release.
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(patternBitmap);
        }
        // The pattern texture is delivered first with this filter as its source, then the incoming
        // frame with its sender.
        super.onTextureReady(this.textureId, this, isFinalRender);
        super.onTextureReady(textureId, target, isFinalRender);
    }

    @Override
    public void release() {
        super.release();
        int i = this.textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {

        StringBuilder sb = new StringBuilder();
        // Shader text is joined from decoded segments with the scale and four literal 1 values
        // spliced in; since scale is a float, a constructor argument of 2 appears as "2.0" while
        // the literals appear as "1".
        sb.append(ComicStorage.decode(""));
        sb.append(this.scale);
        sb.append(XorDecoderB.decode(""));
        sb.append(ComicStorage.decode(""));
        sb.append(XorDecoderB.decode(""));
        sb.append(ComicStorage.decode(""));
        sb.append(1);
        sb.append(XorDecoderB.decode(""));
        sb.append(ComicStorage.decode(""));
        sb.append(1);
        sb.append(XorDecoderB.decode(""));
        sb.append(ComicStorage.decode(""));
        sb.append(1);
        sb.append(XorDecoderB.decode(""));
        sb.append(ComicStorage.decode(""));
        sb.append(1);
        sb.append(XorDecoderB.decode(""));
        return sb.toString();
    }
}
