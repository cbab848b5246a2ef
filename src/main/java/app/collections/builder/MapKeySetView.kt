/*
 * Exposes the keys of a MapBuilder as a live mutable set. Size, lookup, iteration, clear and
 * removal all go straight to the backing map. Adding is refused, because a key alone carries no
 * value.
 */
package app.collections.builder

internal class MapKeySetView<E>(
    private val backing: MapBuilder<E, *>
) : AbstractMutableSet<E>() {

    override val size: Int
        get() = backing.size

    override fun add(element: E): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean =
        backing.containsKey(element)

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    override fun iterator(): MutableIterator<E> =
        backing.keysIterator()

    /**
     * Only a non-negative result from removeKey counts as a removal.
     */
    override fun remove(element: E): Boolean =
        backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        // The check runs before delegating, so it fires even when no element matches and the
        // inherited loop never reaches the backing map.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
