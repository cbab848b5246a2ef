/*
 * Divider row for a multi-type adapter list, reporting item type 4 by default.
 */
package com.soldalin.call.calling.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CallTaskRecordDividerData(
    override val itemType :Int = 4
): MultiItemEntity
