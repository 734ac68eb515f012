/*
 * Builds a retro fabric look in seven stages: a color adjust with brightness 0.1, posterize, edge
 * detection, a blur, a fabric bitmap overlay, a retro bitmap adjust, and a final blur that feeds
 * back into this group. The color adjust is registered as the initial filter and the final blur as
 * the terminal filter. As a result, fuzziness set through outputFilter acts on the last stage
 * before the group's output. Every other key goes to baseFilter.
 */
package mirodor.camera.pixel.comic.fragments.effects.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects.BitmapOverlayFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.posterize.PosterizeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class RetroFabricFilterGroup extends FilterGroup
{
    /**
     * This filter receives every key except fuzziness, from both getFloat and setFloat.
     */
    ColorAdjustFilter baseFilter;
    /**
     * This is the final and terminal stage. Its third constructor argument is 12, while the
     * earlier blur uses 6.
     */
    BlurFilter outputFilter;

    public RetroFabricFilterGroup(Context paramContext)
    {
        this.baseFilter = new ColorAdjustFilter();
        this.baseFilter.setBrightness( 0.1F );
        // Posterize sits right after the color adjust, so edge detection works on its output
        // rather than directly on the adjusted image.
        PosterizeFilter localPosterizeFilter = new PosterizeFilter( 2, 2.0F );
        EdgeFilter localEdgeFilter = new EdgeFilter( 1, 6.0F, 0.04F );
        BlurFilter localBlurFilter = new BlurFilter( paramContext, 2.0F, 6.0F );
        BitmapOverlayFilter localBitmapOverlayFilter = new BitmapOverlayFilter( paramContext, R.drawable.fabric, 3.0F, 6.0F, 0.6F );
        BitmapAdjustFilter localBitmapAdjustFilter = new BitmapAdjustFilter( paramContext, R.drawable.retro );
        this.outputFilter = new BlurFilter( paramContext, 2.0F, 12.0F );
        // base -> posterize -> edge -> blur -> overlay -> adjust -> output -> this group
        this.baseFilter.addTarget( localPosterizeFilter );
        localPosterizeFilter.addTarget( localEdgeFilter );
        localEdgeFilter.addTarget( localBlurFilter );
        localBlurFilter.addTarget( localBitmapOverlayFilter );
        // The chain runs overlay first, then adjust. The addFilter calls below list the
        // adjust filter before the overlay.
        localBitmapOverlayFilter.addTarget( localBitmapAdjustFilter );
        localBitmapAdjustFilter.addTarget( this.outputFilter );
        this.outputFilter.addTarget( this );
        registerInitialFilter( this.baseFilter );
        // Each middle stage is added once. The base and output stages are registered instead, so
        // neither appears in an addFilter call.
        addFilter( localPosterizeFilter );
        addFilter( localEdgeFilter );
        addFilter( localBlurFilter );
        addFilter( localBitmapAdjustFilter );
        addFilter( localBitmapOverlayFilter );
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
        // A null key throws NullPointerException. For example, setFloat(brightness, 0.3) goes to
        // baseFilter, while setFloat(fuzziness, 4) goes to the terminal blur.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            this.outputFilter.setFloat( paramString, paramFloat );
        else
            this.baseFilter.setFloat( paramString, paramFloat );
    }

    @Override
    public void setFloats(String paramString, float[] paramArray)
    {
        // Arrays go to the terminal blur whatever the key.
        this.outputFilter.setFloats( paramString, paramArray );
    }
}
