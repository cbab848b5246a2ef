/*
 * Titled contact-info section, list item type 46, holding mutable field rows and an edit flag.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class ContactInfo(
    var edit: Boolean = false,
    var list: MutableList<ContactInfoData>?,
    val title: String?
) : MultiItem {
    override val itemType: Int get() {
        return 46
    }
}
