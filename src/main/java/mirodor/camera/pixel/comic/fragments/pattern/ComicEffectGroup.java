/*
 * Builds a fixed filter graph. A colour adjustment feeds an edge filter, whose output goes both to
 * a pattern-texture filter and to a blend. A merge filter combines those two, and a final blur
 * produces the group's output. Incoming frames enter at both the adjustment and the blend. The
 * parameter methods send each slider key to the one filter that owns it.
 */
package mirodor.camera.pixel.comic.fragments.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.MergeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.blend.BlendFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ComicEffectGroup extends FilterGroup
{
	ColorAdjustFilter adjustFilter;
	EdgeFilter smoothFilter;
	BlurFilter effectFilter;
	
	/**
	 * Field initializers run before the constructor body, so the EdgeFilter is built with 8. The
	 * value is read only there, so changing it later does not reach the filter.
	 */
	float blurStrength = 8f;
	
	public ComicEffectGroup(Context c)
	{
		adjustFilter = new ColorAdjustFilter();
		adjustFilter.setContrast(1.5f);
		adjustFilter.setBrightness(0.05f);
		
		smoothFilter = new EdgeFilter(1, blurStrength, 0.03f);
		
		BlendFilter blend = new BlendFilter();

		PatternTextureFilter tex = new PatternTextureFilter(c, R.drawable.pattern1);
		MergeFilter merge = new MergeFilter();
		
		
		adjustFilter.addTarget(smoothFilter);
		smoothFilter.addTarget(tex);
		// the blend's second input: the photo is multiplied by its edge lines
		smoothFilter.addTarget(blend);
		
		blend.addTarget(merge);
		tex.addTarget(merge);

		// Pins slot 0 to the pattern filter and slot 1 to the blend, matching the two addTarget
		// links into the merge above.
		merge.registerInput(tex, 0);
		merge.registerInput(blend, 1);
		
		merge.addTarget(effectFilter = new BlurFilter(c, 2f, 12f));
		
		effectFilter.addTarget(this);
		
		registerInitialFilter(adjustFilter);
		registerInitialFilter(blend);
		
		addFilter(smoothFilter);
		addFilter(tex);
		addFilter(merge);
		
		registerTerminalFilter(effectFilter);
	}

    @Override
    public void setFloat(String key, float value)
    {
    	// Only fuzziness goes to the blur. The three colour keys go to the adjustment filter, and
    	// any other key is dropped without error.
    	if (key.equals(EffectParamKeys.fuzzinessParam))
    	{
    		effectFilter.setFloat(key, value);
    	}
    	else if (key.equals(EffectParamKeys.contrastParam))
    	{
    		adjustFilter.setFloat(key, value);
    	}
    	else if (key.equals(EffectParamKeys.brightnessParam))
    	{
    		adjustFilter.setFloat(key, value);
    	}
    	else if (key.equals(EffectParamKeys.saturationParam))
    	{
    		adjustFilter.setFloat(key, value);
    	}
    }
    @Override
    public void setFloats(String key, float[] value)
    {
    	// Every key is forwarded to the blur, whatever it names.
    	effectFilter.setFloats(key, value);
    }
    @Override
    public float getFloat(String key)
    {
    	if (key.equals(EffectParamKeys.fuzzinessParam))
    	{
    		return effectFilter.getFloat(key);
    	}
    	else if (key.equals(EffectParamKeys.contrastParam))
    	{
    		return adjustFilter.getFloat(key);
    	}
    	else if (key.equals(EffectParamKeys.brightnessParam))
    	{
    		return adjustFilter.getFloat(key);
    	}
    	else if (key.equals(EffectParamKeys.saturationParam))
    	{
    		return adjustFilter.getFloat(key);
    	}
    	// Keys that no branch handles read as 0.
    	return 0;
    }
}
