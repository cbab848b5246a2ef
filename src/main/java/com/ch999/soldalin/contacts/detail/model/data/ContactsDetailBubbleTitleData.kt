/*
 * Title list item of type 53. Its top and bottom margins default to 10dp, converted to pixels each
 * time an instance is created without explicit values.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem
import app.android.util.DensityUtils

data class ContactsDetailBubbleTitleData(
    val title:String,
    val topMargin:Int= DensityUtils.dpToPx(10f),
    val bottomMargin:Int= DensityUtils.dpToPx(10f),
):MultiItem {
    override val itemType: Int get() {
        return 53
    }
}
