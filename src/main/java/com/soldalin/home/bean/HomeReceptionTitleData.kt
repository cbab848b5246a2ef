/*
 * Title row that carries its own non-null list of reception entries.
 */
package com.soldalin.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeReceptionTitleData(
    val title: String,
    val list: List<HomeReceptionContentData>
) : MultiItemEntity {
    /**
     * Type 2 keeps titles distinct from menu (1) and entry (3) rows.
     */
    override val itemType: Int get() {
        return 2
    }
}
