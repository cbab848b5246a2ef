/*
 * A touch view that calls performLongClick only after a press is held for three seconds without
 * drifting more than 200 pixels on either axis. On down, dispatchTouchEvent posts a delayed
 * runnable; a large move, an up or a cancel removes it.
 */
package com.ch999.soldalin.user.view.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class LongPressView(
    context: Context?,
    attr: AttributeSet?
) : View(context, attr) {
    private var startX = 0
    private var startY = 0
    private var moved = false
    private val pressDuration = 3_000L


    private val longPressRunnable = Runnable { performLongClick() }


    /**
     * Returns true for every event, so this view keeps the whole gesture and no other handler sees
     * these events.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt(); val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = x; startY = y; moved = false
                postDelayed(longPressRunnable, pressDuration)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving too far from the press point cancels the pending long press
                if (!moved && (abs(startX - x) > 200 || abs(startY - y) > 200)) {
                    moved = true; removeCallbacks(longPressRunnable)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> removeCallbacks(longPressRunnable)
        }
        return true
    }

    companion object
}
