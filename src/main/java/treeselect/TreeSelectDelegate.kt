package treeselect

import androidx.recyclerview.widget.RecyclerView
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * Every override forwards to the matching TreeOperator helper and passes this, so the helpers can
 * reach the config and the other operations through this object.
 */
open class TreeSelectDelegate<T : TreeNode<T>>(private val params: TreeSelectConfig2) :
    TreeOperator<T> {
    override fun getConfig(): TreeSelectConfig2 {
        return params
    }

    override fun copyNodes(nodes: List<T>): List<T> {
        return TreeOperator.getCollectableNodes(this, nodes)
    }

    override fun setChildrenChecked(nodes: List<T>, checked: Boolean) {
        TreeOperator.setAllChecked(this, nodes, checked)
    }

    /**
     * Matches are appended to output rather than returned.
     */
    override fun collectActivatedChildren(children: List<T>, output: MutableList<T>) {
        TreeOperator.collectActivatedChildren(this, children, output)
    }

    /**
     * Forwards nodes, id and level unchanged to initTreeLevels.
     */
    override fun initTraversalData(nodes: List<T>, id: T, level: Int) {
        TreeOperator.initTreeLevels(this, nodes, id, level)
    }

    override fun filterByPredicate(nodes: List<T>, predicate: (T) -> Boolean): List<T> {
        return TreeOperator.filterNodes(this, nodes, predicate)
    }

    override fun setActivatedPosition(
        list: List<T>,
        activatedPosition: Int,
        treeAdapter: RecyclerView.Adapter<*>
    ) {
        TreeOperator.setActivatedPosition(this, list, activatedPosition, treeAdapter)
    }

    override fun updateParentCheck(node: T) {
        TreeOperator.updateParentCheckChain(this, node)
    }

    override fun syncCheckedTree(nodes: List<T>) {
        TreeOperator.syncCheckedTree(this, nodes)
    }

    override fun syncSelection(nodes: List<T>, targetNodes: List<T>) {
        TreeOperator.syncSelection(this, nodes, targetNodes)
    }

    override fun addVisibleNodes(result: MutableList<T>, node: T) {
        TreeOperator.addVisibleNodes(this, result, node)
    }

    override fun setChildrenExpanded(nodes: List<T>, expanded: Boolean) {
        TreeOperator.setAllExpanded(this, nodes, expanded)
    }
}
