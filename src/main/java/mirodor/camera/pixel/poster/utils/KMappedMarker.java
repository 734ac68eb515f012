/*
 * Empty marker interface, implemented by IntProgression and extended by MapWithDefault.
 */
package mirodor.camera.pixel.poster.utils;

public interface KMappedMarker {
}
