/*
 * Holds one group of selectable filter options with a key and a title.
 */
package com.soldalin.library.view.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DrawerFilterBean(
    val key: String = "",
    val title: String? = null,
    var type: Int = 0,
    var items: List<DrawerFilterItemBean>? = null
) : MultiItemEntity {

    /**
     * Uses the mutable type as the adapter row type.
     */
    override val itemType: Int get() {
        return type
    }
}
