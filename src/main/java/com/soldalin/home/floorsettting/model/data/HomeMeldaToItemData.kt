/*
 * An item entity for the floor list that always reports the item view type, while its nullable
 * flags decide whether it can be dragged or clicked.
 */
package com.soldalin.home.floorsettting.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeMeldaToItemData(
    val title: String?,
    val id: Int?,
    val fixed: Boolean?,
    val sortable: Boolean?,
    var isFirst: Boolean,
    var isLast: Boolean,
    var category: Int, // 100 其余导航区
    val type: Int,
) : MultiItemEntity {

    override val itemType: Int get() {
        return BaseHomeMeldaToData.TYPE_ITEM
    }

    /**
     * A null sortable value means the item cannot be dragged.
     */
    fun isDraggable(): Boolean {
        return sortable == true
    }

    /**
     * A null fixed value counts as clickable, and only true blocks clicks.
     */
    fun isClickable(): Boolean {
        return fixed != true
    }
}
