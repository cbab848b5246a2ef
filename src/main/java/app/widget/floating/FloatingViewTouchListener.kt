/*
 * Makes a view draggable inside its parent by moving the start and top margins of its layout
 * params, clamped between the min and max bounds. On release after a drag it animates to the
 * nearer horizontal edge, then stores the position in CacheFacade under keys suffixed with
 * floatingTag, so each tag keeps its own place. Delayed runnables split taps from holds: releasing
 * before pressDelayMs is a click, while holding longer suppresses the click and arms a long press
 * that fires longPressDelayMs later.
 */
package app.widget.floating

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.cache.prefs.CacheFacade
import kotlin.math.abs

open class FloatingViewTouchListener(
    context: Context,
    private val floatingView: View,
    protected val lp: ViewGroup.LayoutParams,
    protected val floatingTag: String
) : View.OnTouchListener {

    /**
     * Must be set before positions are clamped, because maxX, maxY and the docking midpoint depend
     * on them.
     */
    var floatingWidth = 0
    var floatingHeight = 0
    private var defaultX = 0
    /**
     * Used by restorePosition when no position has been saved.
     */
    var defaultY = 0
    /**
     * Reference point for move deltas; it advances only when a move is applied, so small jitter
     * accumulates until the slop is crossed.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var isDragging = false
    var onLongClickListener: View.OnLongClickListener? = null
    private var longPressRunnable: Runnable? = null
    private var isLongPressTriggered = false
    /**
     * Set once a hold passes pressDelayMs or a drag starts, and it blocks performClick on
     * ACTION_UP.
     */
    private var isClickSuppressed = false
    private var pressRunnable: Runnable? = null
    private var dockAnimator: ValueAnimator? = null

    protected var minX = 0
    private var marginRight = 0
    protected var minY = 0
    private var marginBottom = 0
    private var isDraggable = true
    private var isAutoDock = true
    /**
     * Because the long-press timer only starts after this delay, a long press fires about 2100 ms
     * after the finger goes down.
     */
    private var pressDelayMs = 100L
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var longPressDelayMs = 2000L

    /**
     * The parent must be laid out wide and tall enough; otherwise maxX or maxY falls below the
     * minimum and coerceIn throws.
     */
    protected val parentHeight: Int get() = (floatingView.parent as? ViewGroup)?.height ?: 0
    protected val parentWidth: Int get() = (floatingView.parent as? ViewGroup)?.width ?: 0
    /**
     * For example, parent 1080, floatingWidth 150 and marginRight 0 give maxX 930.
     */
    protected val maxX: Int get() = parentWidth - floatingWidth - marginRight
    protected val maxY: Int get() = parentHeight - floatingHeight - marginBottom
    protected val positionKeyX: String get() = "$KEY_POSITION_X$floatingTag"
    protected val positionKeyY: String get() = "$KEY_POSITION_Y$floatingTag"

    init {
        // Registering in init means constructing the listener is enough to make the view
        // draggable.
        floatingView.setOnTouchListener(this)
    }

    // Horizontal position, stored as the start margin; 0 when the params carry no margins.
    protected open var ViewGroup.LayoutParams.x: Int
        get() = (this as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        set(value) {
            (this as? ViewGroup.MarginLayoutParams)?.marginStart = value
        }

    // Vertical position, stored as the top margin; 0 when the params carry no margins.
    protected open var ViewGroup.LayoutParams.y: Int
        get() = (this as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        set(value) {
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = value
        }

    private fun applyLayoutParams(view: View, layoutParams: ViewGroup.LayoutParams) {
        view.layoutParams = layoutParams
    }

    private fun applyPosition(layoutParams: ViewGroup.LayoutParams, x: Int, y: Int) {
        layoutParams.x = x.coerceIn(minX, maxX)
        layoutParams.y = y.coerceIn(minY, maxY)
    }

    /**
     * Compares the view's centre with the parent's centre: x 400 and width 150 give 475, which is
     * under 540 in a 1080-wide parent, so it slides to minX over 300 ms and saves once the
     * animation ends.
     */
    private fun settleToEdge() {
        if (isAutoDock) {
            val isLeftEdge = lp.x + (floatingWidth / 2f) < parentWidth / 2f
            val animator = if (isLeftEdge) {
                ValueAnimator.ofInt(lp.x, minX)
            } else {
                ValueAnimator.ofInt(lp.x, maxX)
            }
            animator.duration = 300
            animator.addUpdateListener { valueAnimator ->
                lp.x = valueAnimator.animatedValue as Int
                applyLayoutParams(floatingView, lp)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) = savePosition()
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Kept so a new drag can cancel the slide instead of fighting it.
            dockAnimator = animator
            animator.start()
        } else {
            savePosition()
        }
    }

    private fun rearmLongPress(view: View) {
        isLongPressTriggered = false
        // Without a listener nothing is posted, but the triggered flag is still reset.
        if (onLongClickListener == null) return
        postLongPress(view)
    }

    protected open fun postLongPress(view: View) {
        // The runnable is created once and reused, so cancelLongPress can always remove it.
        if (longPressRunnable == null) {
            longPressRunnable = Runnable { performLongClick(view) }
        }
        view.postDelayed(longPressRunnable, longPressDelayMs)
    }

    private fun performLongClick(view: View) {
        val listener = onLongClickListener ?: return
        // Only a true return marks the press as consumed, which then stops the click on ACTION_UP.
        isLongPressTriggered = listener.onLongClick(view)
        if (isLongPressTriggered) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }

    protected open fun cancelLongPress(view: View) {
        isLongPressTriggered = false
        longPressRunnable?.let { view.removeCallbacks(it) }
    }

    private fun cancelPressRunnable(view: View) {
        pressRunnable?.let { view.removeCallbacks(it) }
    }

    // Falls back to the default position when nothing has been saved yet.
    fun restorePosition(lp: ViewGroup.LayoutParams) {
        val savedX = CacheFacade.getInt(positionKeyX)
        val savedY = CacheFacade.getInt(positionKeyY)
        if (savedX != 0 || savedY != 0) {
            applyPosition(lp, savedX, savedY)
        } else {
            applyPosition(lp, defaultX, defaultY)
        }
    }

    /**
     * Stores the current margins of lp, the params this listener was built with.
     */
    fun savePosition() {
        CacheFacade.putInt(positionKeyX, lp.x)
        CacheFacade.putInt(positionKeyY, lp.y)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isDraggable) {
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                    isDragging = false
                    isClickSuppressed = false
                    // After pressDelayMs of holding, the long-press timer starts and the click is
                    // suppressed even without a long-press listener.
                    if (pressRunnable == null) pressRunnable = Runnable {
                        rearmLongPress(view)
                        isClickSuppressed = true
                    }
                    view.postDelayed(pressRunnable, pressDelayMs)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDraggable) {
                    val deltaX = (event.rawX - lastRawX).toInt()
                    val deltaY = (event.rawY - lastRawY).toInt()
                    // Once dragging has begun, every move is applied; before that, only one larger
                    // than the touch slop starts it.
                    if (isDragging || abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        dockAnimator?.cancel()
                        // For example, lp.x 100 with deltaX 20 becomes 120, then clamped to the
                        // bounds.
                        applyPosition(lp, lp.x + deltaX, lp.y + deltaY)
                        applyLayoutParams(view, lp)
                        isDragging = true
                        isClickSuppressed = true
                        cancelPressRunnable(view)
                        cancelLongPress(view)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // A drag docks and saves; otherwise a click fires only if no long press was
                // consumed and the hold stayed under pressDelayMs. All press state is then
                // cleared.
                if (isDragging) {
                    settleToEdge()
                } else if (!isLongPressTriggered && !isClickSuppressed) {
                    view.performClick()
                }
                isDragging = false
                isClickSuppressed = false
                cancelPressRunnable(view)
                cancelLongPress(view)
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears the press state without docking or saving the
                // position.
                isDragging = false
                isClickSuppressed = false
                view.isPressed = false
                cancelPressRunnable(view)
                cancelLongPress(view)
            }
        }
        // Returning isDraggable decides whether the view's own touch handling is skipped.
        return isDraggable
    }

    companion object {
        private const val KEY_POSITION_X = "floating_view_x_"
        private const val KEY_POSITION_Y = "floating_view_y_"
    }

}
