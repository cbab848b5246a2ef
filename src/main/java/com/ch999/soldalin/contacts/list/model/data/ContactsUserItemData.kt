/*
 * Wraps one contact as a list entry, with flags telling whether it sits first or last in its
 * group.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

/**
 * 联系人item
 *
 * @param user 联系人数据
 * @param type 联系人类型
 */
class ContactsUserItemData(
    val user: ContactsUserData,
    val type: Int = 32,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false,
) : ContactsItemData {

    /**
     * Always 32, whatever the type argument holds.
     */
    override val itemType: Int
        get() = 32
}
