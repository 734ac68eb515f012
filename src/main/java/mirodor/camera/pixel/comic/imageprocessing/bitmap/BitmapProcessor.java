package mirodor.camera.pixel.comic.imageprocessing.bitmap;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.ImageFilter;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

import java.nio.IntBuffer;

/**
 * End of the chain: draws the texture it receives into its own framebuffer, reads the pixels
 * back and hands them to the listener as a Bitmap.
 */
public class BitmapProcessor extends ImageFilter {
    private final BitmapListener listener;
    private int[] frameBuffer;
    private int[] texture;
    private int fboWidth;
    private int fboHeight;

    public interface BitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public BitmapProcessor(BitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        if (!newData) {
            return;
        }
        inputTexture = texture;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (frameBuffer == null || fboWidth != getWidth() || fboHeight != getHeight()) {
            initFBO();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        drawFrame();
        Bitmap bitmap = readPixels(getWidth(), getHeight());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        listener.onBitmapReady(bitmap);
    }

    /** Reads the bound framebuffer; GL gives RGBA bytes, Bitmap wants ARGB ints. */
    static Bitmap readPixels(int width, int height) {
        int[] pixels = new int[width * height];
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, IntBuffer.wrap(pixels));
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF00FF00) | ((p >> 16) & 0xFF) | ((p << 16) & 0xFF0000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private void initFBO() {
        releaseFBO();
        frameBuffer = new int[1];
        texture = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        fboWidth = getWidth();
        fboHeight = getHeight();
    }

    private void releaseFBO() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, texture, 0);
            frameBuffer = null;
            texture = null;
        }
    }

    @Override
    public void release() {
        super.release();
        releaseFBO();
    }
}
