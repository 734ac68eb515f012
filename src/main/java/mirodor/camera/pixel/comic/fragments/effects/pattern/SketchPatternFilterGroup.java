/*
 * Builds a sketch pattern effect in seven stages: a color adjust with brightness 0.1, a
 * DefaultLabelProvider stage, a ParamUniformFilter, a blur, a pattern7 texture overlay, a filter4
 * bitmap adjust, and a final blur that feeds back into this group. The color adjust is registered
 * as the initial filter and the final blur as the terminal filter. The five stages between them
 * are added by addFilter. Fuzziness goes to the final blur and every other key goes to the color
 * adjust.
 */
package mirodor.camera.pixel.comic.fragments.effects.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.filters.composite.ParamUniformFilter;
import mirodor.camera.pixel.comic.fragments.effects2.DefaultLabelProvider;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;

public class SketchPatternFilterGroup extends FilterGroup
{
    /**
     * This filter receives every non-fuzziness key from getFloat and setFloat. Only brightness is
     * set on it at construction.
     */
    ColorAdjustFilter baseFilter;
    /**
     * This is the terminal blur. Unlike the other pattern groups, it is built with 6, the same
     * third argument as the earlier blur, rather than 12.
     */
    BlurFilter outputFilter;

    public SketchPatternFilterGroup(Context paramContext)
    {
        this.baseFilter = new ColorAdjustFilter();
        this.baseFilter.setBrightness( 0.1F );
        // This stage is chained and added like the others, sitting between the color adjust and
        // ParamUniformFilter.
        DefaultLabelProvider localDefaultLabelProvider = new DefaultLabelProvider();
        // It takes an int and two floats, here 1, 130 and 0.04, the same argument shape as
        // EdgeFilter in the sibling groups.
        ParamUniformFilter localParamUniformFilter = new ParamUniformFilter( 1, 130.0F, 0.04F );
        BlurFilter localBlurFilter = new BlurFilter( paramContext, 2.0F, 6.0F );
        // The overlay's last argument is 1 here, while the texture stages in the other groups pass
        // 2, 3 or 6.
        TextureOverlayFilter2 localTextureOverlayFilter2 = new TextureOverlayFilter2( paramContext, R.drawable.pattern7, 1 );
        BitmapAdjustFilter localBitmapAdjustFilter = new BitmapAdjustFilter( paramContext, R.drawable.filter4 );
        this.outputFilter = new BlurFilter( paramContext, 2.0F, 6.0F );
        // base -> label -> uniform -> blur -> overlay -> adjust -> output -> this group
        this.baseFilter.addTarget( localDefaultLabelProvider );
        localDefaultLabelProvider.addTarget( localParamUniformFilter );
        localParamUniformFilter.addTarget( localBlurFilter );
        localBlurFilter.addTarget( localTextureOverlayFilter2 );
        // The chain runs overlay first, then adjust. The addFilter calls below list the
        // adjust filter before the overlay.
        localTextureOverlayFilter2.addTarget( localBitmapAdjustFilter );
        localBitmapAdjustFilter.addTarget( this.outputFilter );
        this.outputFilter.addTarget( this );
        registerInitialFilter( this.baseFilter );
        // Each middle stage is added once. The base and output filters are registered instead.
        addFilter( localDefaultLabelProvider );
        addFilter( localParamUniformFilter );
        addFilter( localBlurFilter );
        addFilter( localBitmapAdjustFilter );
        addFilter( localTextureOverlayFilter2 );
        registerTerminalFilter( this.outputFilter );
    }

    @Override
    public float getFloat(String paramString)
    {
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            return this.outputFilter.getFloat( paramString );
        return this.baseFilter.getFloat( paramString );
    }

    @Override
    public void setFloat( String paramString, float paramFloat )
    {
        // A null key throws NullPointerException. Non-fuzziness keys, known or not, reach
        // baseFilter.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            this.outputFilter.setFloat( paramString, paramFloat );
        else
            this.baseFilter.setFloat( paramString, paramFloat );

    }

    @Override
    public void setFloats( String paramString, float[] paramArray )
    {
        // Arrays go to the terminal blur regardless of key.
        this.outputFilter.setFloats( paramString, paramArray );
    }
}
