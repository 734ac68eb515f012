/*
 * Builds a three-stage filter chain in which a ContrastFilter feeds an EdgeFilter, whose output
 * goes to a BlurFilter that renders into this group. The constructor both links the targets and
 * registers the stages, marking the first as initial and the last as terminal. Only the blur
 * radius is tunable from outside.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.ContrastFilter;
import mirodor.camera.pixel.comic.imageprocessing.filters.basic.EdgeFilter;

public class ComicFilterGroup extends FilterGroup{
    ContrastFilter firstStage =new ContrastFilter(-1,2);
    BlurFilter sketchStage;
    /**
     * This is the starting blur radius, passed to BlurFilter when it is built and kept in step by
     * setFloat so getFloat can report it.
     */
    float radius=13;
    public ComicFilterGroup(Context context){
        super();
        sketchStage=new BlurFilter(context,1,radius);
        EdgeFilter edgeFilter=new EdgeFilter(1,2,.03F);

        firstStage.addTarget(edgeFilter);
        edgeFilter.addTarget(sketchStage);
        sketchStage.addTarget(this);

        registerInitialFilter(firstStage);
        addFilter(edgeFilter);
        registerTerminalFilter(sketchStage);
    }


    @Override
    public float getFloat(String param) {
        if(param.equals(EffectParamKeys.fuzzinessParam))
            return radius;
        return 0;
    }

    @Override
    public void setFloats(String paramName,float[] value){
        sketchStage.setFloats(paramName,value);
    }

    @Override
    public void setFloat(String param,float value){

        // Other keys are dropped here, whereas setFloats forwards every key to the blur stage.
        if(param.equals(EffectParamKeys.fuzzinessParam)){
            radius=value;
            sketchStage.setFloat(param,value);
        }

    }
}
