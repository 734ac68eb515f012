/*
 * Gives a BaseEffect its fragment shader source, obtained by running a literal through
 * FilterPanel.decodeString on each call.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import mirodor.camera.pixel.comic.filter.FilterPanel;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class DefaultLabelProvider extends BaseEffect {
    @Override 
    public String getFragmentShader() { 
        return FilterPanel.decodeString(""); 
    }
}
