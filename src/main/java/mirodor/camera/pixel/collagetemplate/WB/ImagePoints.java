package mirodor.camera.pixel.collagetemplate.WB;

/**
 * The corner points of one image cell, the type ImageItem carries; nothing in the app builds one.
 */
public class ImagePoints {
}
