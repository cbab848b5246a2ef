/*
 * Infers soft-keyboard visibility from global layout passes of one view. An upward shift of the
 * view's top on screen means the keyboard was shown, and a later growth in its height means it was
 * hidden. Each transition is reported once. attachTo registers the listener and does nothing for a
 * null view.
 */
package chat.mention

import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val view: View,
    private val onKeyboardVisibleChanged: (isVisible: Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    
    private val location = IntArray(2)
    /**
     * Zero means there is no baseline yet, so the first layout pass only records the top.
     */
    private var prevWindowTop = 0
    private var keyboardVisible = false
    private var visibleHeight = 0

    override fun onGlobalLayout() {
        if (keyboardVisible) {
            val currentHeight = view.height
            // For example, a height of 800 recorded at show time followed by 1200 reports the
            // keyboard as hidden.
            if (visibleHeight != 0 && visibleHeight != currentHeight && currentHeight > visibleHeight) {
                // Detected the keyboard being hidden (height increased)
                keyboardVisible = false
                onKeyboardVisibleChanged(false)
            }
            visibleHeight = currentHeight
        } else {
            view.getLocationOnScreen(location)
            val top = location[1]
            // For example, a top of 400 followed by 150 reports the keyboard as shown.
            if (prevWindowTop != 0 && prevWindowTop != top && top < prevWindowTop) {
                // Detected keyboard display (top position moved up)
                keyboardVisible = true
                visibleHeight = view.height // Record height at moment keyboard is shown
                onKeyboardVisibleChanged(true)
            }
            prevWindowTop = top
        }
    }

    companion object {
        fun attachTo(
            contentView: View?,
            onKeyboardVisibleChanged: (isVisible: Boolean) -> Unit
        ) {
            val view = contentView ?: return
            view.viewTreeObserver?.addOnGlobalLayoutListener(
                KeyboardVisibilityListener(view, onKeyboardVisibleChanged)
            )
        }
    }
}
