package mirodor.camera.pixel.comic.fragments.filters.texture2;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.effects.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.effects.EdgeFilter;

public class TextureFilter extends FilterGroup {

    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    BlurFilter edgeFilter;

    public TextureFilter(Context context) {
        EdgeFilter edgeFilter2 = new EdgeFilter(1,3f,0.03f);
        edgeFilter = new BlurFilter(context, 1f, 9f);
        ContrastFilter contrastFilter = new ContrastFilter(-2f, 2);

        colorAdjust.setContrast(1.3f);
        colorAdjust.setBrightness(-0.05f);


        BitmapTextureFilter overFilter = new BitmapTextureFilter(context, R.drawable.texture2, 1);

        contrastFilter.addTarget(edgeFilter2);
        edgeFilter2.addTarget(edgeFilter);
        edgeFilter.addTarget(colorAdjust);
        colorAdjust.addTarget(overFilter);
        overFilter.addTarget(this);

        addStartFilter(contrastFilter);
        addFilter(edgeFilter);
        addFilter(edgeFilter2);
        addFilter(colorAdjust);

        setOutputFilter(overFilter);
    }

    @Override
    public void setParameter(String key, float value) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            edgeFilter.setParameter(key, value);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            colorAdjust.setParameter(key, value);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            colorAdjust.setParameter(key, value);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            colorAdjust.setParameter(key, value);
        }
    }

    @Override
    public float getParameter(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return edgeFilter.getParameter(key);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            return colorAdjust.getParameter(key);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            return colorAdjust.getParameter(key);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            return colorAdjust.getParameter(key);
        }
        return 0;
    }

    @Override
    public void getParameterArray(String key, float[] valueArray) {
        edgeFilter.getParameterArray(key, valueArray);
    }

}
