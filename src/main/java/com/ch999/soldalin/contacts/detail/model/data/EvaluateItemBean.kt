/*
 * Describes one evaluation card, list item type 49, with day and year figures.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class EvaluateItemBean(
    val title: String? = null,
    var bgRes: Int = 0,
    var iconRes: Int = 0,
    val tips: String? = null,
    val day: EvaluateContentBean? = null,
    val year: EvaluateContentBean? = null
) : MultiItem {
    override val itemType: Int get() {
        return 49
    }

    /**
     * Ignores title and tips; only the two figures count.
     */
    fun isEmpty(): Boolean {
        return day == null && year == null
    }
}
