/*
 * List item of type 41 that wraps a mutable list of base detail rows; the list is null by default.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class ContactsBaseInfoItemData(
    var baseList: MutableList<ContactsDetailContentBaseData>? = null
) : MultiItem {
    override val itemType: Int get() {
        return 41
    }
}
