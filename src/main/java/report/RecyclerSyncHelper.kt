/*
 * Keeps several horizontal lists at the same column by copying the first visible item and its
 * right edge from whichever list moves to every other attached list. The last copied position and
 * offset are shared, so a list attached later starts at the same place. Each list must already
 * have a LinearLayoutManager.
 */
package report

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerSyncHelper {
    private val attachedRecyclers = HashSet<RecyclerView>()
    private var lastPosition = -1
    private var lastOffset = -1

    @SuppressLint("ClickableViewAccessibility")
    fun attach(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The saved pair puts the item after the first visible one at that item's right edge,
        // where it starts in the source list. For example, item 3 ending at 40 px places item 4 at
        // 40 px.
        if (lastPosition >= 0 && lastOffset >= 0) {
            layoutManager.scrollToPositionWithOffset(lastPosition + 1, lastOffset)
        }

        attachedRecyclers.add(recyclerView)

        recyclerView.setOnTouchListener { v, event ->
            when (event.action) {
                // Stopping every list on touch ends a fling in another list, so it cannot keep
                // pushing positions against the new drag; returning false keeps normal touch
                // handling.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                    attachedRecyclers.forEach { it.stopScroll() }
            }
            false
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val currentFirstVisibleItem = currentLayoutManager.findFirstVisibleItemPosition()
                val firstVisibleView: View? = currentLayoutManager.getChildAt(0)

                if (firstVisibleView != null) {
                    val offset = currentLayoutManager.getDecoratedRight(firstVisibleView)

                    attachedRecyclers.forEach {
                        if (recyclerView != it) {
                            val llm = it.layoutManager as? LinearLayoutManager
                            llm?.apply {
                                lastPosition = currentFirstVisibleItem
                                lastOffset = offset
                                scrollToPositionWithOffset(lastPosition + 1, lastOffset)
                            }
                        }
                    }
                }
            }
        })
    }
}
