/*
 * Marks a list entry whose item type is always 100.
 */
package com.ch999.soldalin.contacts.list.model.data

/**
 * 埋点统计信息
 */
internal class ContactsUserAlbeDorData : ContactsItemData {
    override val itemType: Int
        get() = 100
}
