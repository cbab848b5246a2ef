/*
 * Carries a self flag with optional summary and duty text as a list row of item type 44.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

/**
 * All fields are var, so a row can be updated in place after creation.
 */
data class ContactsDetailPositionDutyItemData(
    var self: Boolean,
    var summarize: String? = null,
    var duty: String? = null
) : MultiItem {
    override val itemType: Int get() {
        return 44
    }
}
