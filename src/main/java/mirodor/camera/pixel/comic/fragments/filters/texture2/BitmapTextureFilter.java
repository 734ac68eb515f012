/*
 * Combines each incoming frame with one fixed bitmap in a two-input shader. The bitmap is decoded
 * at construction and uploaded to a GL texture on the first frame. On every frame it is supplied
 * as this filter's own second input. release deletes that texture, so a later frame uploads it
 * again.
 */
package mirodor.camera.pixel.comic.fragments.filters.texture2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class BitmapTextureFilter extends MultiInputFilter{
	
	/**
	 * Stored as a float, so an intensity of 1 is written into the shader text as 1.0.
	 */
	float intensity;
	/**
	 * This is the GL name of the uploaded bitmap, where 0 means not uploaded yet or already
	 * released.
	 */
	private int textureId;
    private Bitmap bitmap;
	public BitmapTextureFilter(Context context, int bitmap, int intensity) {
        super(2);
		// The int argument is used as a drawable resource id and decoded as RGB_565 through the
		// shared cache.
		this.bitmap = BitmapCache.getInstance().loadResourceBitmap(context, bitmap, Bitmap.Config.RGB_565);
		this.intensity = intensity;
	}
    
    @Override
    public void onTextureReady (int textureId, RenderTarget src, boolean isLastFilter) {
        // Rebind the inputs: the source first, this filter's bitmap texture second.
        if(inputs.size() < 2 || !src.equals(inputs.get(0))){
            clearInputs();
            registerInput(src, 0);
            registerInput(this, 1);
        }
        if (this.textureId==0){
            this.textureId =   TextureLoader.loadTexture(bitmap);
        }
        
        // The field holds the bitmap's texture, while the parameter holds the source frame's
        // texture; the bitmap goes in first, then the source.
        super.onTextureReady(this.textureId, this, isLastFilter);
        super.onTextureReady(textureId, src, isLastFilter);
    }
    
    @Override
    public void release() {
        super.release();
        if (this.textureId != 0) {
            // Resetting to 0 lets onTextureReady upload the bitmap again if the filter is reused.
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }
    
    @Override
    public String getFragmentShader() {
        // The text is rebuilt on each call, with intensity inserted twice and the literal 1 five
        // times between decoded pieces.
        return ResourceUtils.decode
                ("") +	intensity + ComicStorage.decode("") + ResourceUtils.decode("") + ComicStorage.decode("") +
                intensity + ResourceUtils.decode("") + ComicStorage.decode("") + 1 + ResourceUtils.decode("") + ComicStorage.decode("") + 1 + ResourceUtils.decode("") +
                ComicStorage.decode("") + 1 + ResourceUtils.decode("") + ComicStorage.decode("") + 1 + ResourceUtils.decode("") +
                ComicStorage.decode("") + 1 + ResourceUtils.decode("");
	}
}
