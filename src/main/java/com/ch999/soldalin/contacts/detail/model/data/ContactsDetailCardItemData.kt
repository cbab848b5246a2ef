/*
 * Holds up to three text cells for one card row. Each setter replaces its slot with a new TextInfo
 * built from its arguments, so unset slots stay null.
 */
package com.ch999.soldalin.contacts.detail.model.data

import android.view.View
import app.recycler.item.SimpleItem

/**
 * description：员工详情 卡片主体部分数据
 */
class ContactsDetailCardItemData(
    var first: TextInfo? = null,
    var second: TextInfo? = null,
    var third: TextInfo? = null): SimpleItem(ContactsDetailItemType.TYPE_CARD_ITEM) {

    /**
     * The setters for first and second always pass 0 where third passes bgRes, so only the third
     * cell can get a background.
     */
    fun first(text: CharSequence? = null, colorResId: Int = 0, bold: Boolean = false, minWidth: Int = 0, onClickListener: View.OnClickListener? = null) {
        this.first = TextInfo(text, colorResId, bold, minWidth, 0, onClickListener)
    }

    fun second(text: CharSequence? = null, colorResId: Int = 0, bold: Boolean = false, minWidth: Int = 0, onClickListener: View.OnClickListener? = null) {
        this.second = TextInfo(text, colorResId, bold, minWidth, 0, onClickListener)
    }

    /**
     * Calling this again overwrites the whole third cell: omitted arguments go back to their
     * defaults, not to the earlier values.
     */
    fun third(text: CharSequence? = null, colorResId: Int = 0, bold: Boolean = false, minWidth: Int = 0, bgRes: Int = 0, onClickListener: View.OnClickListener? = null) {
        this.third = TextInfo(text, colorResId, bold, minWidth, bgRes, onClickListener)
    }

}
