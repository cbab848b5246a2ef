/*
 * Keeps parent check states in a forest of ScreenTreeData consistent with their children.
 * syncSelection first sets parent links and then walks the trees in preorder; each selected node
 * triggers a re-evaluation of its ancestors from the nearest one upward. linkParents must run
 * first, because the upward walk follows parent.
 */
package report

import com.ch999.report.function.commonreport.model.data.ScreenTreeData

/**
 * 多树结构选择同步器
 *
 * 作用：同步树形结构中的层级选择状态
 *
 * 规则：
 * 1. 子节点全部选中 → 父节点选中
 * 2. 子节点未全部选中 → 父节点取消选中（递归向上）
 *
 * 使用：只需调用 syncSelection(rootList)
 */
class ScreenTreeHelper {
    /**
     * 同步整个多树结构的选择状态
     *
     * 先给所有节点设置 parent
     */
    fun syncSelection(list: List<ScreenTreeData>?) {
        // 先给所有节点设置 parent
        linkParents(list)

        // 按规则自底向上同步选择状态
        updateParentsOfSelected(list)
    }

    /**
     * 为所有节点设置 parent
     */
    fun linkParents(list: List<ScreenTreeData>?) {
        list?.forEach { item ->
            val tree = item.tree
            // Leaves and root nodes keep whatever parent value they already had.
            if (!tree.isNullOrEmpty()) {
                tree.forEach { it.parent = item }
                linkParents(tree)
            }
        }
    }

    /**
     * 对当前节点及其祖先依次执行 action
     */
    fun ScreenTreeData.forEachAncestor(action: (ScreenTreeData) -> Unit) {
        // The walk starts with the receiver itself, then climbs until parent is null.
        var current: ScreenTreeData? = this
        while (current != null) {
            action(current)
            current = current.parent
        }
    }

    /**
     * 从当前节点递归向上，直到根，
     * 子节点全部选中 → 父节点选中；
     * 子节点未全部选中 → 父节点取消
     */
    fun ScreenTreeData.updateAncestors() {
        // Nearer ancestors are refreshed first, so each level sees its children's updated state.
        forEachAncestor { it.refreshSelection() }
    }

    /**
     * 根据子节点是否全部选中，更新自身状态
     */
    private fun ScreenTreeData.refreshSelection() {
        val total = tree?.size ?: 0
        // A node with no children keeps its own selected value.
        if (total == 0) return

        val checked = tree?.count { it.selected } ?: 0
        // Example: with 2 of 3 children selected, selected becomes false; with all 3 selected, it
        // becomes true.
        selected = total == checked
    }

    /**
     * 先序遍历：节点被选中时，向上更新其祖先；
     * 否则继续在其子树中寻找被选中的节点
     */
    fun updateParentsOfSelected(list: List<ScreenTreeData>?) {
        list?.forEach { item ->
            if (item.selected) {
                // The refresh starts at the parent, and this node's subtree is not walked further.
                item.parent?.updateAncestors()
            } else {
                updateParentsOfSelected(item.tree)
            }
        }
    }
}
