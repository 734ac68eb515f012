/*
 * Builds a patterned effect in six stages: a color adjust with brightness 0.1, edge detection, a
 * blur, a texture blend with pattern1, a second blur, and a vignette that feeds back into this
 * group. The color adjust is registered as the initial filter and the vignette as the terminal
 * filter. The middle four stages are added with addFilter. Fuzziness goes to the second blur and
 * every other key goes to the color adjust.
 */
package mirodor.camera.pixel.comic.fragments.effects.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.TextureBlendFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.vignette.VignetteFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class PatternFilterGroup extends FilterGroup
{
    ColorAdjustFilter baseFilter;
    BlurFilter outputFilter;

    public PatternFilterGroup(Context paramContext)
    {
        // Only brightness is set here. Contrast is left as ColorAdjustFilter constructs it, unlike
        // the fabric group, which sets 1.3.
        this.baseFilter = new ColorAdjustFilter();
        this.baseFilter.setBrightness( 0.1F );
        EdgeFilter localEdgeFilter = new EdgeFilter( 1, 145.0F, 0.02F );
        BlurFilter localBlurFilter = new BlurFilter( paramContext, 2.0F, 6.0F );
        TextureBlendFilter localTextureBlendFilter = new TextureBlendFilter( paramContext, R.drawable.pattern1, 3 );
        VignetteFilter localVignetteFilter = new VignetteFilter( 0.4F );
        // This blur is held in a field because fuzziness and float arrays are routed to it. It is
        // not the last stage, since the vignette follows it.
        this.outputFilter = new BlurFilter( paramContext, 2.0F, 12.0F );
        // base -> edge -> blur -> texture -> output -> vignette -> this group
        this.baseFilter.addTarget(localEdgeFilter);
        localEdgeFilter.addTarget(localBlurFilter);
        localBlurFilter.addTarget( localTextureBlendFilter );
        localTextureBlendFilter.addTarget( this.outputFilter );
        this.outputFilter.addTarget( localVignetteFilter );
        localVignetteFilter.addTarget( this );
        registerInitialFilter( this.baseFilter );
        addFilter( localEdgeFilter );
        addFilter( localBlurFilter );
        addFilter( localTextureBlendFilter );
        addFilter( this.outputFilter );
        registerTerminalFilter( localVignetteFilter );
    }

    @Override
    public float getFloat(String paramString)
    {
        // A null key throws NullPointerException. Every non-fuzziness key, including unknown ones,
        // is answered by baseFilter.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            return this.outputFilter.getFloat( paramString );
        return this.baseFilter.getFloat( paramString );
    }

    @Override
    public void setFloat(String paramString, float paramFloat)
    {
        // Non-fuzziness keys, known or not, are forwarded to baseFilter rather than ignored.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            this.outputFilter.setFloat( paramString, paramFloat );
        else
            this.baseFilter.setFloat( paramString, paramFloat );
    }

    @Override
    public void setFloats( String paramString, float[] paramArray )
    {
        // Arrays go to the second blur regardless of key. The vignette and the other stages
        // receive none.
        this.outputFilter.setFloats( paramString, paramArray );
    }
}
