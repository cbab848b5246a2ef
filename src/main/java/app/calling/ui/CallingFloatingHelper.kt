/*
 * Shrinks the calling screen into a draggable floating button and grows it back.
 * collapseToFloating scales the activity's content view toward the button's position, then shows
 * the button, sets floatingShown and moves the task to the back; expandToApp reopens the calling
 * page, hides the button and scales the content back to full size around the same pivot.
 * floatingShown decides whether call states are drawn on the button, and on hang-up or failure the
 * button shows the ended text and clicks itself, which runs expandToApp. The button and its drag
 * helper are built lazily on first use.
 */
package app.calling.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.binding.CallingBinding
import app.core.OverlayPermissionHelper
import app.floating.view.DraggableHelper
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.call.calling.model.data.CallStateData
import com.soldalin.call.calling.view.widget.CallFloatingButton

data class CallingFloatingHelper(
    val context: AppCompatActivity,
    val binding: CallingBinding
) {
    private val window: Window get() = context.window
    private val tag = "floatingCall"
    private val service: OverlayPermissionHelper by lazy {
        OverlayPermissionHelper(context)
    }
    /**
     * Target size of the shrink in pixels; the height also centres the pivot on the button.
     */
    private val collapsedWidth = DensityUtils.dpToPx(60)
    private val collapsedHeight = DensityUtils.dpToPx(76)

    private val button by lazy {
        CallFloatingButton(context).apply {
            setOnClickListener {
                Logger2.info("点击了")
                // Every click, including the one showHungUp performs, restores the full screen.
                expandToApp()
            }
        }
    }

    private val helper: DraggableHelper by lazy {
        DraggableHelper(context, button, tag)
    }

    private var viewWidth = 0
    private var viewHeight = 0
    private var floatingShown = false

    fun onCallStateChanged(state: CallStateData) {
        if (state is CallStateData.OnCalling) {
            if (floatingShown) {
                button.setContent(state.smallerText)
            }
        } else if (state is CallStateData.OnCallingEnd) {
            showHungUp()
        } else if (state is CallStateData.OnCallFailure) {
            showHungUp()
        }
    }

    fun showHungUp() {
        runCatching {
            if (floatingShown) {
                button.setContent("已挂断")
                // Any exception from these calls is swallowed by runCatching.
                button.performClick()
            }
        }
    }


    fun hideHelper() {
        helper.setShowing(false)
    }

    fun expandToApp() {
        PageRouter.openUrl(context, "app/native/calling")
        val positionPair = helper.getPosition()
        binding.llCallingAnimator.visibility = View.GONE
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Animates from the current scale, so a half-finished collapse also grows back smoothly.
        val scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", contentView.scaleX, 1f)
        val scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", contentView.scaleY, 1f)
        // 缩放的中心点
        contentView.pivotX = positionPair.first.toFloat()
        // Example: status bar 72 px, button y 400 and collapsed height 228 px give pivotY 72 + 400
        // + 114 = 586, the same point collapseToFloating shrinks toward.
        contentView.pivotY =
            BarUtils.getStatusBarHeight().toFloat() + positionPair.second + collapsedHeight / 2
        // 同时执行缩放动画
        val animatorSet = AnimatorSet().apply {
            duration = 300
            playTogether(scaleX, scaleY)
            addListener(AnimationEndListener())
        }
        // 执行动画
        hideHelper()
        floatingShown = false
        animatorSet.start()
    }

    // 有悬浮窗权限时折叠为悬浮窗
    fun scheduleCollapse() {
        service.runIfOverlayGranted {
            collapseToFloating()
        }
    }

    fun collapseToFloating() {
        val positionPair = helper.getPosition()
        Logger2.info("positionPair:${positionPair}")
        binding.llCallingAnimator.visibility = View.VISIBLE
        // 获取根视图并执行动画
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        viewWidth = contentView.width
        viewHeight = contentView.height
        // 布局缩放动画
        val scaleX = ObjectAnimator.ofFloat(
            contentView, "scaleX", 1f, collapsedWidth.toFloat() / viewWidth
        )
        val scaleY = ObjectAnimator.ofFloat(
            contentView, "scaleY", 1f, collapsedHeight.toFloat() / viewHeight
        )
        // 缩放的中心点
        contentView.pivotX = positionPair.first.toFloat()
        contentView.pivotY =
            BarUtils.getStatusBarHeight().toFloat() + positionPair.second + collapsedHeight / 2
        // 同时执行缩放动画
        val animatorSet = AnimatorSet().apply {
            duration = 300
            playTogether(scaleX, scaleY)
        }
        // 给动画设置监听器，在动画完成后调用 moveTaskToBack(true)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                Logger2.info("view高度：" + viewHeight)
                Logger2.info("屏幕高度：" + ScreenUtils.getScreenHeight())
                // Runs only after the shrink completes: show the button, mark it shown, then send
                // the task to the background.
                helper.setShowing(true)
                floatingShown = true
                context.moveTaskToBack(true)
            }
        })
        // 执行动画并在完成后退到后台
        animatorSet.start()
    }

    class AnimationEndListener() : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
        }
    }
}
