/*
 * Holds one monthly score as list item type 48; bgRes stays mutable, defaulting to 0.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class EvaluateMonthBean(
    val title: String? = null,
    val score: String? = null,
    val link: String? = null,
    var bgRes: Int = 0
) : MultiItem {
    override val itemType: Int get() {
        return 48
    }
}
