/*
 * List item wrapping one DepartmentData, given view type TYPE_HEADER for a multi-type adapter.
 */
package com.ch999.soldalin.store.detail.model.model

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

class StoreDetailHeaderData(
    val department: DepartmentData,
) : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_HEADER
}
