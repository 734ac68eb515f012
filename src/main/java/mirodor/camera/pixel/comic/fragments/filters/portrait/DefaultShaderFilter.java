package mirodor.camera.pixel.comic.fragments.filters.portrait;

import mirodor.camera.pixel.comic.egls.EglCore;
import mirodor.camera.pixel.comic.imageprocessing.filter.BasicFilter;

public class DefaultShaderFilter extends BasicFilter {
   
    @Override
    public String getFragmentShaderName() {
        return EglCore.decode("");
    }
}
