/*
 * Describes one enum option group with its choices, default times, and start and end times that
 * can be changed.
 */
package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CallCommonEnumData(
    val children: List<CallEnumChoiceData>?,
    val defaultTime: List<String>,
    var startTime: String?,
    var endTime: String?,
    val key: String,
    val name: String,
    val type: Int
) : MultiItemEntity {
    /**
     * Reports type as the view type for a multi-item adapter.
     */
    override val itemType: Int get() {
        return type
    }
}
