/*
 * Lays out a vertical list in which the child whose id equals the empty-item id is given a new
 * bottom edge before placement, while every other child uses the stock linear layout.
 */
package com.ch999.soldalin.contacts.common.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.max
import kotlin.math.min
import viewids.ContactsViewIds

open class ContactsItemEmptyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    open fun isEmptyItemView(itemView: View): Boolean {
        return itemView.id == ContactsViewIds.itemEmpty
    }

    // The empty item is stretched to the remaining visible height, but never below its minimum height.
    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (isEmptyItemView(child)) {
            // Example: height 1000, bottom padding 20, top 900, minimum height 200. min(bottom,
            // 980) gives 980, then max with 1100 gives 1100, so the item runs past the edge rather
            // than shrinking below its minimum.
            val placeholderBottom = max(min(bottom, height - paddingBottom), top + child.minimumHeight)
            super.layoutDecoratedWithMargins(child, left, top, right, placeholderBottom)
            return
        }

        super.layoutDecoratedWithMargins(child, left, top, right, bottom)
    }
}
