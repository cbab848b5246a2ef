/*
 * Menu group of entries drawn on a background resource, list item type 1; equality ignores the
 * inherited title, link and icon.
 */
package com.ch999.soldalin.user.bean

data class MineMenuBean(
    var bgRes:Int = 0,
    val items: MutableList<MineMenuItemBean>? = null
) : MineBaseData() {
    override val itemType: Int get() = 1
}
