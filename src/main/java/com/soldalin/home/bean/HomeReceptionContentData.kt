/*
 * Immutable record for one reception entry, also usable as a row in a multi-type list adapter.
 */
package com.soldalin.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeReceptionContentData(
    val avatar: String?,
    val name: String?,
    val receptionTime: String?,
    val levelIcon: String?,
    val joinFans: Boolean,
    val wxFocus: Boolean,
    val mobile: String?,
) : MultiItemEntity {
    /**
     * Constant 3 keeps these rows apart from menu items (1) and title items (2) when an adapter
     * switches on itemType.
     */
    override val itemType: Int get() {
        return 3
    }
}
