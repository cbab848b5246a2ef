/*
 * Carries a URL and a web id as a multi-type list row of item type 54.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class ContactsDetailWebData(val url: String, val webId: String) : MultiItem {
    override val itemType: Int get() {
        return 54
    }
}
