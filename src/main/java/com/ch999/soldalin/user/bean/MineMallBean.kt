/*
 * Mall section with balance, equity label and value and its own menu entries, always reported as
 * list item type 3.
 */
package com.ch999.soldalin.user.bean

import app.recycler.item.MultiItem

data class MineMallBean(
    val title: String? = null,
    val link: String? = null,
    val equityTitle: String? = null,
    val equityValue: String? = null,
    val balance: String? = null,
    val items: List<MineMenuItemBean>? = null
) : MultiItem {
    override val itemType: Int get() = 3
}
