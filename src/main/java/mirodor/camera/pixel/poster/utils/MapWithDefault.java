/*
 * Map that supplies its own answer for a key through getWithDefault.
 */
package mirodor.camera.pixel.poster.utils;

import java.util.Map;

public interface MapWithDefault<K, V> extends Map<K, V>, KMappedMarker {

	V getWithDefault(K key);
}
