/*
 * Hosts a FloatingActivityLayout as a full-screen floating window that cannot be dragged. Its
 * maximum content height and item count come from FloatingWindowManager, and its context is the
 * current activity when there is one.
 */
package app.floating.view

import android.content.Context
import android.view.WindowManager
import app.keyboard.KeyboardHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.floating.FloatingActivityLayout
import floatwindow.FloatingWindowManager

class FloatingActivityDelegate : TaggedFloatingDelegate<FloatingActivityLayout>(
    "FloatingActivityLayout"
) {
    override val context: Context
        get() = JiujiContextProvider.currentActivity ?: super.context

    override fun onCreateLayoutParams(params: WindowManager.LayoutParams) {
        super.onCreateLayoutParams(params)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Plain assignment replaces any flags set earlier, leaving only FLAG_NOT_TOUCH_MODAL.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    }

    override fun createView(): FloatingActivityLayout {
        val layout = FloatingActivityLayout(context)
        // The layout plays its dismiss animation before hide, which also drops the cached view and
        // helper.
        layout.onDismiss = {
            layout.dismissWithAnimation { hide() }
        }
        // The screen height times the getAlpha factor, e.g. 2000 pixels × 0.5 gives 1000.
        layout.maxContentHeight = (layout.context.resources.displayMetrics.heightPixels * FloatingWindowManager.getAlpha()).toInt()
        layout.maxShowItemCount = FloatingWindowManager.getPriority()
        return layout
    }

    override fun configureHelper(helper: DraggableHelper) {
        super.configureHelper(helper)
        // With dragging off, onTouch returns false, so touches reach the layout itself.
        helper.draggable = false
    }

    fun hide() {
        setVisible(false)
    }

    fun isShowing(): Boolean {
        return helper?.isShown ?: false
    }

    fun reset() {
        KeyboardHelper.hideKeyboard(JiujiContextProvider.currentActivity)
        dismiss()
        // startShow runs only if a view is still cached after dismiss.
        view?.startShow()
    }
}
