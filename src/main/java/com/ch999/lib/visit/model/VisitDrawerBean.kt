/*
 * Describes one drawer filter entry with keys, label, optional start and end times and selectable
 * options, usable as a multi-item list entity.
 */
package com.ch999.lib.visit.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VisitDrawerBean(val endKey: String? = null,
                           val startKey: String? = null,
                           val key: String? = null,
                           val label: String? = null,
                           val type: Int,
                           var startTime:String? = null,
                           var endTime:String? = null,
                           val selectList: List<VisitDrawerItem>?) : MultiItemEntity {
    /**
     * Returns the constructor's type unchanged, so a multi-item adapter picks this entry's view
     * from it.
     */
    override val itemType: Int get() {
        return type
    }
}
