/*
 * Wraps medal data in a ContactInfoItem, passing 5 as its second argument.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.ContactInfoItem

class ContactsDetailMedalItemData(override val data: ContactsMedalData) :
    ContactInfoItem<ContactsMedalData>(data, 5)
