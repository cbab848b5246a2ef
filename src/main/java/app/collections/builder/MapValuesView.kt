/*
 * Exposes the values of a MapBuilder as a live mutable collection. Size, lookup, iteration, clear
 * and removal delegate to the backing map. Adding is refused, because a value cannot be inserted
 * without a key.
 */
package app.collections.builder

internal class MapValuesView<V>(
    private val backing: MapBuilder<*, V>
) : AbstractMutableCollection<V>() {

    override val size: Int
        get() = backing.size

    override fun add(element: V): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: V): Boolean =
        backing.containsValue(element)

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    override fun iterator(): MutableIterator<V> =
        backing.valuesIterator()

    /**
     * Delegates to the backing map's value removal and returns its Boolean result unchanged.
     */
    override fun remove(element: V): Boolean =
        backing.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // Checks mutability first, so the check fires even when nothing matches and the inherited
        // removal loop never touches the map.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
