/*
 * Minimal list item whose view type is supplied by the caller.
 */
package app.recycler.item

open class SimpleItem(
    override val itemType: Int
) : MultiItem
