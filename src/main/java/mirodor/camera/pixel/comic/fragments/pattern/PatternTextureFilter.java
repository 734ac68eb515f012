/*
 * Supplies a fixed pattern bitmap as the second input of a two-input shader, so each incoming
 * frame is drawn together with that pattern. The bitmap is loaded in RGB_565 at construction,
 * uploaded to a GL texture on the first frame, and deleted again on release.
 */
package mirodor.camera.pixel.comic.fragments.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class PatternTextureFilter extends MultiInputFilter
{
	private int textureId;
	
	private Bitmap patternBitmap;
	
	public PatternTextureFilter(Context c, int resId)
	{
		super(2);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;  
		
		patternBitmap = BitmapCache.getInstance().loadResourceBitmap(c, resId, Bitmap.Config.RGB_565);
	}

   // Feeds the incoming frame as input 0 and the pattern texture as input 1
   @Override
   public void onTextureReady(int textureId, RenderTarget source, boolean isFace)
    {
        // Rewires only when the slots are not yet filled or the frame now comes from a different
        // source. That source goes to slot 0, and this filter itself stands as the source for slot
        // 1.
        if(inputs.size() < 2 || !source.equals(inputs.get(0))) {
            clearInputs();
            registerInput(source, 0);
            registerInput(this, 1);
        }
        
        // This is the field, not the parameter of the same name. A value of 0 means no upload yet,
        // and release resets it, so a later frame uploads again from the bitmap still held.
        if (this.textureId == 0)
        {
        	this.textureId = TextureLoader.loadTexture(patternBitmap);
        }
        
        super.onTextureReady(this.textureId, this, isFace);
        super.onTextureReady(textureId, source, isFace);
    }

	@Override
	public void release()
	{
		super.release();
		if (this.textureId != 0)
		{
			GLES20.glDeleteTextures(1, new int[]{ this.textureId }, 0);
			this.textureId = 0;
		}
	}

	@Override
	public String getFragmentShader()
	{
		String x = "";
		return ComicStorage.decode(x);
	}

}
