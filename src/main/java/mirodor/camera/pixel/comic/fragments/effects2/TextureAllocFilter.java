/*
 * Allocates empty texture storage, with null data, at the filter's current width and height.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import android.opengl.GLES20;
import android.opengl.GLES30;

import mirodor.camera.pixel.comic.activity.decoding.CompatChecker;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public class TextureAllocFilter extends BaseEffect {
    @Override
    public void allocateTexture() {
        // With CompatChecker.verified set, the GLES30 call uses a different internal format and
        // pixel type than the GLES20 one.
        if(CompatChecker.verified) {
            GLES30.glTexImage2D(3553, 0, 34842, getWidth(), getHeight(), 0, 6408, 5131, null);
        } else {
            GLES20.glTexImage2D(3553, 0, 6408, getWidth(), getHeight(), 0, 6408, 5121, null);
        }
    }
}
