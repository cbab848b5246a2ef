/*
 * Maintains a tree of TreeNode values in place. It works out the final selection, builds the
 * visible rows, links parent and child check state, and tracks which left-column entry is
 * activated. Almost every default method walks the tree through the companion's recursive
 * traversals: pre-order forEachNode, pruning forEachNodeWhile, post-order forEachPostOrder and the
 * parent chain in forEachAncestor. The implementer supplies config. A null config means linked
 * mode, no closed-store filtering, no result type and collapse respected. Methods that climb
 * parents, such as updateParentCheck and the upward step of syncCheckedTree, depend on the parent
 * links that traversalInitData sets, so it must run first.
 */
package treeselect

import androidx.recyclerview.widget.RecyclerView
import tree.selection.TreeSelectConfig2
import tree.selection.isIndependentParentSelectionEnabled
import ui.treeselect.TreeNode

// ========== 树形选择操作接口 ==========
interface TreeOperator<T : TreeNode<T>> {

    /**
     * 树形选择配置
     */
    val config: TreeSelectConfig2?

    /**
     * 判断节点是否因闭店而隐藏：
     * 节点自身闭店，或（非独立父子模式下）其子树全部闭店
     */
    private fun isNodeHidden(node: T): Boolean {
        // A closed node is always hidden. An open node is hidden only in linked mode when its
        // whole subtree is closed. For example, an open parent whose two children are both closed
        // is hidden in linked mode but shown in independent mode.
        if (!node.isClosed) {
            if (config?.isIndependentParentSelectionEnabled == true || !isSubtreeClosed(node)) {
                return false
            }
        }
        return true
    }

    /**
     * 遍历节点，根据配置条件收集可用于最终选择的节点列表
     *
     * 遍历策略：
     * - 闭店不可见时，跳过隐藏的闭店节点（独立父子模式下仍继续遍历其子树）
     * - 独立父子模式：遍历所有节点，收集已选中且允许收集的节点
     * - treeSelectResultType == 1：收集允许收集的叶子节点
     * - treeSelectResultType == 2：收集允许收集的节点，命中后不再遍历其子树
     * - 其他：收集所有允许收集的节点
     *
     * @param data 根节点列表
     * @return 满足条件的节点列表
     */
    fun getCollectableNodes(data: List<T>): List<T> {
        val f = ArrayList<T>()
        val isIndependentParentSelection = config?.isIndependentParentSelectionEnabled == true
        // The result type is compared with the literals 1 and 2, so a null config or a null value
        // falls through to the collect-everything branch.
        val treeSelectResultType = config?.treeSelectResultType

        forEachNodeWhile(data) {
            if (config?.isClosedStoreVisible == false && isNodeHidden(it)) {
                // In independent mode a hidden node is left out, but its children are still walked
                // and can be collected. In linked mode the whole subtree is pruned.
                return@forEachNodeWhile !isIndependentParentSelection
            }

            return@forEachNodeWhile when {
                isIndependentParentSelection -> {
                    if (it.isChecked && it.isCollectable) {
                        f.add(it)
                    }
                    // 继续遍历子树
                    true
                }
                treeSelectResultType == 1 -> {
                    // Result type 1 collects leaves only; collectable parents are skipped but still
                    // walked.
                    if (!it.hasChildren && it.isCollectable) {
                        f.add(it)
                    }
                    true
                }
                treeSelectResultType == 2 -> {
                    if (it.isCollectable) {
                        // With result type 2, collecting a node excludes all of its descendants.
                        f.add(it)
                        // 命中后不再遍历其子树
                        false
                    } else {
                        true
                    }
                }
                else -> {
                    if (it.isCollectable) {
                        f.add(it)
                    }
                    // 继续遍历子树
                    true
                }
            }
        }
        return f
    }

    /**
     * 遍历整棵树，收集满足条件且未因闭店隐藏的节点
     *
     * @param data 根节点列表
     * @param predicate 过滤条件
     */
    fun filterNodes(data: List<T>, predicate: (T) -> Boolean): List<T> {
        val f = ArrayList<T>()
        forEachNode(data) {
            // Hidden nodes are filtered only when isClosedStoreVisible is exactly false. Unlike
            // getCollectableNodes, the walk still enters a hidden node's children, so an open
            // descendant with an open subtree can be returned even though its parent was dropped.
            val condition =
                (!(config?.isClosedStoreVisible == false) || !isNodeHidden(it)) && predicate(it)
            if (condition) {
                f.add(it)
            }
        }
        return f
    }

    /**
     * 初始化树的层级关系
     * 递归设置每个节点的 level 和 parent 引用
     *
     * @param list 节点列表
     * @param parent 父节点（用于递归）
     * @param level 当前层级
     */
    fun traversalInitData(
        list: List<T>?,
        parent: T? = null,
        level: Int = 1
    ) {
        // Roots get level 1 and a null parent, and each child gets its parent's level plus one. A
        // null list does nothing.
        list?.forEach {
            it.level = level
            it.parent = parent
            traversalInitData(it.children, it, level + 1)
        }
    }

    /**
     * 根据子节点状态更新节点的选中或半选状态
     */
    private fun updateCheckState(node: T) {
        // A leaf is left unchanged. This method can only set isChecked to true, never to false.
        // For example, with 3 children of which 1 is checked, isIndeterminate becomes true and
        // isChecked keeps its old value.
        val childrenCount = node.childrenCount
        if (childrenCount == 0) {
            return
        }
        if (childrenCount == node.checkedChildrenCount) {
            node.isChecked = true
        } else {
            node.isIndeterminate = node.children?.any {
                it.isChecked || it.isIndeterminate
            } ?: false
        }
    }

    /**
     * 更新节点自身及其所有祖先节点的选中状态（向上递归更新）
     */
    fun updateParentCheck(node: T?) {
        // The walk starts at the given node itself, not at its parent, and follows parent links up
        // to the root. A null node does nothing.
        forEachAncestor(node) {
            updateCheckState(it)
        }
    }

    /**
     * 设置所有节点的选中状态（遍历整棵树）
     */
    fun setAllChecked(children: List<T>?, checked: Boolean) {
        forEachNode(children) {
            it.isChecked = checked
        }
    }

    /**
     * 设置所有节点的展开状态（遍历整棵树）
     */
    fun setAllExpanded(children: List<T>?, expand: Boolean) {
        forEachNode(children) {
            it.isExpand = expand
        }
    }

    /**
     * 同步选中状态（按后序遍历，根据真相源重建父子联动）
     * @param allData 所有节点数据
     * @param selectedData 真实选中的节点列表（真相源）
     */
    fun syncSelection(allData: List<T>, selectedData: List<T>) {
        // Membership is tested by identity (===), so copies made by copyNodes never match the
        // originals. Post-order lets each parent recompute from children that are already settled.
        // A parent missing from selectedData still becomes checked when all of its children are.
        // Each node scans selectedData once, so the cost grows with tree size times selection
        // size.
        allData.forEachPostOrder { child ->
            child.isChecked = selectedData.any { it === child }
            if (!child.isChecked) {
                updateCheckState(child)
            }
        }
    }

    /**
     * 同步选中树：已选中节点的子节点全部选中并更新父节点，
     * 未选中节点继续处理其子节点；独立父子模式下不处理
     *
     * @param list 节点列表
     */
    fun syncCheckedTree(list: List<T>?) {
        if (config?.isIndependentParentSelectionEnabled == true) {
            return
        }
        // The walk descends only into unchecked nodes. Below a checked node, setAllChecked already
        // covers the whole subtree.
        list?.forEach {
            if (it.isChecked) {
                // With isDisableSelectLinkage true, a checked node's state is not pushed down to its children
                // or up to its ancestors.
                if (config?.isDisableSelectLinkage != true) {
                    setAllChecked(it.children, true)
                    updateParentCheck(it.parent)
                }
            } else {
                syncCheckedTree(it.children)
            }
        }
    }

    /**
     * 添加可见节点到列表（跳过 hideView 节点，递归收集已展开的子节点）
     */
    fun addVisibleNodes(data: MutableList<T>, node: T?) {
        if (node == null) return

        // Because it returns before the recursion, hideView hides the node together with its whole
        // subtree.
        if (node.hideView) return

        if ((config?.isClosedStoreVisible == false) && isNodeHidden(node)) return
        data.add(node)
        // A treeSelectType of exactly 1 makes collapsed nodes still show their children. A null
        // config or count does not.
        if (!node.isExpand && config?.treeSelectType?.equals(1) != true) return
        node.children?.forEach { addVisibleNodes(data, it) }
    }

    /**
     * 递归收集可见节点（不检查 hideView）
     */
    private fun collectVisibleNodes(list: MutableList<T>, node: T?) {
        if (node == null) return

        // This follows the same rules as addVisibleNodes, except that hideView is ignored. The
        // right-hand list therefore still shows nodes that the left-hand list hides.
        if ((config?.isClosedStoreVisible == false) && isNodeHidden(node)) return

        list.add(node)
        if (!node.isExpand && config?.treeSelectType?.equals(1) != true) return
        node.children?.forEach { collectVisibleNodes(list, it) }
    }

    /**
     * 用左侧激活节点的可见子节点重建右侧列表
     *
     * @param leftData 左侧节点列表
     * @param rightData 右侧节点列表（会被清空后重新填充）
     */
    fun updateRightData(leftData: List<T>, rightData: MutableList<T>) {
        // rightData is cleared first in every case. When no node is activated the index is -1,
        // getOrNull returns null, and the list stays empty.
        val index = leftData.indexOfFirst { it.isActivated }
        rightData.clear()
        leftData.getOrNull(index)?.children?.forEach {
            collectVisibleNodes(rightData, it)
        }
    }

    /**
     * 只激活指定位置的节点，并通知状态有变化的条目刷新
     */
    fun setActivatedPosition(
        data: List<T>,
        position: Int,
        adapter: RecyclerView.Adapter<*>
    ) {
        var index = 0
        data.forEach {
            val old = it.isActivated
            // index is increased inside the comparison, so after this line it is one past the
            // current item, which is why index - 1 is notified. Only rows whose state changed are
            // refreshed: moving from 2 to 4 refreshes 2 and 4. A position outside the list
            // deactivates every item.
            it.isActivated = index++ == position
            if (old != it.isActivated) {
                adapter.notifyItemChanged(index - 1)
            }
        }
    }

    // ========== 静态工具方法（TreeUtils）==========
    companion object TreeUtils {
        /**
         * 遍历所有节点（先序遍历整棵树，包括子树）
         *
         * @param roots 根节点列表
         * @param block 对每个节点执行的操作
         */
        fun <T : TreeNode<T>> forEachNode(
            roots: List<T>?,
            block: (T) -> Unit
        ) {
            // Each parent is visited before its children. The recursion depth equals the tree
            // depth.
            roots?.forEach { node ->
                block(node)
                forEachNode(node.children, block)
            }
        }

        /**
         * 条件遍历所有节点（可控制是否继续遍历子树）
         *
         * @param roots 根节点列表
         * @param block 对每个节点执行操作，返回 true 继续遍历子树，false 跳过子树
         */
        fun <T : TreeNode<T>> forEachNodeWhile(
            roots: List<T>?,
            block: (T) -> Boolean
        ) {
            roots?.forEach { node ->
                if (block(node)) {
                    forEachNodeWhile(node.children, block)
                }
            }
        }

        /**
         * 重置所有节点状态（清空选中和激活状态）
         *
         * @param roots 根节点列表
         */
        fun <T : TreeNode<T>> resetNodes(roots: List<T>?) {
            // All nodes lose their checked and activated flags. reset() then runs on the first
            // root alone. Indeterminate and expanded flags are not touched here.
            forEachNode(roots) {
                it.isChecked = false
                it.isActivated = false
            }

            // 只重置第一个元素
            roots?.firstOrNull()?.reset()
        }

        /**
         * 统计已选中且允许收集的节点数量
         *
         * @param roots 根节点列表
         * @return 已选中且允许收集的节点总数
         */
        fun <T : TreeNode<T>> countCheckedCollectable(roots: List<T>?): Int {
            var count = 0
            forEachNode(roots) { item ->
                if (item.isChecked && item.isCollectable) {
                    count++
                }
            }
            return count
        }

        /**
         * 计算整棵树的选中状态
         *
         * @param roots 根节点列表
         * @return 0=未选中, 1=全选, 2=半选
         */
        fun <T : TreeNode<T>> getCheckState(roots: List<T>?): Int {
            // Parents and leaves both count. An empty or null tree matches 0 before total, so it
            // returns 0. With 5 nodes, 5 checked gives 1 and 3 checked gives 2.
            var total = 0
            var checked = 0

            forEachNode(roots) { item ->
                total++
                if (item.isChecked) {
                    checked++
                }
            }
            return when (checked) {
                0 -> 0        // 未选中
                total -> 1    // 全选
                else -> 2     // 半选
            }
        }

        /**
         * 深度复制整棵树（包括所有嵌套关系），复制失败的节点会被跳过
         *
         * 重要：复制后需要重新构建父子引用关系
         *
         * @param roots 根节点列表
         * @return 复制后的节点列表
         */
        fun <T : TreeNode<T>> copyNodes(roots: List<T>?): List<T> {
            // Null roots give an empty list. The copies keep no parent or level values, so
            // traversalInitData is the usual way to rebuild them.
            return roots?.mapNotNull { copyNode(it) } ?: mutableListOf()
        }

        /**
         * 内部方法：递归复制整棵树，保持层级关系
         */
        private fun <T : TreeNode<T>> copyNode(node: T): T? {
            // A node whose copy() returns null is dropped together with its whole subtree. Each
            // copy gets a freshly built children list, so it never shares child lists with the
            // source. A null children value stays null.
            val newNode = node.copy() ?: return null

            val children = node.children
            newNode.children = children?.map {
                copyNode(it)
            }?.filterNotNull()?.toMutableList()

            return newNode
        }

        /**
         * 第一个元素是否为 TreeNode 且处于全选区域
         */
        fun <T> List<T>?.isFirstNodeSelectAllArea(): Boolean {
            // These four helpers treat flags on the first element as flags for the whole list. An
            // empty list or a non-TreeNode first element reads as false, and writes to it are
            // ignored.
            val node = this?.firstOrNull() as? TreeNode<*>
            return node?.isSelectAllArea == true
        }

        fun <T : TreeNode<T>> List<T>?.setSelectAllArea(selectAll: Boolean) {
            val node = this?.firstOrNull() as? TreeNode<*>
            node?.isSelectAllArea = selectAll
        }

        fun <T> List<T>?.isFirstNodeClosedStoreVisible(): Boolean {
            val node = this?.firstOrNull() as? TreeNode<*>
            return node?.isClosedStoreVisible == true
        }

        fun <T : TreeNode<T>> List<T>?.setClosedStoreVisible(visible: Boolean) {
            val node = this?.firstOrNull() as? TreeNode<*>
            node?.isClosedStoreVisible = visible
        }

        /**
         * 所有数据均为一层结构（没有任何节点带子节点），如品牌
         */
        fun <T> isAllDataFlat(allData: List<T>?): Boolean {
            // A null or empty list counts as flat, and elements that are not TreeNode count as
            // childless.
            return allData.orEmpty().all { ((it as? TreeNode<*>)?.childrenCount ?: 0) == 0 }
        }

        /**
         * 整棵树都在选择范围内（全区）：由首节点的全选区域标记决定
         */
        fun <T> isAllDataTree(allData: List<T>?): Boolean {
            return allData.isFirstNodeSelectAllArea()
        }

        /**
         * 是否所有元素均为已选中的 TreeNode（列表为 null 时返回 false）
         */
        fun <T> List<T>?.isAllChecked(): Boolean {
            // A null list gives false, but an empty list gives true because all() holds for no
            // elements. Any element that is not a TreeNode makes the result false.
            return this?.all { (it as? TreeNode<*>)?.isChecked ?: false } ?: false
        }

        /**
         * 过滤出自身未闭店，且（保留非闭店父节点时）或子树并非全部闭店的节点列表
         *
         * @param data 根节点列表
         * @param keepNonClosedParent true=保留所有未闭店节点，false=同时过滤子树全部闭店的节点
         * @return 过滤后的节点列表
         */
        fun <T : TreeNode<T>> filterOpenNodes(
            data: List<T>,
            keepNonClosedParent: Boolean
        ): List<T> {
            // Only the given level is filtered. Kept nodes still carry their original children,
            // closed ones included.
            return data.filter { node ->
                !node.isClosed && (keepNonClosedParent || !isSubtreeClosed(node))
            }
        }

        /**
         * 判断节点是否闭店，或其所有子节点（子树）均为闭店状态
         *
         * @param node 当前节点
         * @return true=节点闭店或子树全部闭店，false=未闭店且无子节点，或至少一个子树未闭店
         */
        private fun <T : TreeNode<T>> isSubtreeClosed(node: T): Boolean {
            // An open leaf gives false. An open parent gives true only if every child's subtree is
            // closed, checked recursively down each branch.
            if (node.isClosed) {
                return true
            }
            val children = node.children
            if (children.isNullOrEmpty()) {
                return false
            }
            return children.all { child ->
                isSubtreeClosed(child)
            }
        }

        /**
         * 是否全部选中
         *
         * @param allData 根节点列表
         * @return 是否全部选中
         */
        fun <T : TreeNode<T>> isFullyChecked(allData: List<T>?): Boolean {
            // An empty or null tree is never fully checked, because getCheckState returns 0 for
            // it.
            return getCheckState(allData) == 1
        }

        /**
         * 自定义后序遍历（子树先于父节点）
         */
        fun <T : TreeNode<T>> List<T>?.forEachPostOrder(block: (T) -> Unit) {
            // Children are finished before the parent block runs. syncSelection relies on this
            // order.
            this?.forEach { parent ->
                parent.children?.forEachPostOrder(block)
                block(parent)
            }
        }

        /**
         * 遍历节点及其所有祖先节点（包含自身）
         * @param block 对每个节点执行的操作
         */
        fun <T : TreeNode<T>> forEachAncestor(parent: T?, block: (T) -> Unit) {
            // The starting node is included. A null start does nothing, and the walk stops at the
            // first node whose parent is null.
            var current = parent ?: return
            block(current)
            forEachAncestor(current.parent, block)
        }
    }
}
