/*
 * Document row whose multi-item adapter view type is 3, or 4 while isShared is true.
 */
package com.soldalin.library.home.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

open class LibraryHomeItemData : MultiItemEntity {
    var id: String? = null
        private set
    var updateTime: String? = null
        private set
    var latestEditUserName: String? = null
        private set
    var statusName: String? = null
        private set
    var tag: String? = null
        private set
    var statusBgColor: String? = null
        private set
    var statusColor: String? = null
        private set
    var title: String? = null
        private set
    /**
     * Unlike the private-set fields above, these have public setters, so the read and collect
     * flags can be changed in place.
     */
    var isCollect: Boolean? = null
    var isRead: Boolean? = null
    var isShared: Boolean = false
        set(value) {
            field = value
        }
    var directoryName: String? = null
        private set
    /**
     * Recomputed on each read; LibraryHomeShareItemData overrides it to always return 4.
     */
    override val itemType: Int
        get() = if (isShared) {
            4
        } else 3
}
