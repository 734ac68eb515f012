/*
 * Base for stages that render offscreen. drawFrame creates a framebuffer and texture when none
 * exists or the size has changed. It renders into them only while dirty, then passOn gives the
 * texture and a freshness flag to each target's onTextureReady. The targets list is guarded by the
 * object's monitor, and callbacks iterate over a copy.
 */
package mirodor.camera.pixel.comic.imageprocessing.output;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.ImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A stage that renders into its own framebuffer texture and hands that texture to its targets.
 */
public abstract class RenderTarget extends ImageFilter {
    /**
     * Callbacks run in the order targets were added; duplicates are refused.
     */
    protected final List<ImageFilter> targets = new ArrayList<>();
    protected int[] frameBuffer;
    protected int[] textureOut;
    private int fboWidth;
    private int fboHeight;
    /**
     * Starts true so the first drawFrame renders.
     */
    private boolean dirty = true;

    public synchronized void addTarget(ImageFilter target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public synchronized void removeTarget(ImageFilter target) {
        targets.remove(target);
    }

    public void markDirty() {
        dirty = true;
    }

    /** Storage of the output texture; filters that need another format override it. */
    public void allocateTexture() {
        // Passing null data allocates storage of the current size without content. This must run
        // while textureOut is bound, as it is in initFBO.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    protected void initFBO() {
        // Deletes any previous objects so that a resize does not leave them behind.
        releaseFBO();
        frameBuffer = new int[1];
        textureOut = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, textureOut, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureOut[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Storage must exist before the texture is attached to the framebuffer.
        allocateTexture();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureOut[0], 0);
        // Unbinding keeps later drawing from landing in this framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // drawFrame compares against these values; for example, going from 640×480 to 1280×720
        // rebuilds the framebuffer and forces a render.
        fboWidth = getWidth();
        fboHeight = getHeight();
    }

    protected void releaseFBO() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer = null;
        }
        if (textureOut != null) {
            GLES20.glDeleteTextures(1, textureOut, 0);
            textureOut = null;
        }
    }

    /** Renders into the own texture when the input changed, then passes the texture on. */
    @Override
    public void drawFrame() {
        if (frameBuffer == null || fboWidth != getWidth() || fboHeight != getHeight()) {
            initFBO();
            dirty = true;
        }
        // Captured before dirty is cleared, so targets learn whether the texture's content
        // changed. A clean pass hands on the same texture with false.
        boolean fresh = dirty;
        if (dirty) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            super.drawFrame();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            dirty = false;
        }
        passOn(textureOut[0], fresh);
    }

    protected void passOn(int texture, boolean fresh) {
        List<ImageFilter> copy;
        synchronized (this) {
            // Copied under the monitor so targets can be added or removed during callbacks.
            copy = new ArrayList<>(targets);
        }
        for (ImageFilter target : copy) {
            target.onTextureReady(texture, this, fresh);
        }
    }

    @Override
    public void release() {
        super.release();
        releaseFBO();
        // A released stage rebuilds its framebuffer and renders on its next drawFrame.
        dirty = true;
    }
}
