/*
 * Builds a six-stage image filter group and exposes four of its settings through key-based
 * accessors. Data enters at a contrast stage and moves through edge detection, a texture overlay,
 * a blur, a drawable-based adjustment and a second edge stage before reaching this group. The two
 * stages that take parameters are stored in fields, and the rest are reachable only through the
 * group's registration.
 */
package mirodor.camera.pixel.comic.fragments.styles.pattern;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.TextureOverlayFilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class grayfhandlr4 extends FilterGroup {

    /**
     * Blur stage that handles fuzziness and all array parameters.
     */
    BlurFilter curve;
    /**
     * Adjustment stage that handles contrast, brightness and saturation.
     */
    BitmapAdjustFilter color;

    public grayfhandlr4(Context context) {
        super();
        EdgeFilter edgeFilter=new EdgeFilter(1,4f,0f);
        curve = new BlurFilter(context,3f,   4f);
        ContrastFilter contrastFilter = new ContrastFilter(-2f,1);

        color = new BitmapAdjustFilter(context, R.drawable.filter6);

        color.setSaturation(1.6f);

        TextureOverlayFilter2 textureOverlayFilter3=new TextureOverlayFilter2(context,R.drawable.pattern9,2);

        EdgeFilter edgeFilter1=new EdgeFilter(1,0.5f,5.03f);


        // Link order sets the effect order, and the final link returns output to the group.
        contrastFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(textureOverlayFilter3);
        textureOverlayFilter3.addTarget(curve);
        curve.addTarget(color);
        color.addTarget(edgeFilter1);

        edgeFilter1.addTarget(this);

        // Register the filters
        registerInitialFilter(contrastFilter);
        addFilter(curve);
        addFilter(edgeFilter);
        addFilter(textureOverlayFilter3);
        addFilter(color);
        registerTerminalFilter(edgeFilter1);
    }
    /**
     * Routing is by exact key match. Keys that match none of the four branches are dropped, and a
     * null key throws NullPointerException.
     */
    @Override
    public void setFloat(String key, float value){
        if(key.equals(EffectParamKeys.fuzzinessParam)){
            curve.setFloat(key, value);
        }
        else if(key.equals(EffectParamKeys.contrastParam)){
            color.setFloat(key, value);
        }
        else if(key.equals(EffectParamKeys.brightnessParam)){
            color.setFloat(key, value);
        }
        else if(key.equals(EffectParamKeys.saturationParam)){
            color.setFloat(key, value);
        }

    }

    /**
     * Sends every array to the blur stage without looking at the key.
     */
    @Override
    public void setFloats(String key, float[] values){
        curve.setFloats(key, values);

    }

    /**
     * Reads from the same stage setFloat writes to. Unrouted keys give 0, so a zero result does
     * not prove the key exists.
     */
    @Override
    public float getFloat(String key){
        if(key.equals(EffectParamKeys.fuzzinessParam))
            return curve.getFloat(key);
        else if(key.equals(EffectParamKeys.contrastParam))
            return color.getFloat(key);
        else if(key.equals(EffectParamKeys.brightnessParam))
            return color.getFloat(key);
        else if(key.equals(EffectParamKeys.saturationParam))
            return color.getFloat(key);
        else
            return 0;
    }
}
