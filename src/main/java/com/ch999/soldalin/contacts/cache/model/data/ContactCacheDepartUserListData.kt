/*
 * Wraps a list of contacts users as a single-field data value.
 */
package com.ch999.soldalin.contacts.cache.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

data class ContactCacheDepartUserListData(
        /**
         * 用户列表
         */
        val userList: List<ContactsUserData>
)
