/*
 * Source stage that ignores the incoming texture. On the first callback it uploads its bitmap as a
 * GL texture, then hands that texture on through passOn, with the incoming image's size, every
 * time it is called. The bitmap comes from BitmapCache at construction.
 */
package mirodor.camera.pixel.comic.imageprocessing.filters.blend;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;

/**
 * A source branch of a group: whatever it is given, it hands on a texture of a drawable, sized
 * like the incoming image.
 */
public class TextureSourceNode extends BaseEffect {
    private final Bitmap bitmap;
    private int textureId;

    public TextureSourceNode(Context context, int resId) {
        this.bitmap = BitmapCache.getInstance().loadResourceBitmap(context, resId, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        // The upload happens on the rendering callback, where a GL context is current. newData is
        // forced to true so targets re-render with the new texture.
        if (textureId == 0) {
            textureId = TextureLoader.loadTexture(bitmap);
            newData = true;
        }
        // The size comes from the source, not the bitmap, so downstream stages render at image
        // size.
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        // passOn is used instead of drawFrame, so this stage never renders into a framebuffer of
        // its own.
        passOn(textureId, newData);
    }

    @Override
    public void release() {
        super.release();
        // A value of 0 means nothing was uploaded; after release, the next callback uploads again.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
