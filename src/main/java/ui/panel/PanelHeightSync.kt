/*
 * Copies panelHeight into this panel view's layout params when that view reported the change and
 * its previous height was zero.
 */
package ui.panel

import android.view.View
import keyboard.PanelInterface

fun PanelInterface.syncPanelHeight(changedView: View, originalHeight: Int) {
    if (this as? View !== changedView) return
    if (originalHeight != 0) return

    val layoutParams = (this as View).layoutParams ?: return
    // Equal heights skip the reassignment, which would otherwise request a needless layout pass.
    if (layoutParams.height == panelHeight) return

    layoutParams.height = panelHeight
    (this as View).layoutParams = layoutParams
}
