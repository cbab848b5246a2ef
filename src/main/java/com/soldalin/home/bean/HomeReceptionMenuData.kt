/*
 * Menu row with a non-null name, an integer icon and a link.
 */
package com.soldalin.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeReceptionMenuData(
    val name: String,
    val icon: Int,
    val link: String
) : MultiItemEntity {
    /**
     * Type 1 differs from title (2) and entry (3) rows.
     */
    override val itemType: Int get() {
        return 1
    }
}
