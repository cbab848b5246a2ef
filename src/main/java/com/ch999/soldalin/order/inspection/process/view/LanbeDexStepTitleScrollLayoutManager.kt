/*
 * Lays out step titles in a line and replaces smooth scrolling with a CenterSmoothScroller. The
 * scroller is sized from the width of the tvName view on the target position's holder, or on the
 * first position's holder when the target is not bound.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.order.R
import app.inspection.phone.CenterSmoothScroller

/**
 * 带居中滚动的LinearLayoutManager
 *
 * 专用于步骤标题列表的滚动
 */
internal class LanbeDexStepTitleScrollLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // If neither the target nor position 0 has a bound holder, or the holder has no tvName, no
        // scroll starts.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
            ?: recyclerView.findViewHolderForAdapterPosition(0) ?: return
        val tvName = holder.itemView.findViewById<View>(R.id.tvName) ?: return
        val smoothScroller = CenterSmoothScroller(recyclerView.context, tvName.width)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
