/*
 * Search presenter for tree nodes that only supplies the tree_select_list layout.
 */
package treeselect

import selectres.R
import ui.treeselect.TreeNode

open class TreeSelectListDelegate<T : TreeNode<T>>(
    viewHelper: ListViewHelper<T>, dataHelper: TreeOperator<T>,
    dataProvider: () -> List<T>
) : SearchPresenter<T>(viewHelper, dataHelper, dataProvider) {
    val layoutId: Int = R.layout.tree_select_list
    override fun getLayoutResId(): Int {
        return layoutId
    }
}
