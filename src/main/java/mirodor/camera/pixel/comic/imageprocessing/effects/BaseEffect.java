package mirodor.camera.pixel.comic.imageprocessing.effects;

import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

/**
 * A single-input stage of a comic filter chain, with the parameter API the sliders use: a stage
 * answers the keys it knows and ignores the rest.
 */
public class BaseEffect extends RenderTarget {

    public float getFloat(String key) {
        return 0f;
    }

    public void setFloat(String key, float value) {
    }

    public void setFloats(String key, float[] values) {
    }

    @Override
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        if (newData) {
            markDirty();
        }
        inputTexture = texture;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        drawFrame();
    }
}
