/*
 * Pairs optional medal and working-year data as one multi-type list row of item type 43; either
 * part may be null.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class ContactsDetailMedalWorkYearItemData(
    val medal: ContactsMedalData?,
    val workYear: WorkingYear?
): MultiItem {
    override val itemType: Int get() {
        return 43
    }
}
