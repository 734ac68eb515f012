package mirodor.camera.pixel.comic.imageprocessing.listener;

/** Told by the GlRenderer when it is attached and after each frame it has drawn. */
public interface FrameRenderListener {
    void prepareOutput();

    void saveFrame();
}
