/*
 * Lists six bitmap transforms: two rotations, two flips, zoom in and zoom out.
 */
package mirodor.camera.pixel.editor.view;

public enum EMOJI_BITMAP_TRANSFORM {
    ROTATE_L,
    ROTATE_R,
    FLIP_V,
    FLIP_H,
    ZOOM_IN,
    ZOOM_OUT
}
