/*
 * A SpaceItem with default spacing and isIgnoreConfig set to true.
 */
package app.recycler.item

open class IgnoredSpaceItem : SpaceItem(
    isIgnoreConfig = true
)
