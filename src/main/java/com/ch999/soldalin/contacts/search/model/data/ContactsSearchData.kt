/*
 * Groups one search response into nullable department, staff and area lists; areas reuse the
 * department type.
 */
package com.ch999.soldalin.contacts.search.model.data

data class ContactsSearchData(
    val departList: List<ContactsSearchDepartData>?,
    val staffList: List<ContactsSearchStaffData>?,
    val areaList: List<ContactsSearchDepartData>?
)
