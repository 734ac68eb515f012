/*
 * Looks up a key and throws NoSuchElementException when it is absent, but still returns null for a
 * key that is present with a null value. MapWithDefault maps answer through their own
 * getWithDefault instead.
 */
package mirodor.camera.pixel.poster.utils;

import java.util.Map;
import java.util.NoSuchElementException;

public class MapsKt {

	public static final <K, V> V getOrImplicitDefault(Map<K,? extends V> map, K key) {
		if (map instanceof MapWithDefault) {
			return ((MapWithDefault<K, V>)map).getWithDefault(key);
		}
		V value = map.get(key);
		if (value == null && !map.containsKey(key))
			throw new NoSuchElementException("Key " + key + " is missing in the map.");
		return value;
	}
}
