/*
 * Produces a soft, grainy tone by running each frame through a fixed five-stage chain. The stages
 * are a contrast filter, an edge filter, a blur, a colour adjuster preset to contrast 2.0,
 * brightness 0.1 and saturation 1.1, and a grain filter that feeds the group. Parameter calls are
 * dispatched by name: fuzziness reaches the blur, contrast, brightness and saturation reach the
 * colour adjuster, and every array parameter goes to the blur.
 */
package mirodor.camera.pixel.comic.fragments.filters.tone;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filter.grain.GrainFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

/*
 *
 * @brief  标记柔和影调
 */
public class SoftToneFilter extends FilterGroup{
    /**
     * Shared by the constructor presets and the contrast, brightness and saturation routes, so a
     * later setFloat overwrites the preset values.
     */
    ColorAdjustFilter adjustments;//滤镜调色
    BlurFilter glowFilter;

    public SoftToneFilter(Context context) {
        this.adjustments = new ColorAdjustFilter();
        //边缘滤镜
        EdgeFilter toonFilter = new EdgeFilter(1, 10, 0.03f);
        //模糊
        glowFilter = new BlurFilter(context, 2.0f, 9.0f);
        //对比度滤镜
        ContrastFilter whiteFilter = new ContrastFilter(-2.0f, 2);
        //对比度
        adjustments.setContrast(2.0f);
        //亮度
        adjustments.setBrightness(0.1f);
        //饱和度
        adjustments.setSaturation(1.1f);
        //噪点效果
        GrainFilter noiseFilter = new GrainFilter(3.0f);

        // The chain starts at the contrast filter rather than the colour adjuster, so the
        // adjustable contrast, brightness and saturation apply only after the edge and blur
        // stages.
        whiteFilter.addTarget(toonFilter);
        toonFilter.addTarget(glowFilter);
        glowFilter.addTarget(adjustments);
        adjustments.addTarget(noiseFilter);
        noiseFilter.addTarget(this);

        registerInitialFilter(whiteFilter);
        addFilter(glowFilter);
        addFilter(toonFilter);
        addFilter(adjustments);

        registerTerminalFilter(noiseFilter);
    }

    //获取特效参数
    @Override
    public float getFloat(String str) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            return this.glowFilter.getFloat(str);
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            return this.adjustments.getFloat(str);
        }
        if (str.equals(EffectParamKeys.brightnessParam)) {
            return this.adjustments.getFloat(str);
        }
        if (str.equals(EffectParamKeys.saturationParam)) {
            return this.adjustments.getFloat(str);
        }
        // Names that match none of the four keys read as 0.0 instead of being forwarded to a child
        // filter.
        return 0.0f;
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        this.glowFilter.setFloats(str, fArr);
    }

    @Override
    public void setFloat(String str, float f) {
        // Unknown names are ignored, and a null name throws NullPointerException from equals.
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            this.glowFilter.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.contrastParam)) {
            this.adjustments.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.brightnessParam)) {
            this.adjustments.setFloat(str, f);
        } else if (str.equals(EffectParamKeys.saturationParam)) {
            this.adjustments.setFloat(str, f);
        }
    }
}
