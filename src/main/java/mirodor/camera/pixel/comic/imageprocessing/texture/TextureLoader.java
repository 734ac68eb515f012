/*
 * A single static helper generates a texture, sets linear filtering and edge clamping, and uploads
 * the bitmap through GLUtils. It must run with a GL context current and leaves the new texture
 * bound to the active unit.
 */
package mirodor.camera.pixel.comic.imageprocessing.texture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Uploads bitmaps as GL textures. */
public class TextureLoader {

    /** Returns the new texture's name, or 0 for a missing bitmap. */
    public static int loadTexture(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Only level 0 is uploaded, which the non-mipmap minification filter set above allows.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture[0];
    }
}
