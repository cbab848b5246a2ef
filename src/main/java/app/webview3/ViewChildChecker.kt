package app.webview3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * A policy for deciding whether a child view is detached from its parent.
 */
open class ViewChildChecker {

    /**
     * Returns true if the [child] is the [parent] itself or is not a direct child of the [parent].
     * Returns false when either view is null.
     */
    open fun isChildDetached(parent: ViewGroup?, child: View?, rectangle: Rect?, immediate: Boolean): Boolean {
        if (parent == null || child == null) return false
        // A view counts as detached from itself. indexOfChild gives -1 for anything that is not a
        // direct child, including grandchildren.
        return parent == child || parent.indexOfChild(child) == -1
    }
}
