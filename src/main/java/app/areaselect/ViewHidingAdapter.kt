/*
 * Wraps the screen view binder so that its list view is set to GONE after the content or all items
 * are shown.
 */
package app.areaselect

import android.view.View
import app.select.TreeSelectHost
import treeselect.ScreenViewBinder
import ui.treeselect.TreeNode

class ViewHidingAdapter<T : TreeNode<T>> (controller: TreeSelectHost<T>) : ScreenViewBinder<T>(controller) {
    override fun showContent() {
        super.showContent()
        getListView().visibility = View.GONE
    }

    override fun showAllItems() {
        super.showAllItems()
        getListView().visibility = View.GONE
    }
}
