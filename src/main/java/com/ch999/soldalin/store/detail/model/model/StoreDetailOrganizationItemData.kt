/*
 * List item wrapping one DepartmentData, set apart from the header row by its
 * TYPE_ORGANIZATION_ITEM view type.
 */
package com.ch999.soldalin.store.detail.model.model

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

class StoreDetailOrganizationItemData(
    val department: DepartmentData,
) : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_ORGANIZATION_ITEM
}
