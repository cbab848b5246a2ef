package app.util4

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Full-screen pages do not resize for the soft keyboard: this keeps the content view's height at
 * the visible part of the window, and tells [onSize] the root's width and height on each layout.
 */
object KeyboardAdjuster {
    fun attach(activity: Activity, onSize: (width: Int, height: Int) -> Unit) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        val child: View = content.getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val root = child.rootView
            onSize(root.width, root.height)
            val visible = Rect().also { child.getWindowVisibleDisplayFrame(it) }.height()
            if (visible > 0 && visible != lastHeight) {
                lastHeight = visible
                child.layoutParams.height = if (root.height - visible > root.height / 4) visible else -1
                child.requestLayout()
            }
        }
    }
}
