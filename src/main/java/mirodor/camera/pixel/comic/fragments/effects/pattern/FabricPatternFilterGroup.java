/*
 * Builds a six-stage fabric look: a color adjust with brightness 0.1 and contrast 1.3, edge
 * detection, a light blur, a fabric texture blend, a second blur, and a pattern texture overlay
 * whose output goes back into this group. The color adjust is registered as the initial filter and
 * the overlay as the terminal filter. The four stages between them are added with addFilter.
 * Parameters are split by key: fuzziness reaches outputFilter and every other key reaches
 * baseFilter.
 */
package mirodor.camera.pixel.comic.fragments.effects.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.TextureBlendFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class FabricPatternFilterGroup extends FilterGroup
{
    /**
     * This is the head of the chain. It receives every non-fuzziness key from both setFloat and
     * getFloat, so any later brightness or contrast change is sent here.
     */
    ColorAdjustFilter baseFilter;
    /**
     * Despite its name, this blur is the second-to-last stage. The pattern1 overlay follows it and
     * is the terminal filter, so the overlay is applied after this blur.
     */
    BlurFilter outputFilter;

    public FabricPatternFilterGroup(Context paramContext)
    {
        this.baseFilter = new ColorAdjustFilter();
        this.baseFilter.setBrightness( 0.1F );
        this.baseFilter.setContrast( 1.3F );
        EdgeFilter localEdgeFilter = new EdgeFilter( 1, 145.0F, 0.03F );
        BlurFilter localBlurFilter = new BlurFilter( paramContext, 2.0F, 6.0F );
        TextureBlendFilter localTextureBlendFilter = new TextureBlendFilter( paramContext, R.drawable.fabric, 6 );
        TextureOverlayFilter2 localTextureOverlayFilter2 = new TextureOverlayFilter2( paramContext, R.drawable.pattern1, 6 );
        outputFilter = new BlurFilter( paramContext, 2.0F, 12.0F );
        // base -> edge -> blur -> texture blend -> output -> texture overlay -> this group
        this.baseFilter.addTarget( localEdgeFilter );
        localEdgeFilter.addTarget( localBlurFilter );
        localBlurFilter.addTarget( localTextureBlendFilter );
        // This second blur takes 12 as its third argument, against 6 for the first blur. It sits
        // between the fabric blend and the overlay.
        localTextureBlendFilter.addTarget( this.outputFilter );
        this.outputFilter.addTarget( localTextureOverlayFilter2 );
        localTextureOverlayFilter2.addTarget( this );
        registerInitialFilter( this.baseFilter );
        addFilter( localEdgeFilter );
        addFilter( localBlurFilter );
        addFilter( localTextureBlendFilter );
        addFilter( this.outputFilter );
        registerTerminalFilter( localTextureOverlayFilter2 );
    }

    @Override
    public void setFloat(String paramString, float paramFloat)
    {
        // A null key throws NullPointerException. Any key other than fuzziness, known or not, is
        // passed on to baseFilter rather than ignored.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            this.outputFilter.setFloat( paramString, paramFloat );
        else
            this.baseFilter.setFloat( paramString, paramFloat );

    }

    @Override
    public void setFloats(String paramString, float[] paramArray)
    {
        // Arrays go to the second blur whatever the key.
        this.outputFilter.setFloats( paramString, paramArray );
    }

    @Override
    public float getFloat(String paramString)
    {
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            return this.outputFilter.getFloat( paramString );
        return this.baseFilter.getFloat( paramString );
    }
}
