/*
 * Plain value pairing an optional title with an optional staff list.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

data class ContactsUserBlockData(
    val title: String?,
    val staffList: List<ContactsUserData>?,
)
