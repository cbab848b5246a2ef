/*
 * List row that closes the sub-department group of one DepartmentData, typed
 * TYPE_SUB_DEPARTMENT_FOOTER.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.DepartmentData

class ContactsSubDepartmentFooterData(
    val department: DepartmentData
) : ContactsItemData {
    override val itemType get() = ContactsItemData.TYPE_SUB_DEPARTMENT_FOOTER
}
