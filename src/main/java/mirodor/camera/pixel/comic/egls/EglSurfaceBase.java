package mirodor.camera.pixel.comic.egls;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/** An off-screen (pbuffer) EGL surface of an EglCore, made current before GL work. */
public class EglSurfaceBase {
    protected final EglCore eglCore;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public EglSurfaceBase(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public void createOffscreenSurface(int width, int height) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = eglCore.createOffscreenSurface(width, height);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public void releaseEglSurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
