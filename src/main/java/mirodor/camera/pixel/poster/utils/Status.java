/*
 * Enumerates the three states LOADING, SUCCESS and ERROR.
 */
package mirodor.camera.pixel.poster.utils;

public enum Status {
    LOADING, SUCCESS, ERROR
}
