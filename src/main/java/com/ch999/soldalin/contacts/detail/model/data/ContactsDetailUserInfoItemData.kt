/*
 * Wraps nullable user info in a ContactInfoItem, passing 1, and adds a current-user flag and an
 * optional work-year click listener.
 */
package com.ch999.soldalin.contacts.detail.model.data

import android.view.View
import app.recycler.item.ContactInfoItem

class ContactsDetailUserInfoItemData(data: UserInfo?,
                                     val isCurrentUser:Boolean,
                                     val onWorkYearClickListener: View.OnClickListener?) : ContactInfoItem<UserInfo?>(data, 1)
