/*
 * Holds one staff member from a contacts search as a list row whose item type is always STAFF;
 * isLast and searchKey can be set after creation.
 */
package com.ch999.soldalin.contacts.search.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactsSearchStaffData(
    val name: String?,
    val staffId: String?,
    val avatar: String?,
    val mobile: String?,
    val workPosition: String?,
    val workDuty: String?,
    val workStatus: String?,
    val area: String?,
    var isLast: Boolean = false,
    var searchKey: String? = null,
    var workType: Int
) : MultiItemEntity {
    override val itemType get() = ContactsSearchType.STAFF
}
