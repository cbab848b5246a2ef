/*
 * Turns bottom-following off when the user starts dragging, and back on whenever the scroll state
 * changes to anything else while the list sits at its bottom edge.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView

/**
 * 作用: RecyclerView 底部自动跟随回调
 * 类型: 工具
 */
open class AutoScrollListener(
    private val toggleAutoScrollToBottom: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> toggleAutoScrollToBottom(false)
            else -> {
                // Direction 1 checks downward scrolling, so false means the list cannot move
                // further down.
                if (!recyclerView.canScrollVertically(1)) {
                    toggleAutoScrollToBottom(true)
                }
            }
        }
    }
}
