/*
 * Drives a fragment shader's saturation, contrast and brightness uniforms, starting from a
 * brightness of -0.05. setFloat maps slider positions linearly onto those values, and getFloat
 * applies the inverse. initShaderHandles resolves the uniform locations once, and passShaderValues
 * re-sends the current fields on each call, so changes show on the following draw.
 */
package mirodor.camera.pixel.comic.fragments.adjust;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class fakefiladjust5 extends BaseEffect
{
	private int saturationLocation;
	private int contrastLocation;
	private int brightnessLocation;
	
	private float saturation = 1.0f;
	private float contrast = 1.5f;
	/**
	 * This default reads back as slider (-0.05 + 0.3) / 0.03 ≈ 8.33, while slider 10 gives
	 * brightness 0.0.
	 */
	private float brightness = -0.05f;
	
	// Converts the current shader values back to slider positions
	@Override
	public float getFloat(String key)
	{
		if (key.equals(EffectParamKeys.brightnessParam))
		{
			return (brightness + 0.30f) / 0.03f;
		}
		else if (key.equals(EffectParamKeys.saturationParam))
		{
			return saturation / 0.1f;
		}
		else if (key.equals(EffectParamKeys.contrastParam))
		{
			return (contrast - 0.5f) / 0.075f;
		}
		return 0f;
	}

    @Override
    public void release() 
    {
        super.release();
    }
    public void setBrightness(float f)
    {
    	brightness = f;
    }
    
    
	@Override
	public String getFragmentShader()
	{
		String x = "";
		return XorDecoderA.decode(x);
	}

	@Override
	public void initShaderHandles()
	{
		super.initShaderHandles();
		// Needs a linked program. A uniform name the shader lacks yields -1, and GL ignores
		// glUniform1f on location -1, so that parameter then has no effect.
		saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
		contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
		brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
	}

	@Override
	public void passShaderValues()
	{
		super.passShaderValues();
		GLES20.glUniform1f(saturationLocation, saturation);
		GLES20.glUniform1f(contrastLocation, contrast);
		GLES20.glUniform1f(brightnessLocation, brightness);
	}
	
	public void setContrast(float f)
	{
		contrast = f;
	}
	
	public void setSaturation(float f)
	{
		saturation = f;
	}

	// Maps a slider position to the shader value for the given key
	@Override
	public void setFloat(String key, float value)
	{
		if (key.equals(EffectParamKeys.brightnessParam))
		{
			brightness = (value * 0.03f) -0.3f;
		}
		if (key.equals(EffectParamKeys.saturationParam))
		{
			saturation = value * 0.1f;
		}
		// Slider 0 gives contrast 0.5 and each step adds 0.075, so slider 20 gives 2.0.
		if (key.equals(EffectParamKeys.contrastParam))
		{
			contrast = 0.5f + value * 0.075f;
		}
	}

}
