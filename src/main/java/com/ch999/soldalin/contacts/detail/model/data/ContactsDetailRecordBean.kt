/*
 * Groups a title with a list of person record items, and either may be null.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsDetailRecordBean(
    val title: String? = null,
    val infoList: List<PersonRecordItemBean>? = null
)
