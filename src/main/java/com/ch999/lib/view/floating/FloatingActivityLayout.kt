/*
 * Shows a full-screen overlay that animates a floating-window bubble open into a list of
 * FloatingActivityData entries and closes it again. FloatingWindowManager supplies the data,
 * limits, and the window position that each animation starts from, and it calls
 * onFloatingDataReady while the view is attached. updateData refreshes the title, counter, action
 * button and list, then forwards the list to onFloatingActivityDataChangeListener. AnimationValues
 * turns the window position and screen size into pixel ranges, and a ValueAnimator moves through
 * them. The animating flag blocks a second show or dismiss until the current animator ends.
 */
package com.ch999.lib.view.floating

import app.floating.view.FloatingActivityAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.activity.FloatingActivityData
import databinding.HomeDataCache
import floatwindow.DimenResources
import floatwindow.FloatingAnimationResources
import floatwindow.FloatingFilter
import floatwindow.FloatingStringResources
import floatwindow.FloatingWindowManager
import app.floating.task.FloatingDataListener
import app.util5.StatusBarHeightHelper

class FloatingActivityLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), FloatingDataListener {
    /**
     * Every dismiss path goes through this callback: a tap on the mask, icon or title, the back
     * key, picking an item, or clearing data. The view never removes itself.
     */
    var onDismiss: (() -> Unit)? = null
    var onFloatingActivityDataChangeListener: FloatingDataListener? = null
    /**
     * A value of 0 or less means computeListHeight applies no upper bound.
     */
    var maxContentHeight: Int = 0
    /**
     * A value of 0 or less means every entry counts toward the list height.
     */
    var maxShowItemCount: Int = 0

    /**
     * Tracks whether the clear button is in its confirm state, not whether the panel is open.
     */
    private var expanded = false
    /**
     * Set by startShow and dismissWithAnimation, and reset only in the animator's onAnimationEnd.
     */
    private var animating = false
    private val binding = HomeDataCache.inflate(LayoutInflater.from(context), this)
    private val adapter = FloatingActivityAdapter().apply {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { this@FloatingActivityLayout.addData(it) }
        }
    }
    /**
     * This is an ARGB colour with alpha 0x80. applyAlpha later replaces its alpha with 0 to 255 as
     * the panel opens.
     */
    private val maskDrawable = ColorDrawable(Color.parseColor("#80000000"))

    init {
        adapter.setEmptyView(TextView(context).apply {
            setPaddingRelative(0, context.resources.getDimensionPixelSize(DimenResources.emptyViewPaddingTop), 0, 0)
            text = "暂无数据"
            setTextColor(Color.parseColor("#9C9C9C"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER_HORIZONTAL
        })
        initViews()
    }

    override fun onFloatingDataReady(dataList: List<FloatingActivityData>) {
        updateData(false, dataList)
    }

    private fun initViews() {
        background = maskDrawable
        setOnClickListener { notifyDismiss() }
        // An empty listener consumes taps inside the content so they never reach the root's
        // dismiss listener.
        binding.clContent.setOnClickListener {}
        binding.iconLayout.root.setOnClickListener { notifyDismiss() }
        binding.tvTitle.setOnClickListener { notifyDismiss() }
        binding.tvClear.setOnClickListener { toggleClearConfirm() }
        updateClearButton()
        binding.tvClearData.setOnClickListener { clearData() }
        binding.tvAction.setOnClickListener { clearAll() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FloatingActivityLayout.adapter
        }
    }

    fun startShow() {
        if (animating) return
        animating = true
        // The overlay starts fully transparent, and the content is hidden until the posted block
        // runs.
        AnimationValues.applyAlpha(this, 0f)
        binding.clContent.visibility = GONE
        // Posting defers the expand until the current layout pass has been handled, so
        // computeValues can read a measured height. It falls back to the display size if the
        // height is still 0.
        post {
            binding.clContent.visibility = VISIBLE
            AnimationValues.animate(this, expand = true)
        }
    }

    fun dismissWithAnimation(onEnd: (() -> Unit)?) {
        if (animating) return
        animating = true
        AnimationValues.animate(this, expand = false, onEnd = onEnd)
    }

    private fun notifyDismiss() {
        onDismiss?.invoke()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_UP of back is consumed and dismisses. The matching down event still reaches
        // super.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            notifyDismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to the window lifetime, so data callbacks only update an attached
        // view.
        FloatingWindowManager.addListener(this)
    }

    override fun onDetachedFromWindow() {
        FloatingWindowManager.removeListener(this)
        super.onDetachedFromWindow()
    }

    private fun addData(data: FloatingActivityData) {
        FloatingWindowManager.pushData(data)
        notifyDismiss()
    }

    private fun clearAll() {
        FloatingWindowManager.show()
    }

    private fun toggleClearConfirm() {
        // The first tap only arms the confirm state by turning the label orange. The second tap
        // calls FloatingWindowManager.hide() and disarms it.
        if (expanded) {
            FloatingWindowManager.hide()
            expanded = false
            updateClearButton()
        } else {
            expanded = true
            updateClearButton()
        }
    }

    private fun clearData() {
        FloatingWindowManager.clearData()
        notifyDismiss()
    }

    private fun updateClearButton() {
        binding.tvClear.apply {
            text = if (expanded) "确认清空" else "清空"
            setTextColor(if (expanded) Color.parseColor("#FA6400") else Color.parseColor("#9C9C9C"))
        }
    }

    /**
     * With expand false, such as a data push while the panel is already open, the layout jumps
     * straight to expanded geometry at progress 1. The animate path passes true, so its own
     * animator drives the geometry instead.
     */
    private fun updateData(expand: Boolean, dataList: List<FloatingActivityData>) {
        onFloatingActivityDataChangeListener?.onFloatingDataReady(dataList)
        binding.iconLayout.tvCount.text = "${dataList.size}"

        val maxCount = FloatingWindowManager.getType()
        binding.tvTitle.text = "浮窗(${dataList.size}/$maxCount)"

        val activity = JiujiContextProvider.getCurrentActivity()
        val isAllowed = FloatingFilter.check(activity)
        // The panel is full once the size reaches getType(). For example, 5 entries with a type of
        // 5 disables the action.
        val isFull = dataList.size >= maxCount
        binding.tvAction.apply {
            isEnabled = isAllowed && !isFull
            text = context.getString(when {
                // A disallowed activity takes priority over a full list when choosing the label.
                !isAllowed -> FloatingStringResources.labelDisabled
                isFull -> FloatingStringResources.labelFull
                else -> FloatingStringResources.labelNormal
            })
        }

        adapter.setList(dataList)
        binding.tvClear.visibility = if (dataList.isNotEmpty()) VISIBLE else GONE
        if (!expand) AnimationValues.computeValues(this, true).applyProgress(this, 1f)
    }

    private fun computeListHeight(dataSize: Int): Int {
        // For example, with 7 entries and maxShowItemCount 5, base padding 8, item height 60 and
        // bottom padding 8, the height is 8 + 300 + 8 = 316. That is then raised to
        // minContentHeight if smaller.
        val count = if (maxShowItemCount > 0) dataSize.coerceAtMost(maxShowItemCount) else dataSize
        val totalHeight = resources.getDimensionPixelSize(DimenResources.listBasePadding) +
            resources.getDimensionPixelSize(DimenResources.itemHeight) * count +
            resources.getDimensionPixelSize(DimenResources.listBottomPadding)
        return totalHeight.coerceIn(
            resources.getDimensionPixelSize(DimenResources.minContentHeight),
            if (maxContentHeight > 0) maxContentHeight else Int.MAX_VALUE
        )
    }

    /**
     * Each range runs from the collapsed value at its start to the expanded value at its end.
     * Progress 0 maps to start and 1 to end, for both expand and collapse.
     */
    private class AnimationValues(
        private val contentWidth: IntRange,
        private val contentHeight: IntRange,
        private val contentX: IntRange,
        private val contentY: IntRange,
        private val iconSize: IntRange,
        private val iconMarginLeft: IntRange,
        private val iconMarginTop: IntRange
    ) {
        fun applyProgress(layout: FloatingActivityLayout, progress: Float) {
            val binding = layout.binding

            // Content layout
            binding.clContent.let { content ->
                (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = contentWidth.interpolate(progress)
                    height = contentHeight.interpolate(progress)
                    leftMargin = contentX.interpolate(progress)
                    topMargin = contentY.interpolate(progress)
                    content.layoutParams = this
                }
            }

            // Icon layout
            binding.iconLayout.root.let { icon ->
                (icon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = iconSize.interpolate(progress)
                    // The icon stays square because height copies the width just interpolated.
                    height = width
                    leftMargin = iconMarginLeft.interpolate(progress)
                    topMargin = iconMarginTop.interpolate(progress)
                    icon.layoutParams = this
                }
            }

            applyAlpha(layout, progress)
        }

        /**
         * This reads start and endInclusive directly, so descending ranges also work. For example,
         * 300..100 at 0.25 gives 300 + (-200 * 0.25) = 250.
         */
        private fun ClosedRange<Int>.interpolate(fraction: Float): Int = start + ((endInclusive - start) * fraction).toInt()

        companion object {
            fun applyAlpha(layout: FloatingActivityLayout, alpha: Float) {
                val binding = layout.binding
                layout.maskDrawable.alpha = (0xFF * alpha).toInt()
                binding.tvTitle.alpha = alpha
                // The badge count fades inversely, fully visible when collapsed and hidden when
                // expanded.
                binding.iconLayout.tvCount.alpha = 1 - alpha
                binding.tvClear.alpha = alpha
                binding.tvClearData.alpha = alpha
                binding.tvAction.alpha = alpha
            }

            fun computeValues(layout: FloatingActivityLayout, isExpand: Boolean): AnimationValues {
                val params = FloatingWindowManager.getLayoutParams()
                val resources = layout.context.resources
                val screenWidth = resources.displayMetrics.widthPixels
                val measuredHeight = layout.measuredHeight
                // This fallback applies before the first measure: the display height minus the
                // status bar.
                val screenHeight = if (measuredHeight == 0) {
                    resources.displayMetrics.heightPixels - StatusBarHeightHelper.getStatusBarHeight()
                } else {
                    measuredHeight
                }

                val paddingH = resources.getDimensionPixelSize(DimenResources.contentPaddingX)
                val paddingV = resources.getDimensionPixelSize(DimenResources.contentPaddingY)
                val edgeGap = resources.getDimensionPixelSize(DimenResources.edgeGap)
                // The collapsed content size has both horizontal paddings removed.
                val collapseSize = resources.getDimensionPixelSize(DimenResources.collapsedContentSize) - paddingH * 2
                val expandSize = screenWidth -
                    resources.getDimensionPixelSize(DimenResources.edgeMargin) * 2
                val listHeight = layout.computeListHeight(FloatingWindowManager.getDataList().size)

                val currentX = params.x + paddingH
                val currentY = params.y + paddingV
                // This keeps the collapsed bubble at least edgeGap above the bottom edge.
                val clampedY = currentY.coerceAtMost(screenHeight - edgeGap - collapseSize)

                // A window in the right half grows leftward so its right edge stays put. For
                // example, with a screen width of 1080, x 950, padding 10, expandSize 1040 and
                // collapseSize 100, endX = 960 - 1040 + 100 = 20.
                val endX = if (params.x < screenWidth / 2) currentX else currentX - expandSize + collapseSize
                // For example, with a screen height of 2000, edgeGap 40, listHeight 600 and
                // clampedY 1500, the list would overflow 1960. It is lifted to endY = 1960 - 600 =
                // 1360.
                val endY = if (clampedY + listHeight < screenHeight - edgeGap) {
                    clampedY
                } else {
                    screenHeight - edgeGap - listHeight
                }

                // When collapsing, start from the content's current position if it is known
                val (targetX, targetY) = if (!isExpand) {
                    // When collapsing, the current margins become the range end. The reverse
                    // animator starts there and finishes back at currentX and clampedY.
                    val margins = layout.binding.clContent.layoutParams as? ViewGroup.MarginLayoutParams
                    if (margins != null) margins.leftMargin to margins.topMargin else endX to endY
                } else {
                    endX to endY
                }

                val iconMargin = resources.getDimensionPixelSize(DimenResources.iconMarginExpanded)
                return AnimationValues(
                    IntRange(collapseSize, expandSize),
                    IntRange(collapseSize, listHeight),
                    IntRange(currentX, targetX),
                    IntRange(clampedY, targetY),
                    IntRange(
                        resources.getDimensionPixelSize(DimenResources.iconSizeStart),
                        resources.getDimensionPixelSize(DimenResources.iconSizeExpanded)
                    ),
                    IntRange(
                        resources.getDimensionPixelSize(DimenResources.iconMarginLeftStart) - paddingH,
                        iconMargin
                    ),
                    IntRange(
                        resources.getDimensionPixelSize(DimenResources.iconMarginTopStart) - paddingV,
                        iconMargin
                    )
                )
            }

            fun animate(layout: FloatingActivityLayout, expand: Boolean, onEnd: (() -> Unit)? = null) {
                // Data is refreshed first, with expand true so it does not snap the geometry, so
                // that computeListHeight sees the current list size.
                if (expand) layout.updateData(true, FloatingWindowManager.getDataList())
                val values = computeValues(layout, expand)
                val animator = if (expand) {
                    ValueAnimator.ofFloat(0f, 1f)
                } else {
                    ValueAnimator.ofFloat(1f, 0f)
                }.apply {
                    // The update listener passes the raw animated fraction straight to
                    // applyProgress. Collapse therefore replays the same ranges from 1 down to 0.
                    addUpdateListener { values.applyProgress(layout, it.animatedValue as Float) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                        // onEnd runs only for dismiss. Clearing the flag here lets the next
                        // startShow or dismissWithAnimation proceed.
                        override fun onAnimationEnd(animator: Animator) {
                            layout.animating = false
                            onEnd?.invoke()
                        }
                    })
                    duration = layout.context.resources.getInteger(FloatingAnimationResources.animationDuration).toLong()
                }
                animator.start()
            }
        }
    }
}
