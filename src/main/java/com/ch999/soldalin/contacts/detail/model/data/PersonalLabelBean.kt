/*
 * Holds a titled label section shown as item type 51, with the current labels, a default list,
 * optional star info, and flags for whether editing is allowed and currently on.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class PersonalLabelBean(val title: String? = null,
                             var canEdit: Boolean = false,
                             var isEdit: Boolean = false,
                             val star: StarInfo? = null,
                             var list: MutableList<String>? = null,
                             val defaultList: MutableList<String>? = null) : MultiItem {

    override val itemType: Int get() {
        return 51
    }
}
