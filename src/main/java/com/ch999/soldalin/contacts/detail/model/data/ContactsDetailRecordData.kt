/*
 * Holds record groups and the selected group's index as a list row of item type 55.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

/**
 * With the default empty list, the default index 0 matches no group.
 */
data class ContactsDetailRecordData(
    var currSelectIndex: Int = 0,
    val records: MutableList<ContactsDetailRecordBean> = ArrayList()
): MultiItem {
    override val itemType: Int get() {
        return 55
    }
}
