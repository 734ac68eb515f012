package mirodor.camera.pixel.comic.imageprocessing;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import mirodor.camera.pixel.comic.activity.decoding.CompatChecker;
import mirodor.camera.pixel.comic.imageprocessing.listener.FrameRenderListener;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Head of the pipeline: uploads the photo as a texture and, on each frame, hands it to its
 * targets, then tells the frame listeners that the frame is done.
 */
public class GlRenderer extends RenderTarget implements GLSurfaceView.Renderer {
    private final List<FrameRenderListener> frameListeners = new ArrayList<>();
    private Bitmap bitmap;
    private boolean bitmapChanged;
    private int imageTexture;
    private boolean fresh = true;

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapChanged = true;
        setWidth(bitmap.getWidth());
        setHeight(bitmap.getHeight());
    }

    public synchronized void addFrameRenderListener(FrameRenderListener listener) {
        if (!frameListeners.contains(listener)) {
            frameListeners.add(listener);
            listener.prepareOutput();
        }
    }

    public synchronized void removeFrameRenderListener(FrameRenderListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void markDirty() {
        fresh = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        CompatChecker.verified = version != null && version.startsWith("OpenGL ES 3");
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        imageTexture = 0;
        bitmapChanged = bitmap != null;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        drawFrame();
    }

    /** The photo is the output: no drawing, the texture goes straight to the targets. */
    @Override
    public synchronized void drawFrame() {
        if (bitmap == null) {
            return;
        }
        if (bitmapChanged) {
            if (imageTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
            }
            imageTexture = TextureLoader.loadTexture(bitmap);
            bitmapChanged = false;
            fresh = true;
        }
        boolean newData = fresh;
        fresh = false;
        passOn(imageTexture, newData);
        for (FrameRenderListener listener : new ArrayList<>(frameListeners)) {
            listener.saveFrame();
        }
    }

    @Override
    public void release() {
        if (imageTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
            imageTexture = 0;
        }
        bitmapChanged = bitmap != null;
        super.release();
    }
}
