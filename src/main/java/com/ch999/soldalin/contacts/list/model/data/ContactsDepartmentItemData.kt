/*
 * List row wrapping one ContactsDepartmentInfoData, typed TYPE_DEPARTMENT.
 */
package com.ch999.soldalin.contacts.list.model.data

class ContactsDepartmentItemData(
    val departmentInfoData: ContactsDepartmentInfoData,
) : ContactsItemData {
    override val itemType get() = ContactsItemData.TYPE_DEPARTMENT
}
