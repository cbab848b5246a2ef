/*
 * Detects vertical swipes by comparing the Y positions at touch-down and touch-up, then calls
 * onRefresh or onLoadMore.
 */
package app.tip

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class PullRefreshTouchListener(
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit
) : View.OnTouchListener {

    private var lastTouchY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = event.y
            MotionEvent.ACTION_UP -> {
                // Only the net movement in pixels counts. Down at 100 and up at 700 gives 600,
                // which calls onRefresh. A movement of exactly ±500 calls neither.
                val deltaY = event.y - lastTouchY
                if (deltaY > 500) onRefresh()
                else if (deltaY < -500) onLoadMore()
            }
        }
        // Returning false leaves every event to the view's own handling.
        return false
    }

    companion object
}
