/*
 * Item decoration that adds a fixed bottom offset, in pixels, below list items.
 */
package com.ch999.soldalin.base.vew.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the type is null, which never equals the excluded type, so the
        // spacing still applies.
        val type = adapter?.getItemViewType(position)
        // every item except this view type gets the bottom spacing
        if (type != 268436821) {
            outRect.bottom = bottomSpacing
        }
    }
}
