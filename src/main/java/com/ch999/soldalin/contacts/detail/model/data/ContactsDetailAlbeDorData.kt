/*
 * Marks a data-free row in a multi-type list, reporting item type 6.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

class ContactsDetailAlbeDorData : MultiItem {
    override val itemType: Int get() {
        return 6
    }
}
