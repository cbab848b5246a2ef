/*
 * Header row carrying one string, passed to ContactInfoItem with TYPE_USER_HEADER.
 */
package com.ch999.soldalin.contacts.list.model.data

import app.recycler.item.ContactInfoItem

class ContactsUserHeaderData(
    data: String
) : ContactInfoItem<String>(data, ContactsItemData.TYPE_USER_HEADER)
