/*
 * Blends a resource image over each incoming frame in a two-input shader pass. The bitmap is
 * loaded at construction and uploaded to a GL texture on the first frame; onTextureReady keeps the
 * source as input 0 and this filter as input 1, then passes both textures to the base class.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.XorDecoderB;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;

public class TextureOverlayFilter extends MultiInputFilter {
	private int textureId;
	private Bitmap overlayBitmap;
	/**
	 * Stored as a float and spliced into the shader source by string concatenation, so an argument
	 * of 5 appears there as 5.0.
	 */
	float intensity ;

	public TextureOverlayFilter(Context context, int resId, int intensity) {
		super(2);// take two texture as input
		this.overlayBitmap = BitmapCache.getInstance().loadResourceBitmap(context, resId, Bitmap.Config.RGB_565);
		this.intensity = intensity;
	}

	@Override
	public void onTextureReady(int textureId, RenderTarget target, boolean isLastFilter) {
		// input 0 is the incoming source, input 1 is this filter's overlay texture
		if (inputs.size() < 2 || !target.equals(inputs.get(0))) {
			// Rebuild the slots only when fewer than two are registered or a different source
			// arrives, so a steady chain is not reset every frame.
			clearInputs();
			registerInput(target, 0);
			registerInput(this, 1);
		}
		// Zero marks no uploaded texture; release sets it back to zero, so a later frame uploads
		// the bitmap again.
		if(this.textureId == 0){
			this.textureId = TextureLoader.loadTexture(overlayBitmap);
		}
		// The overlay goes in under this filter's own slot, the incoming frame under the source's
		// slot.
		super.onTextureReady(this.textureId, this, isLastFilter);
		super.onTextureReady(textureId, target, isLastFilter);
	}

	@Override
	public void release() {
		super.release();
		if(textureId != 0){
			GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
			textureId = 0;
		}
	}

	@Override
	public String getFragmentShader() {
		String textureOverlayFragmentShader = ResourceUtils.decode("")
				+ intensity
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("")
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("") + 1
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("") + 1
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("") + 1
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("") + 1
				+ XorDecoderB.decode("")
				+ ResourceUtils.decode("") + 1
				+ XorDecoderB.decode("");
		return textureOverlayFragmentShader;
	}
}
