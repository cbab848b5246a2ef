/*
 * Manages one overlay view in the window manager, with its saved state keyed by a tag. The window
 * params are built lazily on first read. They start as a non-focusable, transparent overlay
 * anchored at the top left, take a saved or default position clamped to the current bounds, and
 * then run the caller's config. Because of this, viewWidth, the margins, topInset and the defaults
 * must be set before layoutParams is first read. Showing adds the view and, when persistent, saves
 * a show flag; hiding removes the view and clears that flag only when the user did not hide it.
 */
package app.floating.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import androidx.core.content.ContextCompat
import app.cache.prefs.CacheFacade
import com.ch999.lib.view.floating.CheckPermissionFloatingViewHelper

open class FloatingViewHelper(
    context: Context,
    val floatingView: View,
    private val floatingTag: String,
    private var layoutParamsConfig: ((LayoutParams) -> Unit)?
) : CheckPermissionFloatingViewHelper(context), FloatingHelper {
    companion object {
        private const val KEY_PREFIX = "floating_view"
    }

    /**
     * Looked up once, on first use; when it is null, the safe calls to add and remove the view do
     * nothing.
     */
    val windowManager: WindowManager? by lazy {
        ContextCompat.getSystemService(
            context,
            WindowManager::class.java
        )
    }
    /**
     * Screen sizes are read once and are not updated afterwards.
     */
    val screenWidth: Int by lazy { context.resources.displayMetrics.widthPixels }

    private val screenHeight: Int by lazy {
        context.resources.displayMetrics.heightPixels
    }
    val layoutParams: LayoutParams by lazy {
        createLayoutParams()
    }

    /** 是否正在显示 */
    var isShown: Boolean = false
        private set

    /** 用户是否手动隐藏 */
    var isHiddenByUser: Boolean = false
        private set

    var leftMargin: Int = 0

    var rightMargin: Int = 0

    var topMargin: Int = 0

    var bottomMargin: Int = 0

    var viewWidth: Int = 0

    var topInset: Int = 0

    var persistent: Boolean = false

    var defaultX: Int = 0

    var defaultY: Int = 0
    /**
     * The largest x that keeps the view and its right margin on screen: 1080 - 150 - 30 gives 900.
     */
    val maxX: Int get() = screenWidth - viewWidth - rightMargin
    /**
     * The largest y, measured with topInset rather than with the view's height.
     */
    val maxY: Int get() = screenHeight - topInset - bottomMargin

    val minX: Int get() = leftMargin

    open fun createLayoutParams(): LayoutParams {
        return LayoutParams().apply {
            width = LayoutParams.WRAP_CONTENT
            height = LayoutParams.WRAP_CONTENT
            // Not focusable, so key input keeps going to the window below.
            flags = LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.TRANSPARENT
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                LayoutParams.TYPE_SYSTEM_ALERT
            }
            // Top-left gravity makes x and y plain offsets from the top-left corner of the screen.
            gravity = Gravity.START or Gravity.TOP

        }.apply { applySavedPosition(this) }.also { params ->
            layoutParamsConfig?.let { config -> config(params) }
        }
    }

    /**
     * A read of 0 for both keys selects the defaults, so a position saved at exactly 0,0 cannot be
     * told apart from no saved position.
     */
    fun applySavedPosition(lp: LayoutParams) {
        val x = CacheFacade.getInt(getXKey())
        val y = CacheFacade.getInt(getYKey())
        if (x == 0 && y == 0) {
            clampPosition(lp, defaultX, defaultY)
        } else {
            clampPosition(lp, x, y)
        }
    }

    fun clampPosition(lp: LayoutParams, x: Int, y: Int) {
        // coerceIn throws when its minimum is above its maximum, so the bounds need maxX of at
        // least leftMargin and maxY of at least topMargin.
        lp.x = x.coerceIn(minX, maxX)
        lp.y = y.coerceIn(topMargin, maxY)
    }

    /**
     * Returns the saved values, falling back to the defaults, without clamping them.
     */
    fun getPosition(): Pair<Int, Int> {
        val x = CacheFacade.getInt(getXKey(), defaultX)
        val y = CacheFacade.getInt(getYKey(), defaultY)
        return Pair(x, y)
    }

    /**
     * Saves whatever x and y the shared params hold when it is called.
     */
    fun savePosition() {
        CacheFacade.putInt(getXKey(), layoutParams.x)
        CacheFacade.putInt(getYKey(), layoutParams.y)
    }

    override fun showFloatingView() = doShowFloatingView()

    // A dismissed window clears its persisted show flag; a hidden one keeps it.
    override fun dismiss() = doHideFloatingView(false)

    override fun setShowing(showing: Boolean) {
        // Showing goes through the permission check; hiding here counts as a user action and keeps
        // the saved show flag.
        if (showing) doCheckPermission() else doHideFloatingView(true)
    }

    fun getShowKey(): String {
        return "${KEY_PREFIX}_show_$floatingTag"
    }

    fun getXKey(): String {
        return "${KEY_PREFIX}_x_$floatingTag"
    }

    fun getYKey(): String {
        return "${KEY_PREFIX}_y_$floatingTag"
    }

    fun doShowFloatingView() {
        if (!isShown) {
            try {
                // Add failures are swallowed; isShown stays false, so another show call
                // tries again.
                windowManager?.addView(floatingView, layoutParams)
            } catch (_: Exception) {
                return
            }
            isShown = true
            isHiddenByUser = false
            if (persistent) {
                CacheFacade.putBoolean(getShowKey(), true)
            }
        }
    }

    /**
     * true marks the hide as done by the user and keeps the show flag. Errors while removing the
     * view are ignored, and the state is reset either way.
     */
    fun doHideFloatingView(receiverUserAction: Boolean) {
        if (isShown) {
            try {
                windowManager?.removeView(floatingView)
            } catch (_: Exception) {
            }
            isShown = false
            isHiddenByUser = receiverUserAction
            if (!receiverUserAction && persistent) {
                CacheFacade.clearPreference(getShowKey())
            }
        }
    }

    /**
     * The permission check is skipped when the view is already shown.
     */
    fun doCheckPermission() {
        if (!isShown) {
            checkPermission()
        }
    }
}
