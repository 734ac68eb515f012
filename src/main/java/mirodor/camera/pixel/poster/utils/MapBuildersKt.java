/*
 * Builds a HashMap from key-value pairs, presized by mapCapacity for the pair count. putPairs
 * inserts in array order, so on duplicate keys the later pair wins.
 */
package mirodor.camera.pixel.poster.utils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class MapBuildersKt extends MapsKt {

	public static final <K, V> HashMap<K, V> mapOf(Pair<? extends K, ? extends V> ... pairs) {
		HashMap<K, V> destination = new HashMap<K, V>(kotlin.collections.MapsKt.mapCapacity(pairs.length));
		putPairs(destination, pairs);
		return destination;
	}

	public static final <K, V> void putPairs(Map<? super K, ? super V> map, Pair<? extends K, ? extends V>[] pairs) {
		for (Pair pair : pairs) {
			map.put((K) pair.getFirst(), (V) pair.getSecond());
		}
	}
}
