/*
 * Makes a LinearLayout movable by touch: a long press arms dragging, later move events reposition
 * the view inside its parent, and a confirmed single tap calls clickListener. Each touch goes to
 * the GestureDetector first and then to handleDrag. They share the dragging flag and the dX/dY
 * offsets recorded on ACTION_DOWN. On release or cancel the current rotation is passed to
 * WatermarkSettings.saveRotation.
 */
package com.ch999.lib.view.watermark.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import watermark.WatermarkSettings

@SuppressLint("ClickableViewAccessibility")
class DraggableLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Offset from the finger's raw screen position to the view's x/y, taken on ACTION_DOWN so the
     * view keeps its grab point while it moves.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * Set only by onLongPress and cleared on ACTION_UP/ACTION_CANCEL; it gates both movement and
     * interception.
     */
    private var dragging = false
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            dragging = true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickListener?.invoke()
            return false
        }
    })
    init {
        setOnTouchListener { _, event -> handleTouch(event) }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        // Events the detector reports as handled never reach handleDrag.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        return handleDrag(event)
    }

    private fun handleDrag(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dX = x - event.rawX
                dY = y - event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves before a long press leave the view where it is.
                if (dragging) {
                    var newX = event.rawX + dX
                    var newY = event.rawY + dY

                    val parentW = (parent as View).width
                    val parentH = (parent as View).height
                    val width = width
                    val height = height

                    // 计算新位置
                    val rotate = rotation == 90f || rotation == -90f
                    // With a ±90° rotation the drawn box is height wide and width tall, while x/y
                    // still describe the unrotated frame, so the limits shift by half the size
                    // difference; e.g. width 200, height 100 gives an x range of -50 to
                    // parentW-150.
                    newX = if (rotate) {
                        newX.coerceIn(
                            0f - (width - height) / 2f,
                            parentW - width.toFloat() + (width - height) / 2f
                        )
                    } else {
                        newX.coerceIn(0f, parentW - width.toFloat())
                    }
                    newY = if (rotate) {
                        newY.coerceIn(
                            0f + (width - height) / 2f,
                            parentH - height.toFloat() - (width - height) / 2f
                        )
                    } else {
                        newY.coerceIn(0f, parentH - height.toFloat())
                    }
                    x = newX
                    y = newY
                }
            }

            // Runs on every release or cancel, dragged or not, so the rotation is saved each time.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                WatermarkSettings.saveRotation(rotation)
            }
        }
        // While dragging this returns false, leaving the event unconsumed by the touch listener;
        // otherwise it returns true.
        return !dragging
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // During a drag, touches are taken from the children.
        return dragging || super.onInterceptTouchEvent(ev)
    }

    /**
     * Invoked on a confirmed single tap; when null, taps do nothing.
     */
    var clickListener : (() -> Unit)? = null
}
