/*
 * Holds an education title and content, both nullable, as list item type 52.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class EducationInfoBean(val title: String? = null, val content: String? = null) : MultiItem {
    override val itemType: Int get() {
        return 52
    }
}
