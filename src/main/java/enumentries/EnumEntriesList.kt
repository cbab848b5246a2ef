/*
 * Presents an enum's constant array as a read-only, serializable list. contains and indexOf look a
 * constant up by its ordinal instead of scanning, which assumes the array holds each constant at
 * its ordinal position.
 */
package enumentries

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int = element.ordinal.takeIf { it in entries.indices && entries[it] == element } ?: -1

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
}
