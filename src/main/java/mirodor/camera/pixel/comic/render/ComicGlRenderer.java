/*
 * Renderer that only overrides onSurfaceCreated, and that override passes straight through to
 * GlRenderer.
 */
package mirodor.camera.pixel.comic.render;

import mirodor.camera.pixel.comic.imageprocessing.GlRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ComicGlRenderer extends GlRenderer {

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig)
    {
        super.onSurfaceCreated(gl10, eGLConfig);
    }
}
