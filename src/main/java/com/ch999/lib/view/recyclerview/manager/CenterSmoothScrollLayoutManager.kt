/*
 * Swaps the default smooth scroll for an IMDatabaseMessageLoader scroller built from the
 * RecyclerView's context, aimed at the requested position; the layout manager itself is a plain
 * vertical LinearLayoutManager.
 */
package com.ch999.lib.view.recyclerview.manager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import scroller.IMDatabaseMessageLoader

//滑动的item居中

class CenterSmoothScrollLayoutManager constructor() : LinearLayoutManager(null) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = IMDatabaseMessageLoader(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
