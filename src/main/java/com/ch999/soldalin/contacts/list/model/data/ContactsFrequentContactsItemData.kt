/*
 * List row holding a titled group of ContactsUserData, typed TYPE_FREQUENT_CONTACTS.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

class ContactsFrequentContactsItemData(
    val title: String,
    val contacts: List<ContactsUserData>
) : ContactsItemData {

    override val itemType get() = ContactsItemData.TYPE_FREQUENT_CONTACTS
}
