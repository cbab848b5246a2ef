/*
 * A list entry with no data of its own; its multi-item type defaults to 5.
 */
package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CallTaskRecordBottomData(
    override val itemType: Int = 5
) : MultiItemEntity
