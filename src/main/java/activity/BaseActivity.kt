/*
 * Base for app activities that bundles shared screen behaviour: orientation setup in onCreate,
 * fast-tap filtering in dispatchTouchEvent, a fixed font scale in getResources, and status bar
 * setup plus resume hooks in onResume. Subclasses tune it by overriding the open is* flags, which
 * are read on each call and not cached.
 */
package activity

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.view.MotionEvent
import android.widget.FrameLayout
import app.touch.TouchDispatcher
import app.util5.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import androidx.appcompat.app.AppCompatActivity

/**
 * 基础 Activity
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Backs isGuardFastTap; while it is false, a quick second touch-down is swallowed.
     */
    private var guardFastTap: Boolean = false

    /** 沉浸式状态栏 */
    open fun isImmersiveStatusBar(): Boolean = true

    /** 深色状态栏 */
    open fun isDarkStatusBar(): Boolean = false

    /** 传感器方向 */
    open fun isSensorOrientation(): Boolean = true

    /** 保护快速点击 */
    open fun isGuardFastTap(): Boolean = guardFastTap

    /**
     * Set on the first onResume so that onFirstResume runs once per instance.
     */
    private var firstResume = false

    /**
     * Time of the last touch-down; it starts at 0, so the first tap never counts as fast.
     */
    private var lastTouchTime = 0L

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        ActivityUtils.fixOrientation(this)
        super.onCreate(savedInstanceState)
        // This call goes through the setRequestedOrientation override below, so it is dropped when
        // ActivityUtils reports the orientation as fixed.
        if (isSensorOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (!ActivityUtils.isOrientationFixed(this)) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    /**
     * 是否快速点击
     */
    private fun isFastTap(): Boolean {
        // Example: downs at 1000 ms and 1250 ms give 250, so the second is fast; the time is
        // stored even for fast taps, so in a run of taps each one within 300 ms of the last counts
        // as fast.
        val now = System.currentTimeMillis()
        val time = now - lastTouchTime
        lastTouchTime = now
        return time <= 300
    }

    /**
     * 重写屏幕触摸滑动事件分发
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The listener sees every event, including downs that are swallowed below.
        if (ev != null) TouchDispatcher.listener?.onActivityDispatchTouchEvent(this, ev)
        // isFastTap runs only for ACTION_DOWN because of the short-circuit; returning true marks
        // the down as handled without passing it to any view.
        if (ev?.action == MotionEvent.ACTION_DOWN && isFastTap() && !isGuardFastTap()) {
            return true
        } else {
            // An exception from normal dispatch is caught and reported as unhandled.
            return try {
                super.dispatchTouchEvent(ev)
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        res?.apply {
            // Forcing fontScale to 1 makes text ignore the system font size; the check means
            // updateConfiguration runs only while the scale still differs.
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                updateConfiguration(configuration, displayMetrics)
            }
        }
        return res
    }

    /**
     * 第一次显示
     */
    open fun onFirstResume() {

    }

    /**
     * 页面显示
     */
    open fun onPageResumed() {

    }

    override fun onResume() {
        super.onResume()

        // On the first resume, onFirstResume runs before onPageResumed.
        if (!firstResume) {
            firstResume = true
            onFirstResume()
        }

        onPageResumed()

        // Runs on every resume and applies the margin to the first child of the content view.
        if (isImmersiveStatusBar()) {
            BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
            BarUtils.setStatusBarColor(this, -1)
            BarUtils.setStatusBarLightMode(this, !isDarkStatusBar())
        }
    }
}
