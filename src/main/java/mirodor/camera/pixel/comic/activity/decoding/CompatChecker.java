package mirodor.camera.pixel.comic.activity.decoding;

/**
 * Whether the GL context is ES 3 (float textures usable), set by GlRenderer when its surface is
 * created.
 */
public class CompatChecker {
    public static boolean verified;
}
