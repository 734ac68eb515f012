/*
 * Runs the incoming image through contrast, an EdgeFilter, the blur in edgeDetect and the colour
 * adjustment in toneCurve into a StampShaderNode. A MergeFilter then combines that output with a
 * fixed drawable texture, and this group emits the result. Parameter calls are routed by key to
 * edgeDetect or toneCurve, the only stages kept as fields.
 */
package mirodor.camera.pixel.comic.fragments.stamp;

import android.content.Context;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.ColorAdjustFilter;
import mirodor.camera.pixel.comic.fragments.effects2.BlurFilter;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.MergeFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.blend.TextureSourceNode;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class stamphanlr1 extends FilterGroup {

    BlurFilter edgeDetect;
    /**
     * Created at field initialisation, so it already exists when the constructor body sets its
     * presets.
     */
    ColorAdjustFilter toneCurve = new ColorAdjustFilter();
    public stamphanlr1(Context context) {
        super();
        
        EdgeFilter blend = new EdgeFilter(1, 20, 0.03f);
        edgeDetect = new BlurFilter(context, 2, 9);
        
        ContrastFilter c = new ContrastFilter(-2, 2);
        
        
        // Contrast 1.5 and saturation 1.1 are starting values that the matching setFloat keys can
        // overwrite.
        toneCurve.setContrast(1.5f);
        toneCurve.setSaturation(1.1f);
        
        // Receives toneCurve's output and feeds the merge as its second input.
        StampShaderNode tf = new StampShaderNode();
        
        c.addTarget(blend);
        blend.addTarget(edgeDetect);
        edgeDetect.addTarget(toneCurve);
        toneCurve.addTarget(tf);
        
        // Second source of the graph, loaded from a fixed resource rather than from the camera
        // image.
        TextureSourceNode t = new TextureSourceNode(context, R.drawable.texture2);


        MergeFilter m = new MergeFilter();
        // The slot numbers come from registerInput, not from the order of the addTarget calls:
        // texture in slot 0, stamp output in slot 1.
        t.addTarget(m);
        tf.addTarget(m);
        m.addTarget(this);
        m.registerInput(t, 0);
        m.registerInput(tf, 1);
        
        // Two initial filters: the texture source and the contrast stage both start the graph.
        this.registerInitialFilter(t);
        this.registerInitialFilter(c);

        this.addFilter(edgeDetect);
        this.addFilter(blend);
        this.addFilter(toneCurve);
        this.addFilter(tf);
        // The merge is the exit point, so the group outputs the merged image rather than the bare
        // stamp output.
        this.registerTerminalFilter(m);
    }
    
    @Override
    public void setFloat(String s, float val)
    {
        // Fuzziness goes to the blur stage, and contrast, brightness and saturation go to
        // toneCurve. Other keys are ignored, and a null key throws NullPointerException.
        if (s.equals(EffectParamKeys.fuzzinessParam))
            edgeDetect.setFloat(s, val);
        else if (s.equals(EffectParamKeys.contrastParam))
            toneCurve.setFloat(s, val);
        else if (s.equals(EffectParamKeys.brightnessParam))
            toneCurve.setFloat(s, val);
        else if (s.equals(EffectParamKeys.saturationParam))
            toneCurve.setFloat(s, val);
    }
    
    @Override
    public float getFloat(String s)
    {
        // Reads back from the same two stages, and returns 0 for any key not listed.
        if (s.equals(EffectParamKeys.fuzzinessParam))
            return edgeDetect.getFloat(s);
        else if (s.equals(EffectParamKeys.contrastParam))
            return toneCurve.getFloat(s);
        else if (s.equals(EffectParamKeys.brightnessParam))
            return toneCurve.getFloat(s);
        else if (s.equals(EffectParamKeys.saturationParam))
            return toneCurve.getFloat(s);
        return 0;
    }
    
    @Override
    public void setFloats(String s, float[] vals)
    {
        // Forwards any key to the blur stage without checking it.
        edgeDetect.setFloats(s, vals);
    }
}
