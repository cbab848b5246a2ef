/*
 * List row that opens the sub-department group of one DepartmentData, typed
 * TYPE_SUB_DEPARTMENT_HEADER.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

class ContactsSubDepartmentHeaderData(
    val department: DepartmentData
) : ContactsItemData {
    override val itemType get() = ContactsItemData.TYPE_SUB_DEPARTMENT_HEADER
}
