/*
 * Spacer row whose height defaults to 10 dp in pixels, typed TYPE_BOTTOM_CORNERS.
 */
package com.ch999.soldalin.contacts.list.model.data

import app.util5.dpToPx

data class ContactsBottomCornersData(
    val height: Int = 10f.dpToPx()
) : ContactsItemData {
    override val itemType get() = ContactsItemData.TYPE_BOTTOM_CORNERS
}
