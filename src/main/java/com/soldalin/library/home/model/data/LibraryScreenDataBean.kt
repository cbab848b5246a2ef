/*
 * Holds one section with optional items, and as a MultiItemEntity reports its type as the item
 * type for a multi-type adapter.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LibraryScreenDataBean(
    val defaultValue: String?,
    val items: List<LibraryScreenItem>?,
    val key: String = "",
    val title: String = "",
    val type: Int = 0,
    var value: Int = 0,
    var valueList: ArrayList<Int> = arrayListOf(),
) : MultiItemEntity {
    /**
     * Computed on each read, so it always follows type, which defaults to 0.
     */
    override val itemType: Int get() = type
}
