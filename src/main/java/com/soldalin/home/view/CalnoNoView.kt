/*
 * Turns touch gestures on a floating image into drags, taps and close taps. ACTION_DOWN records
 * the grab point, and ACTION_MOVE shifts the view by the clamped offset, setting both its margins
 * and its layout. ACTION_UP either sends a tap to closeClickListener or clickView or, after a
 * drag, calls snapToEdge, whose animator rewrites only the left margin. The drag limits, the moved
 * flag and the grab point are state shared across one gesture, and savePosition waits until the
 * 300 ms snap animation has ended.
 */
package com.soldalin.home.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.cache.prefs.CacheFacade
import com.soldalin.home.bean.ViewPositionData
import app.permission.StatusBarHelper
import app.barcode.ScreenWidthSupplier
import app.android.util.DensityUtils

/**
 * Floating image that can be dragged within the drag limits. On release after a drag it slides to
 * the nearer side and saves its position under "calnoNo". Three seconds after any release it
 * dims. Its parent must be a FrameLayout, because layoutParams are cast to
 * FrameLayout.LayoutParams.
 */
@SuppressLint("AppCompatCustomView")
class CalnoNoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ImageView(context, attrs) {

    //左侧最小值
    private var minLeft: Int = 0

    //右侧最大值
    private var maxRight: Int = context.getResources().getDisplayMetrics().widthPixels

    //顶部最小值
    private var minTop: Int = StatusBarHelper.getStatusBarHeight(context)
    /**
     * Called on a tap (a release with no move) that lands outside the close hit area.
     */
    var clickView: (() -> Unit)? = null
    /**
     * Called on a tap inside the close hit area; while it is null, hitCloseButton returns false,
     * so every tap goes to clickView.
     */
    var closeClickListener: (() -> Unit)? = null


    //底部最大值
    private var maxBottom: Int = context.getResources().getDisplayMetrics().heightPixels
    private var downX = 0f
    private var downY = 0f
    /**
     * Set by any ACTION_MOVE with a nonzero offset; on release it decides whether the gesture was
     * a tap or a drag.
     */
    private var moved = false
    private var position: ViewPositionData = ViewPositionData()

    /**
     * Computed once, on the first snapToEdge call.
     */
    private val screenWidth by lazy(ScreenWidthSupplier(this))
    private val hitRect = RectF()

    fun hitCloseButton(event: MotionEvent): Boolean {
        if (closeClickListener == null) return false
        val drawable = closeDrawable ?: return false
        val bounds = drawable.bounds
        if (bounds == null) {
            return false
        }
        hitRect.set(bounds)
        // A negative inset grows the rect outward on every side, so the hit area is the drawable's
        // bounds plus 5 dp all round; with bounds 40 px wide and 5 dp equal to 10 px, the area is
        // 60 px wide.
        val extra = -DensityUtils.dpToPxFloat(5)
        hitRect.inset(extra, extra)
        return hitRect.contains(event.x, event.y)
    }


    /*
    设置拖动可达区域
    */
    fun setDragLimits(
        minLeft: Int? = null,
        maxRight: Int? = null,
        minTop: Int? = null,
        maxBottom: Int? = null
    ) {
        // A null argument leaves that limit as it was, so callers can change one edge alone.
        minLeft?.let { this.minLeft = it }
        maxRight?.let { this.maxRight = it }

        minTop?.let { this.minTop = it }
        maxBottom?.let { this.maxBottom = it }
    }

    /*
     设置左右辅助
     过半屏幕 往右边缘增量偏移 ; 小于半屏往左边偏移
    */
    fun snapToEdge() {
        // The view is already flush with either edge, so there is nothing to animate.
        if (minLeft == left) return
        if (maxRight == right) return

        val destination: Int
        val animator: ValueAnimator
        // The 40 dp offset is treated as half the view's width; with 40 dp = 120 px and
        // screenWidth 1080, left 300 gives 420 < 540 and snaps to minLeft, while left 500 gives
        // 620 and snaps right.
        val midPoint = left + DensityUtils.dpToPx(40)
        if (midPoint < screenWidth / 2) {
            //view在屏幕的左半边，置左
            animator = ValueAnimator.ofInt(left, minLeft)
            animator.setDuration(300)
        } else {
            //view在屏幕的右半边，置右
            destination = maxRight - DensityUtils.dpToPx(80)
            // The right target leaves 80 dp before maxRight, so with maxRight 1080 and 80 dp = 240
            // px, left ends at 840.
            animator = ValueAnimator.ofInt(left, destination)
            animator.setDuration(300)
        }
        // Only the left margin is animated; the top stays where the drag left it.
        animator.addUpdateListener { animation -> updateLeftMargin(this, animation) }
        animator.start()
    }

    /**
     * Reassigning layoutParams requests a new layout, so each animation frame moves the view.
     */
    private fun updateLeftMargin(view: View, animation: ValueAnimator) {
        val left = animation.animatedValue as Int
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = left
        view.layoutParams = layoutParams
    }

    /**
     * Reads the view's current left and top, so it must run after the snap animation has finished.
     */
    private fun savePosition(view: View) {
        position.left = view.left
        position.top = view.top
        CacheFacade.putObject("calnoNo", position)
    }

    /**
     * Undone by the next ACTION_DOWN, which restores full opacity.
     */
    private fun dimView(view: View) {
        view.alpha = 0.8f
    }

    /**
     * Drawn over the image in onDraw; its bounds are placed only in onSizeChanged, so it should be
     * assigned before the view is first sized.
     */
    var closeDrawable: Drawable? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        closeDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawable = closeDrawable ?: return
        val bounds = drawable.bounds
        // Falls back to the intrinsic size while no bounds are set, so the drawable keeps its own
        // size on the first layout and its current size on later resizes.
        val boundWidth = if (bounds.width() == 0) drawable.intrinsicWidth else bounds.width()
        val boundHeight = if (bounds.height() == 0) drawable.intrinsicHeight else bounds.height()
        // Pins the drawable 13 dp from the right edge and 11 dp from the top, in view coordinates.
        val left = w - boundWidth - DensityUtils.dpToPx(13)
        val top = DensityUtils.dpToPx(11)
        drawable.setBounds(left, top, left + boundWidth, top + boundHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // A disabled view returns false, leaving the gesture unconsumed.
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                this.alpha = 1f
            }

            MotionEvent.ACTION_MOVE -> {

                // event.x is relative to the view, which moves with each step, so this is the
                // delta since the previous move while downX stays the grab point.
                val offsetX: Float = event.x - downX
                val offsetY: Float = event.y - downY
                if (offsetX == 0f && offsetY == 0f) {
                    return true
                }

                //限制可拖动
                var left = (left + offsetX).toInt()
                var right = (right + offsetX).toInt()
                var top = (top + offsetY).toInt()
                var bottom = (bottom + offsetY).toInt()

                //左右不能越界
                if (left < minLeft) {
                    // Clamping keeps the width: with minLeft 0, width 200 and a candidate left of
                    // -30, left becomes 0 and right becomes 200.
                    left = minLeft
                    right = left + width
                }
                // Checked after the left clamp, so if maxRight - minLeft is smaller than the
                // width, the right edge wins.
                if (right > maxRight) {
                    right = maxRight
                    left = right - width
                }

                //上下不能越界
                if (top < minTop) {
                    top = minTop
                    bottom = top + height
                }

                // The same rule applies vertically: the bottom check runs last and wins when the
                // limits are tighter than the height.
                if (bottom > maxBottom) {
                    bottom = maxBottom
                    top = bottom - height

                }
                val layoutParams = getLayoutParams() as FrameLayout.LayoutParams

                // The margins keep the new place through later layout passes, while layout() moves
                // the view at once.
                layoutParams.leftMargin = left
                layoutParams.topMargin = top
                setLayoutParams(layoutParams)
                layout(left, top, right, bottom)
                moved = true

            }

            MotionEvent.ACTION_UP -> {
                if (!moved) {
                    // For a tap with no drag, the close hit area takes precedence over the general
                    // click.
                    if (hitCloseButton(event)) {
                        closeClickListener?.invoke()
                    } else {
                        clickView?.invoke()
                    }
                } else {
                    snapToEdge()

                    // 400 ms outlasts the 300 ms snap, so the saved left is the snapped one; when
                    // snapToEdge returns early, the current position is saved.
                    postDelayed({ savePosition(this@CalnoNoView) }, 400) // 延迟保存位置
                }

                // Runs after every release, tap or drag.
                postDelayed({ dimView(this@CalnoNoView) }, 3000) // 延迟降低透明度

            }

            // Cancel only clears the pressed state; a half-done drag stays where it is and neither
            // snaps nor saves.
            MotionEvent.ACTION_CANCEL -> isPressed = false
        }
        return true
    }

}
