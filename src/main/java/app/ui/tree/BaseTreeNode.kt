/*
 * Holds the shared tree-node state, with every flag starting false at level zero, and lets one
 * node take over another node's state.
 */
package app.ui.tree

abstract class BaseTreeNode<Self : BaseTreeNode<Self>>: TreeNode<Self> {
    override var parent: Self? = null
    override var selected: Boolean = false
    override var indeterminate: Boolean = false
    override var expand: Boolean = false
    override var expandAll: Boolean = false
    override var currentItem: Boolean = false
    override var level: Int = 0

    /**
     * Copies the flags and level but not parent, so the receiving node keeps its own place in the
     * tree.
     */
    open fun copyFrom(source: Self) {
        selected = source.selected
        indeterminate = source.indeterminate
        expand = source.expand
        expandAll = source.expandAll
        currentItem = source.currentItem
        level = source.level
    }
}
