package treeselect

import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * The tree operations all come from TreeOperator's own implementations; this class only hands
 * them the config, so they can reach it through this object.
 */
open class TreeSelectDelegate<T : TreeNode<T>>(private val params: TreeSelectConfig2?) :
    TreeOperator<T> {
    override val config: TreeSelectConfig2?
        get() = params
}
