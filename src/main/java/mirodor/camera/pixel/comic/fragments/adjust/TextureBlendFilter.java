/*
 * Blends a bitmap resource, held as a GL texture, into each incoming frame through a two-input
 * filter whose fragment shader embeds a strength value. onTextureReady puts the upstream target in
 * input slot 0 and this filter in slot 1, uploads the overlay once, then passes both textures to
 * the base class.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class TextureBlendFilter extends MultiInputFilter {

    private int textureId;
    private Bitmap overlayBitmap;
    /**
     * Taken from the int constructor argument, and as a float it prints with a decimal point, so a
     * value of 5 reaches the shader text as 5.0.
     */
    float strength;

    public TextureBlendFilter(Context context, int res, int value) {
        super(2);
        overlayBitmap = BitmapCache.getInstance().loadResourceBitmap(context, res, Bitmap.Config.RGB_565);
        strength = value;
    }

    @Override
    public void onTextureReady(int texture, RenderTarget target, boolean isLast) {
        // Inputs are rewired only when fewer than two are registered or the frame now comes from a
        // different target; otherwise the existing registration is reused.
        if(inputs.size() < 2 ||  !target.equals(inputs.get(0))) {
            clearInputs();
            registerInput(target, 0);
            registerInput(this, 1);
        }

        // Zero means the overlay has not been uploaded yet, since GL never assigns texture name 0.
        if(textureId == 0) {
            textureId = TextureLoader.loadTexture(overlayBitmap);
        }

        // The overlay goes in first as this filter's own input, followed by the frame from the
        // upstream target.
        super.onTextureReady(textureId, this, isLast);
        super.onTextureReady(texture, target, isLast);
    }

    @Override
    public void release() {
        super.release();
        if(textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Resetting to zero makes the next onTextureReady upload the overlay again from
            // overlayBitmap, which release keeps.
            textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // Shader source is assembled from encoded pieces around the strength value
        return  XorDecoderB.decode("") +
                strength +
                ComicStorage.decode("") +

                XorDecoderB.decode("") +
                ComicStorage.decode("") +

                XorDecoderB.decode("") + 1 +
                ComicStorage.decode("") +

                XorDecoderB.decode("") + 1 +
                ComicStorage.decode("") +

                XorDecoderB.decode("") + 1 +
                ComicStorage.decode("") +

                XorDecoderB.decode("") + 1 +
                ComicStorage.decode("") +

                XorDecoderB.decode("") + 1 +
                ComicStorage.decode("");
    }
}
