/*
 * Combined search result: one department's info, matching staff, and department and store lists,
 * with the search key that produced them.
 */
package com.ch999.soldalin.contacts.search.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData

data class ContactsSearchResultData(
    var searchKey: String? = null,
    val departResult: ContactsDepartmentInfoData?,
    val staffResult: List<ContactsUserData>?,
    val departList: List<ContactsSearchDepartData>?,
    val storeList: List<ContactsSearchDepartData>?,
){
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it; it starts
     * false.
     */
    var isFromCache = false
}
