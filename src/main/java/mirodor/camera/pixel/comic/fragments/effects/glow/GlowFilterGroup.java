/*
 * Builds a four-stage glow effect: edge detection, a contrast and brightness pass, a blur and a
 * vignette, with the vignette's output routed back into this group. Each stage is chained to the
 * next through addTarget. The edge filter is registered as the group's initial filter and the
 * vignette as its terminal filter. Callers tune the effect by string key: fuzziness goes to the
 * blur, and contrast and brightness go to the tone filter.
 */
package mirodor.camera.pixel.comic.fragments.effects.glow;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.vignette.VignetteFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class GlowFilterGroup extends FilterGroup
{
    BlurFilter blurFilter;
    /**
     * Field initializers run before the constructor body, so setContrast receives 1.4. setFloat
     * keeps this equal to the last contrast set, but getFloat reads contrast from toneFilter
     * instead.
     */
    float strength = 1.4F;
    ColorAdjustFilter toneFilter;
    /**
     * getFloat answers fuzziness from this field, not from blurFilter, and only setFloat keeps the
     * two in step. The value is also the third BlurFilter argument, so the blur starts at 10.
     */
    float radius = 10.0F;

    @Override
    public float getFloat( String paramString )
    {
        // A null key throws NullPointerException here, as it does in setFloat. Any key other than
        // the three handled ones returns 0.0F.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            return radius;
        if ( paramString.equals(EffectParamKeys.contrastParam ) )
            return toneFilter.getFloat( paramString );
        if ( paramString.equals( EffectParamKeys.brightnessParam ) )
            return toneFilter.getFloat( paramString );
        return 0.0F;
    }

    public GlowFilterGroup(Context paramContext)
    {
        EdgeFilter localEdgeFilter = new EdgeFilter( 1, 7.0F, 0.03F );
        this.toneFilter = new ColorAdjustFilter();
        this.toneFilter.setContrast( this.strength );
        this.toneFilter.setBrightness( 0.0F );
        this.blurFilter = new BlurFilter( paramContext, 2.0F, this.radius );
        VignetteFilter localVignetteFilter = new VignetteFilter( 0.4F );
        // edge -> tone -> blur -> vignette -> this group
        localEdgeFilter.addTarget( this.toneFilter );
        this.toneFilter.addTarget( this.blurFilter );
        this.blurFilter.addTarget( localVignetteFilter );
        localVignetteFilter.addTarget( this );
        registerInitialFilter( localEdgeFilter );
        addFilter( this.toneFilter );
        addFilter( this.blurFilter );
        registerTerminalFilter( localVignetteFilter );
    }

    @Override
    public void setFloat(String paramString, float paramFloat  )
    {
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
        {
            // For example, setFloat(fuzziness, 5) sets both radius and the blur to 5, so
            // getFloat(fuzziness) then returns 5. A key that matches no branch changes nothing.
            this.radius = paramFloat;
            this.blurFilter.setFloat( paramString, paramFloat );
        }
        else if ( paramString.equals( EffectParamKeys.contrastParam ) )
        {
            this.strength = paramFloat;
            this.toneFilter.setFloat( paramString, paramFloat );
        }
        else if ( paramString.equals( EffectParamKeys.brightnessParam ) )
            this.toneFilter.setFloat( paramString, paramFloat );
    }

    @Override
    public void setFloats( String paramString, float[] paramArray )
    {
        // Every array goes to the blur, whatever the key. The tone, edge and vignette stages
        // receive none.
        this.blurFilter.setFloats( paramString, paramArray );
    }
}
