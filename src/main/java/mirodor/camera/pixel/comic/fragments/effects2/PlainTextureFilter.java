/*
 * A texture-allocating filter whose only change is supplying its own fragment shader source.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import mirodor.camera.pixel.comic.activity.ComicStorage;

public class PlainTextureFilter extends TextureAllocFilter {
    @Override
    public String getFragmentShader() {
        return ComicStorage.decode("");
    }
}
