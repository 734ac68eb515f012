/*
 * Builds a painterly effect as a fixed chain of seven filters inside one group, and routes
 * parameter calls to the two ends of that chain. The constructor links each filter to the next
 * with addTarget. A frame entering the colour adjuster passes through posterize, edge, blur,
 * fabric texture overlay and bitmap adjust, then a final blur, before reaching the group itself.
 * The fuzziness value goes to the final blur and every other single value goes to the colour
 * adjuster.
 */
package mirodor.camera.pixel.comic.fragments.filters.texture;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.BitmapAdjustFilter;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.posterize.PosterizeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ArtisticFilterGroup extends FilterGroup {
    BlurFilter outputBlur;
    ColorAdjustFilter beginner;

    //滤镜参数配置
    public ArtisticFilterGroup(Context context) {
        this.beginner = new ColorAdjustFilter();
        //多色调分层效用
        PosterizeFilter posterizeFilter = new PosterizeFilter(4, 2.0f);
        //边缘滤镜
        EdgeFilter edgeFilter = new EdgeFilter(1, 5.0f, 0.03f);
        //模糊
        BlurFilter blurFilter = new BlurFilter(context, 2.0f, 6.0f);
        //纹理处理
        TextureOverlayFilter textureOverlayFilter = new TextureOverlayFilter(context, R.drawable.fabric, 2.0f, 14.0f, 0.6f);
        BitmapAdjustFilter bitmapAdjustFilter = new BitmapAdjustFilter(context, R.drawable.airy);
        //模糊
        this.outputBlur = new BlurFilter(context, 2.0f, 12.0f);
        // Each addTarget sends one stage's output to the next, and the last link feeds the group
        // so its own targets receive the finished frame.
        this.beginner.addTarget(posterizeFilter);
        posterizeFilter.addTarget(edgeFilter);
        edgeFilter.addTarget(blurFilter);
        blurFilter.addTarget(textureOverlayFilter);
        textureOverlayFilter.addTarget(bitmapAdjustFilter);
        bitmapAdjustFilter.addTarget(this.outputBlur);
        this.outputBlur.addTarget(this);
        registerInitialFilter(this.beginner);
        addFilter(posterizeFilter);
        addFilter(edgeFilter);
        addFilter(blurFilter);
        addFilter(bitmapAdjustFilter);
        addFilter(textureOverlayFilter);
        registerTerminalFilter(this.outputBlur);
    }

    //获取对应特效参数
    @Override
    public float getFloat(String name) {
        // The name is compared by calling equals on the argument, so a null name throws
        // NullPointerException, and any name other than fuzziness falls through to the colour
        // adjuster.
        if (name.equals(EffectParamKeys.fuzzinessParam)) {
            return this.outputBlur.getFloat(name);
        }
        return this.beginner.getFloat(name);
    }

    //设置特效参数
    @Override
    public void setFloat(String str, float f) {
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            this.outputBlur.setFloat(str, f);
        } else {
            this.beginner.setFloat(str, f);
        }
    }

    @Override
    public void setFloats(String str, float[] fArr) {
        // Every array parameter goes to the final blur whatever its name.
        this.outputBlur.setFloats(str, fArr);
    }
}
