/*
 * Builds a sketch-style effect with the same six-stage layout as the fabric group: color adjust,
 * edge detection, blur, texture blend, a second blur, and a texture overlay feeding back into this
 * group. It differs in its settings: an edge value of 4.0, a first blur of 2, pattern3 blended
 * with 2, and pattern1 overlaid with 2. Fuzziness goes to the second blur and every other key goes
 * to the color adjust.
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

public class sketchfiltrhandlr extends FilterGroup
{
    ColorAdjustFilter baseFilter;
    BlurFilter outputFilter;

    public sketchfiltrhandlr(Context paramContext)
    {
        this.baseFilter = new ColorAdjustFilter();
        this.baseFilter.setBrightness( 0.1F );
        // Brightness 0.1 and contrast 1.3 are set at construction. Later non-fuzziness setFloat
        // calls are forwarded to this same filter.
        this.baseFilter.setContrast( 1.3F );
        EdgeFilter localEdgeFilter = new EdgeFilter( 1, 4.0F, 0.03F );
        BlurFilter localBlurFilter = new BlurFilter( paramContext, 2.0F, 2.0F );
        TextureBlendFilter localTextureBlendFilter = new TextureBlendFilter( paramContext, R.drawable.pattern3, 2 );
        TextureOverlayFilter2 localTextureOverlayFilter2 = new TextureOverlayFilter2( paramContext, R.drawable.pattern1, 2 );
        // This second blur is kept in a field for parameter routing, but it is not terminal. The
        // pattern1 overlay after it is the terminal filter.
        this.outputFilter = new BlurFilter( paramContext, 2.0F, 12.0F );
        // base -> edge -> blur -> texture blend -> output -> texture overlay -> this group
        this.baseFilter.addTarget( localEdgeFilter );
        localEdgeFilter.addTarget( localBlurFilter );
        localBlurFilter.addTarget( localTextureBlendFilter );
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
    public float getFloat( String paramString )
    {
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            return this.outputFilter.getFloat( paramString );
        return this.baseFilter.getFloat( paramString );
    }

    @Override
    public void setFloat( String paramString, float paramFloat )
    {
        // A null key throws NullPointerException. For example, setFloat(fuzziness, 8) reaches
        // outputFilter, and any other key reaches baseFilter.
        if ( paramString.equals( EffectParamKeys.fuzzinessParam ) )
            this.outputFilter.setFloat( paramString, paramFloat );
        else
            this.baseFilter.setFloat( paramString, paramFloat );

    }

    @Override
    public void setFloats( String paramString, float[] paramArray )
    {
        // Arrays go to the second blur whatever the key. The overlay after it receives none.
        this.outputFilter.setFloats( paramString, paramArray );
    }
}
