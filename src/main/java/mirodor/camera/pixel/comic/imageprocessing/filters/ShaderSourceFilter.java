package mirodor.camera.pixel.comic.imageprocessing.filters;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/** A stage whose fragment shader is given as text (e.g. read from a raw resource). */
public class ShaderSourceFilter extends BaseEffect {
    private String shaderSource;

    public void setShaderSource(String shaderSource) {
        this.shaderSource = shaderSource;
    }

    @Override
    public String getFragmentShader() {
        return shaderSource != null ? shaderSource : super.getFragmentShader();
    }
}
