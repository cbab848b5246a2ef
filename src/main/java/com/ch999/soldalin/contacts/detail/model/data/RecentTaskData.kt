/*
 * Groups recent tasks under a title as item type 50, keeping an edit flag, the content text, and
 * the current and previous expand status as mutable ints.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class RecentTaskData(var edit: Boolean = false,
                          val title: String? = null,
                          var content: String? = null,
                          var lastExpandStatus: Int = 0,
                          var expandStatus: Int = 0,
                          var list: MutableList<RecentTaskBean>? = null) : MultiItem {

    override val itemType: Int get() {
        return 50
    }
}
