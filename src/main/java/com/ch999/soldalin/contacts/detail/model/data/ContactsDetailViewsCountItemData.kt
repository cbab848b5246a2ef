/*
 * Wraps a nullable view count in a ContactInfoItem, passing 4, and adds a current-user flag.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.ContactInfoItem

class ContactsDetailViewsCountItemData(data: Int?,val isCurrentUser:Boolean) : ContactInfoItem<Int?>(data, 4)
