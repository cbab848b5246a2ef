/*
 * Wraps a UserInfo as a ContactInfoItem, passing 2, plus a current-user flag.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.ContactInfoItem

class ContactsDetailWorkDutyItemData(
    override val data: UserInfo,
    val isCurrentUser: Boolean
) : ContactInfoItem<UserInfo>(data, 2)
