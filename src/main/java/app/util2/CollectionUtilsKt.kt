/*
 * Helpers for adding nullable values, pre-sizing hash collections and shrinking or indexing lists.
 */
package app.util2

inline fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
    element?.let { add(it) }
}

/**
 * The result is n + n/3 + 1, which keeps n entries under the default 0.75 load factor, so the
 * table does not resize while they are added. For example, 6 gives 6+2+1=9, and 9×0.75=6.75 is at
 * least 6; any value below 3, including negatives, gives 3.
 */
fun capacityFor(initialSize: Int) = when {
    initialSize >= 3 -> initialSize + initialSize / 3 + 1
    else -> 3
}

fun <T> newHashSet(initialCapacity: Int): java.util.HashSet<T> =
    java.util.HashSet<T>(capacityFor(initialCapacity))

fun <T> newLinkedHashSet(initialCapacity: Int): java.util.LinkedHashSet<T> =
    java.util.LinkedHashSet<T>(capacityFor(initialCapacity))

fun <K, V> newHashMap(initialCapacity: Int): HashMap<K, V> =
    HashMap<K, V>(capacityFor(initialCapacity))

/**
 * An empty list returns the shared empty list and a single element returns a new read-only list;
 * larger lists are trimmed in place and returned as the same mutable object.
 */
fun <T> ArrayList<T>.compactList(): List<T> = when (size) {
    0 -> emptyList<T>()
    1 -> listOf(this[0])
    else -> {
        trimToSize(); this
    }
}

/**
 * A repeated element keeps its last index but its first position in the map; for example, [a,b,a]
 * gives {a=2, b=1}.
 */
fun <K> Iterable<K>.indexMap(): Map<K, Int> {
    val result = LinkedHashMap<K, Int>()
    forEachIndexed({  i, d -> result[d] = i })
    return result
}
