package n;

import androidx.collection.SimpleArrayMap;

/** An array map, read by index (keyAt, valueAt) as well as by key. */
public class NodeMap<K, V> extends SimpleArrayMap<K, V> {
}
