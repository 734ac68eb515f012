/*
 * Key that selects ImagePosterView's detector set; IMAGE is its single value.
 */
package mirodor.camera.pixel.poster.utils;

public enum TouchFocusType {
    IMAGE
}
