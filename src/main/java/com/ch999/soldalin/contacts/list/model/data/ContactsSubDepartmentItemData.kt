/*
 * List row for one sub-department, typed TYPE_SUB_DEPARTMENT_ITEM; its isLastDepartment,
 * isFirstItem and isLastItem flags are var, so they can be changed after the row is built.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

class ContactsSubDepartmentItemData(
    val department: DepartmentData,
    var isLastDepartment: Boolean,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false,
) : ContactsItemData {
    override val itemType get() = ContactsItemData.TYPE_SUB_DEPARTMENT_ITEM
}
