/*
 * A list row holding a title, call and connected counts, and a record flag.
 */
package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CallTaskRecordData(
    val title: String,
    val callCount: Int,
    val connectedCount: Int,
    val hasRecord:Boolean,
) : MultiItemEntity {
    /**
     * Always 3; unlike the bottom entry, this cannot be set per instance.
     */
    override val itemType: Int
        get() = 3
}
