/*
 * Wraps an optional list of ContactInfoData; the list defaults to null, not to empty.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsDetailContactWayEditData(
        val list: List<ContactInfoData>? = null
)
