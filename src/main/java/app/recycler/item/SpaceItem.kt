/*
 * Spacer row that carries its own SpaceConfig values. By default it has height 1, parent width, no
 * margins and colour 0; its item type is 1048593.
 */
package app.recycler.item

import android.view.ViewGroup

open class SpaceItem(
    override val height: Int = 1,
    override val width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    override val margin: Int = 0,
    override val marginStart: Int = 0,
    override val marginEnd: Int = 0,
    override val color: Int = 0,
    override val isIgnoreConfig: Boolean = false,
) : MultiItem, SpaceConfig {
    override val itemType: Int = 1048593
}
