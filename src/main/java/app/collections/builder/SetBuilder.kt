/*
 * Implements a mutable, serializable set on top of a MapBuilder, using only its keys. Each set
 * operation maps to a key operation on the backing map. Bulk operations check mutability before
 * reusing the inherited element-by-element loops. build() finalises the backing map and returns
 * either this set or a shared empty instance.
 */
package app.collections.builder

import java.io.Serializable

internal class SetBuilder<E>(
    private val backing: MapBuilder<E, *>
) : AbstractMutableSet<E>(), Serializable {

    constructor() : this(MapBuilder())

    override val size: Int
        get() = backing.size

    /**
     * The set reports a change only when addKey returns a non-negative result.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        // The check precedes the inherited loop, so it fires even for an empty argument.
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    /** 密封并返回不可变实现 */
    fun build(): Set<E> {
        backing.build()
        // An empty result is replaced by the shared EMPTY instance, so every empty build returns
        // the same object rather than this builder.
        return if (size > 0) this else EMPTY
    }

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    companion object {
        /**
         * A single empty set shared by every empty build; it is backed by MapBuilder.empty().
         */
        private val EMPTY: SetBuilder<Nothing> = SetBuilder(MapBuilder.empty())
    }
}
