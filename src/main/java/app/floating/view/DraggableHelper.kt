/*
 * Turns touches on a floating window view into drags, clicks and long clicks. ACTION_DOWN stores
 * the raw pointer position and posts a delay runnable; if it fires after dragDelayMillis, it arms
 * the long-press runnable and marks the gesture handled, so releasing afterwards gives no click. A
 * move past touch slop shifts the window through layoutParams and windowManager and cancels both
 * pending runnables. On release, a drag ends in animateToEdge, otherwise a click is performed. The
 * flags shared by onTouch and the runnables are reset on UP and CANCEL.
 */
package app.floating.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import kotlin.math.abs

open class DraggableHelper(
    context: Context,
    floatingView: View,
    floatingTag: String,
    layoutParamsConfig: ((WindowManager.LayoutParams) -> Unit)? = null,
) : FloatingViewHelper(context, floatingView, floatingTag, layoutParamsConfig), View.OnTouchListener {

    /**
     * Raw screen coordinates of the last point applied to the window, not of every move event.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f

    private var dragging = false

    var draggable: Boolean = true
    var longClickListener: View.OnLongClickListener? = null
    private var dragDelayRunnable: Runnable? = null
    private var longPressRunnable: Runnable? = null

    private var gestureHandled = false
    private var longClickConsumed = false

    var dragDelayMillis = 100L
    var longPressTimeoutMillis = 2000L
    /**
     * Distance in pixels a move must exceed on either axis before it starts a drag.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var animateToEdge = true

    init {
        floatingView.setOnTouchListener(this)
    }

    // Slides the view to the nearer horizontal edge, then stores the position
    fun animateToEdge() {
        if (!animateToEdge) {
            savePosition()
            return
        }
        // Compares the view's centre with the screen centre, e.g. x 300 and width 100 give 350,
        // which is below 540 on a 1080-wide screen, so it slides to minX.
        val animator =
            if (layoutParams.x + viewWidth / 2f < screenWidth / 2f) {
                ValueAnimator.ofInt(layoutParams.x, minX)
            } else {
                ValueAnimator.ofInt(layoutParams.x, maxX)
            }
        animator.duration = 300
        animator.addUpdateListener {
            updateViewPosition(it)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                savePosition()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun updateViewPosition(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        val x = animator.animatedValue as Int
        layoutParams.x = x
        windowManager?.updateViewLayout(floatingView, layoutParams)
    }

    private fun armLongPress(view: View) {
        longClickConsumed = false
        if (longClickListener == null) return
        postLongPress(view)
    }

    open fun postLongPress(v: View) {
        // The runnable is built once and reused, so removeCallbacks in cancelLongPress matches the
        // posted instance; it keeps the view from the first call.
        val runnable = longPressRunnable ?: Runnable {
            performLongClick(v)
        }.also { longPressRunnable = it }
        v.postDelayed(runnable, longPressTimeoutMillis)
    }

    private fun performLongClick(view: View) {
        // With no listener it returns early and longClickConsumed stays unchanged.
        val consumed = longClickListener?.onLongClick(view) ?: return
        longClickConsumed = consumed
        if (consumed) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

    private fun onDragDelayElapsed(view: View) {
        armLongPress(view)
        // Any hold longer than dragDelayMillis marks the gesture handled, which stops ACTION_UP
        // from performing a click.
        gestureHandled = true
    }

    open fun cancelLongPress(v: View) {
        longClickConsumed = false
        longPressRunnable?.let(v::removeCallbacks)
    }

    private fun cancelDragDelay(view: View) {
        dragDelayRunnable?.let(view::removeCallbacks)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!draggable) {
                    // Returning false lets the view's own touch handling take the event.
                    return false
                }
                lastRawX = event.rawX
                lastRawY = event.rawY
                dragging = false
                gestureHandled = false
                // Like the long-press runnable, this one is created once and reused, so
                // cancelDragDelay can remove it.
                val runnable = dragDelayRunnable ?: Runnable { onDragDelayElapsed(v) }.also {
                    dragDelayRunnable = it
                }
                v.postDelayed(runnable, dragDelayMillis)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!draggable) {
                    return false
                }
                // Deltas since the last applied point, e.g. lastRawX 200 and rawX 215 give x = 15,
                // which starts a drag when the slop is smaller than 15.
                val x = (event.rawX - lastRawX).toInt()
                val y = (event.rawY - lastRawY).toInt()
                // Once dragging, every move is applied even below the slop.
                if (dragging || abs(x) > touchSlop || abs(y) > touchSlop) {
                    // The reference point moves only when a move is applied, so small moves add up
                    // until they pass the slop.
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    // The shifted position goes through clampPosition before the window layout is
                    // updated.
                    clampPosition(layoutParams, layoutParams.x + x, layoutParams.y + y)
                    windowManager?.updateViewLayout(v, layoutParams)
                    dragging = true
                    gestureHandled = true
                    cancelDragDelay(v)
                    cancelLongPress(v)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    animateToEdge()
                } else if (!longClickConsumed && !gestureHandled) {
                    v.performClick()
                }
                dragging = false
                gestureHandled = false
                cancelDragDelay(v)
                cancelLongPress(v)
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                gestureHandled = false
                v.isPressed = false
                cancelDragDelay(v)
                cancelLongPress(v)
            }
        }
        // While draggable, every event is reported as consumed.
        return draggable
    }

    companion object
}
