/*
 * Lets a holder receive an arbitrary tag object.
 */
package ui.video.render

interface TaggableItem {
    fun setTag(tag: Any?)
}
