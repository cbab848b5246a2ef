/*
 * Drives a floating button that grows on long press and shrinks back on release. createHelper
 * builds a DraggableHelper whose long-press and cancel hooks call onLongPress and onPressRelease,
 * and configureHelper sizes the button and places it at the right edge by default. On long press,
 * once the page and count checks pass, computePlacement stores a ButtonPlacement in the view's
 * tag. A 0 to 1 animator then feeds updateButtonPosition, which interpolates window x, y, size and
 * icon margin from that tag. On release a 1 to 0 animator plays it backward, then turns dragging
 * back on and clears the tag.
 */
package app.floating.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.loading.LoadingDialog
import app.res3.ToastHelper
import app.util5.showInCenter
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.floating.FloatingActivityButton
import floatwindow.DimenResources
import floatwindow.FloatingActivityChecker
import floatwindow.FloatingWindowManager
import floatwindow.ReasonDialog

class FloatingActivityButtonController : TaggedFloatingDelegate<FloatingActivityButton>(
    "FloatingActivityButton"
) {
    /**
     * Built once in onLongPress and reused; while it is running, a second expansion is refused.
     */
    private var showAnimator: Animator? = null
    /**
     * Built once in onPressRelease and reused for every collapse.
     */
    private var hideAnimator: Animator? = null
    /**
     * Tip dialog from showAddedTip, kept so that a release can cancel it.
     */
    private var dialog: Dialog? = null
    override fun createView(): FloatingActivityButton {
        return FloatingActivityButton(context)
    }

    override fun createHelper(): DraggableHelper {
        return object : DraggableHelper(
            context,
            getOrCreateView(),
            getTag(),
            ::onCreateLayoutParams
        ) {
            override fun onLongPressed(v1: View) {
                onLongPress()
            }

            override fun cancelLongPress(v1: View) {
                super.cancelLongPress(v1)
                onPressRelease()
            }
        }
    }

    override fun configureHelper(helper: DraggableHelper) {
        helper.persistent = true
        // Order matters here: defaultX reads maxX, which depends on viewWidth and rightMargin, so
        // both must be set first. For example, a 1080px screen, a 150px viewWidth and a 30px
        // rightMargin give defaultX 900. topInset reuses the button width as the vertical inset.
        with(helper.floatingView.context.resources) {
            helper.viewWidth = getDimensionPixelSize(DimenResources.buttonSize)
            helper.topInset = helper.viewWidth
            helper.leftMargin = getDimensionPixelSize(DimenResources.horizontalMargin)
            helper.rightMargin = helper.leftMargin
            helper.defaultX = helper.maxX
            helper.defaultY = helper.maxY - getDimensionPixelSize(DimenResources.bottomOffset)
        }
        // The long-press timeout uses the same start time that showAddedTip passes to its dialog.
        helper.dragDelay = FloatingWindowManager.getDuration()
        helper.longPressTimeout = FloatingWindowManager.getStartTime()
        // A long click turns the current activity into floating data and reports the click as
        // handled only when that data could be created.
        helper.setOnLongClickListener { v -> dismissFloatingActivity(v) }
    }

    override fun onCreateLayoutParams(lp: WindowManager.LayoutParams) {
        // The base params are set first, then width and height are forced to the square button
        // size.
        super.onCreateLayoutParams(lp)
        lp.width = context.resources.getDimensionPixelSize(DimenResources.buttonSize)
        lp.height = lp.width
    }

    fun dismissTipDialog() {
        // Clearing the field after cancel keeps a later release from cancelling a dialog that is
        // already gone.
        dialog?.cancel()
        dialog = null
    }

    fun clearFloatingState() {
        FloatingWindowManager.show()
    }

    fun updateButtonPosition(animationProgress: Float) {
        // Each lookup returns early, so nothing moves unless the view, the helper and a placement
        // in the view's tag all exist.
        val button = getView() ?: return
        val helper = getHelper() as? DraggableHelper ?: return
        val tag = button.tag as? ButtonPlacement ?: return
        // This is the helper's own params object, so applyLayout changes it in place and
        // updateViewLayout pushes the change to the window.
        val layoutParams = buttonLayoutParams
        tag.applyLayout(layoutParams, button, animationProgress)
        helper.windowManager?.updateViewLayout(button, layoutParams)
    }


    fun computePlacement(): ButtonPlacement {
        val layoutParams = buttonLayoutParams
        val resources = context.resources
        val currentX = layoutParams.x
        val currentY = layoutParams.y
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val startSize = resources.getDimensionPixelSize(DimenResources.buttonSize)
        val endSize = resources.getDimensionPixelSize(DimenResources.expandedSize)
        val sizeDiff = endSize - startSize
        // In the left half the button keeps its x and grows to the right; otherwise it moves left
        // by the growth so its right edge stays put. With sizes 150 to 250 on a 1080px screen, x
        // 900 becomes 800.
        val targetX = if (currentX < screenWidth / 2) currentX else currentX - sizeDiff
        // Y moves up by half the growth so the button grows about its centre, clamped so the
        // larger button stays on screen. For example, y 50 with growth 100 gives 0.
        val targetY = (currentY - sizeDiff / 2).coerceIn(0, screenHeight - endSize)
        // Ranges may run downward, such as 900..800; they are only read through start and
        // endInclusive and never iterated.
        return ButtonPlacement(
            contentX = currentX..targetX,
            contentY = currentY..targetY,
            contentSize = startSize..endSize,
            iconMarginTop = resources.getDimensionPixelSize(DimenResources.iconMarginTop)..
                    resources.getDimensionPixelSize(DimenResources.expandedIconMarginTop)
        )
    }

    val buttonLayoutParams: WindowManager.LayoutParams
        get() = getOrCreateHelper().layoutParams

    /**
     * Holds a start and an end value for each animated property; progress 0 gives the starts and
     * progress 1 gives the ends.
     */
    class ButtonPlacement(
        val contentX: IntRange,
        val contentY: IntRange,
        val contentSize: IntRange,
        val iconMarginTop: IntRange,
    ) {
        fun applyLayout(
            layoutParams: WindowManager.LayoutParams,
            button: FloatingActivityButton,
            animationProgress: Float,
        ) {
            layoutParams.x = interpolate(contentX, animationProgress)
            layoutParams.y = interpolate(contentY, animationProgress)
            val size = interpolate(contentSize, animationProgress)
            layoutParams.width = size
            layoutParams.height = size
            (button.tvCount.parent as? View)?.let { parent ->
                val margin = parent.layoutParams as? ViewGroup.MarginLayoutParams
                margin?.let {
                    it.topMargin = interpolate(iconMarginTop, animationProgress)
                    // Assigning the params again makes the view pick up the changed margin.
                    parent.layoutParams = it
                }
            }
        }

        fun interpolate(range: ClosedRange<Int>, progress: Float): Int {
            // The product is truncated toward zero: 900..800 at progress 0.5 gives 850, and 0..5
            // at 0.5 gives 2.
            return range.start + (range.endInclusive - range.start).times(progress).toInt()
        }
    }

    companion object {
        private fun dismissFloatingActivity(v: View): Boolean {
            // Returns true only when floating data could be built from the current activity; in
            // that case the data is also added to the manager.
            val data = FloatingWindowManager.createFloatingData(JiujiContextProvider.currentActivity)
            data?.apply { FloatingWindowManager.addData(this) }
            return data != null
        }

        /**
         * Show and hide updates both pass the animated fraction to updateButtonPosition. The hide
         * animator runs from 1 to 0, so the same placement plays backward.
         */
        private fun onHideAnimationUpdate(
            target: FloatingActivityButtonController,
            value: ValueAnimator
        ) {
            val animationProgress = value.animatedValue as Float
            target.updateButtonPosition(animationProgress)
        }

        private fun onShowAnimationUpdate(
            target: FloatingActivityButtonController,
            value: ValueAnimator
        ) {
            val animationProgress = value.animatedValue as Float
            target.updateButtonPosition(animationProgress)
        }

        /**
         * Runs when the tip dialog is dismissed and asks the manager to show the floating window
         * again.
         */
        private fun resetFloatingState(target: FloatingActivityButtonController) {
            target.clearFloatingState()
        }
    }

    fun onPressRelease() {
        // The tip dialog is closed on every release, before any animation starts.
        dismissTipDialog()
        if (FloatingWindowManager.isVisible()) {
            // Stops an unfinished expansion so its updates do not compete with the collapse.
            showAnimator?.cancel()
            (getOrCreateView().tag) as? ButtonPlacement ?: return
            // Built on the first collapse and reused after that.
            if (hideAnimator == null) {
                hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 100
                    addUpdateListener { value -> onHideAnimationUpdate(this@FloatingActivityButtonController, value) }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {}
                        override fun onAnimationEnd(p0: Animator) {
                            // Dragging comes back and the placement tag is cleared only when the
                            // collapse completes, not when it is cancelled.
                            getOrCreateHelper().setDraggable(true)
                            getOrCreateView().tag = null
                        }
                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                    })
                }
            }
            hideAnimator?.start()
        } else {
            // When the floating window is not visible there is nothing to shrink, so only dragging
            // is turned back on.
            getOrCreateHelper().setDraggable(true)
        }
    }

    fun onLongPress() {
        getOrCreateView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        // An unsupported page or a full list each show a toast and stop before any expansion or
        // tip.
        if (!FloatingActivityChecker.isSupported(JiujiContextProvider.currentActivity)) {
            ToastHelper.show(context.getString(ReasonDialog.unsupportedPage))
            return
        }
        // The list counts as full once its size reaches the value from getType(), so a size equal
        // to it is already refused.
        if (FloatingWindowManager.getDataList().size >= FloatingWindowManager.getType()) {
            ToastHelper.show(context.getString(ReasonDialog.floatingLimitReached))
            return
        }
        // An expansion that is already running is left alone, not restarted.
        if (showAnimator?.isRunning == true) return
        if (FloatingWindowManager.isVisible()) {
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 100
                    addUpdateListener { value -> onShowAnimationUpdate(this@FloatingActivityButtonController, value) }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                            // Dragging is turned off as the expansion begins, so the window does
                            // not move while it grows.
                            getOrCreateHelper().setDraggable(false)
                        }
                        override fun onAnimationEnd(p0: Animator) {}
                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                    })
                }
            }
            // The placement is computed from the current position and stored before the animator
            // starts, because every update reads it back from the tag.
            getOrCreateView().tag = computePlacement()
            showAnimator?.start()
        } else {
            // When the floating window is not visible, the button only stops dragging.
            getOrCreateHelper().setDraggable(false)
        }

        // Reached on both branches once the checks have passed.
        showAddedTip()
    }

    fun refresh(){
        dismiss()
    }

    /** 弹窗提示收藏特殊页面成功 */
    fun showAddedTip() {
        // With no current activity the whole call returns, so no dialog is created or stored. When
        // the dialog is dismissed, resetFloatingState shows the floating window again.
        dialog = LoadingDialog(
            JiujiContextProvider.currentActivity ?: return,
            FloatingWindowManager.getStartTime(),
            "继续长按加入",
            successText = "加入成功",
            onDismissListener = { resetFloatingState(this) }
        )
        dialog?.showInCenter()
    }
}
