/*
 * Drives a two-pane tree picker. The primary list shows the top-level nodes. The secondary list
 * shows the visible descendants of the current top-level node, flattened depth-first, where only
 * expanded nodes reveal their children. refresh binds the recyclers and buttons, then bindData
 * sets levels and parents, restores or picks the current item and loads its children. Selection
 * changes spread down to children and back up through parents, and the expand-all flag is stored
 * on the first top-level item.
 */
package ui.tree

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.tree.TreeNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.math.abs

/**
 * 层级选择器
 */
abstract class TreeSelector<T : TreeNode<T>>(
    val contentView: View, data: MutableList<out T>
) : CheckToggleListener<T> {

    /**
     * This is an unchecked cast of the list passed in, not a copy, so the tree here and the
     * caller's list are the same object.
     */
    val items: MutableList<T> = data as MutableList<T>
    /**
     * Adapters are created lazily on first use, so the abstract factory methods are not called
     * while the base class is being constructed.
     */
    val primaryAdapter by lazy { createPrimaryAdapter() }
    /**
     * Flat rows backing the secondary adapter, rebuilt by assembleRightData.
     */
    private val visibleItems = mutableListOf<T>()
    val secondaryAdapter by lazy { createSecondaryAdapter() }

    abstract fun createPrimaryAdapter(): BaseQuickAdapter<T, *>

    abstract fun createSecondaryAdapter(): BaseQuickAdapter<T, *>

    /**
     * 二级
     */
    abstract fun getSecondaryRecycler(): RecyclerView

    abstract fun getPrimaryRecycler(): RecyclerView

    abstract fun getExpandButton(): View?

    abstract fun getSelectAllButton(): View?

    /**
     * 全部展开状态
     */
    val isAllExpanded get() = items.firstOrNull()?.expandAll ?: false

    /**
     * 全选状态
     */
    open val isAllSelected: Boolean get() = items.all { it.selected }
    fun getContext(): Context = contentView.context

    // ---------- Tree ----------

    fun List<T>?.forEachNode(action: (T) -> Unit) {
        // Pre-order walk: each node is visited before its children, at every depth.
        this?.forEach { node ->
            action(node)
            node.children.forEachNode(action)
        }
    }

    /**
     * Top-level nodes get the given level and a null parent; from bindData's level 1, a grandchild
     * ends at level 3.
     */
    fun assignLevels(list: List<T>?, parent: T?, level: Int) {
        list?.forEach {
            it.level = level
            it.parent = parent
            assignLevels(it.children, it, level + 1)
        }
    }

    /**
     * 从当前节点开始依次向上处理各级父节点
     */
    fun forEachParent(node: T?, action: (T) -> Unit) {
        if (node == null) return
        action(node)
        forEachParent(node.parent, action)
    }

    /**
     * Walks from the given node up to the root. An ancestor becomes selected when its
     * selected-children count equals its children count. Otherwise it is unselected, and it is
     * indeterminate if any direct child is selected or indeterminate. For example, 2 of 3 children
     * selected gives unselected and indeterminate.
     */
    fun updateParents(node: T?) {
        forEachParent(node) { item ->
            // 递归计算父级部分选当前值
            val total = item.childrenCount
            val selectedCount = item.selectedChildrenCount
            // 父级选择
            if (total == selectedCount) {
                item.setSelectedAndClearIndeterminate(true)
            } else {
                item.setSelectedAndClearIndeterminate(false)
                // 子级是否有选择
                item.indeterminate = item.children?.any { it.indeterminate || it.selected } == true
            }
        }
    }

    fun setSelectedRecursive(nodes: List<T>?, selected: Boolean) {
        nodes?.forEachNode {
            it.setSelectedAndClearIndeterminate(selected)
        }
    }

    open fun countSelected(): Int {
        var count = 0
        items.forEachNode { if (it.selected) count++ }
        return count
    }

    // ---------- UI ----------

    fun collectVisible(result: MutableList<T>, node: T?) {
        if (node == null) return
        result.add(node)
        if (node.expand) {
            node.children?.forEach { collectVisible(result, it) }
        }
    }

    /**
     * 加载子级数据
     *
     * @param refreshAllChild 是否加载数据到 adapter
     * @param position 声明位置后清空之前的数据
     */
    fun assembleRightData(position: Int? = null, refreshAllChild: Boolean) {
        // With no position, the first top-level item flagged currentItem is used. If none is
        // flagged, -1 makes getOrNull return null and the rows stay empty.
        val pos = position ?: items.indexOfFirst { it.currentItem }
        visibleItems.clear()
        val node = items.getOrNull(pos)
        node?.children?.forEach {
            collectVisible(visibleItems, it)
        }
        // When false, the adapter is left untouched so toggleExpand can send its own range
        // notifications.
        if (refreshAllChild) {
            secondaryAdapter.setList(visibleItems)
        }
    }

    override fun refresh() {
        bindViews()
        bindData()
    }

    fun expandAll(expand: Boolean) {
        items.forEachNode {
            // Leaf nodes are always left collapsed.
            if (it.hasChildren) it.expand = expand else it.expand = false
        }
        assembleRightData(refreshAllChild = true)
    }

    // ---------- 数据 ----------

    /**
     * 选中的数据
     */
    override fun getData(): MutableList<T> {
        // Selected nodes from every depth, in pre-order, so parents appear before their children.
        val selected = mutableListOf<T>()
        items.forEachNode {
            if (it.selected) selected.add(it)
        }
        return selected
    }

    open fun bindData() {
        assignLevels(items, null, 1)
        primaryAdapter.setList(items)
        // When no item is current, the first becomes current, its children load, and the stored
        // expand-all state is re-applied. Otherwise the saved position is restored.
        val pos = items.indexOfFirst { it.currentItem }
        // 还原位置
        if (pos == -1) {
            items.firstOrNull()?.currentItem = true
            loadChildrenAt(0)
            expandAll(isAllExpanded)
        } else {
            loadChildrenAt(pos)
        }
        notifyDataChanged()
        notifySelectionChanged()
    }

    /**
     * 绑定列表和按钮
     */
    open fun bindViews() {
        getPrimaryRecycler().apply {
            layoutManager = LinearLayoutManager(this@TreeSelector.getContext())
            itemAnimator = null
            adapter = primaryAdapter
        }
        getSecondaryRecycler().apply {
            layoutManager = LinearLayoutManager(this@TreeSelector.getContext())
            adapter = secondaryAdapter
        }
        getSelectAllButton()?.setOnClickListener { toggleAll() }
        getExpandButton()?.setOnClickListener {
            toggleExpandAll()
        }
    }

    fun notifyAdapters() {
        primaryAdapter.notifyDataSetChanged()
        secondaryAdapter.notifyDataSetChanged()
    }


    // ---------- 行为 ----------

    open fun notifySelectionChanged() {}

    open fun notifyDataChanged() {}

    // ---------- Callback ----------

    /**
     * 加载下级
     */
    open fun loadChildrenAt(pos: Int) {
        assembleRightData(pos, true)
    }

    /**
     * 当前级展开收起
     */
    open fun toggleExpand(pos: Int) {
        // pos indexes the flattened secondary rows, not the top-level items.
        val node = visibleItems.getOrNull(pos) ?: return
        if (!node.hasChildren) return // 没有子项，不参与展开/收起
        node.expand = !node.expand
        // A node's descendants follow it directly in pre-order, so the size change is the block
        // after pos. Expanding a node with three collapsed children grows 5 rows to 8 and inserts
        // 3 at pos + 1.
        val oldSize = visibleItems.size
        assembleRightData(refreshAllChild = false)
        val newSize = visibleItems.size

        // Data is replaced in place rather than through setList, so only the toggled row and the
        // changed range are notified.
        secondaryAdapter.data.clear()
        secondaryAdapter.data.addAll(visibleItems)
        secondaryAdapter.notifyItemChanged(pos)

        val diff = abs(newSize - oldSize)
        if (node.expand) {
            secondaryAdapter.notifyItemRangeInserted(pos + 1, diff)
        } else {
            secondaryAdapter.notifyItemRangeRemoved(pos + 1, diff)
        }
    }

    /**
     * 展开/收起全部（变成树状层级）
     */
    open fun toggleExpandAll() {
        // The flag is flipped first, so expandAll reads the new value.
        setAllExpanded(!isAllExpanded)
        expandAll(isAllExpanded)
        notifyDataChanged()
    }

    /**
     * 某个节点 遍历全部子节点选中
     */
    open fun toggleItem(item: T) {
        // For nodes with children, selection follows the children counts rather than
        // item.selected, so a partly selected node becomes fully selected.
        val isSelected = if (item.hasChildren) item.selectedChildrenCount == item.childrenCount else item.selected
        // 当前和子节点取反
        item.selected = !isSelected
        item.setSelectedAndClearIndeterminate(!isSelected)
        // Children take the new value, then ancestors are recomputed from the parent upward.
        setSelectedRecursive(item.children, !isSelected)
        updateParents(item.parent)

        notifySelectionChanged()
        notifyAdapters()

    }

    /**
     * 全选/取消全选
     */
    open fun toggleAll() {
        // Only top-level nodes are checked. If all are selected, the whole tree is cleared;
        // otherwise every node at every depth is selected.
        val selectAll = items.all { it.selected }
        setSelectedRecursive(items, !selectAll)
        notifySelectionChanged()
        notifyAdapters()
    }

    /**
     * 每个节点点击选中
     */
    override fun onToggleChecked(item: T, isChild: Boolean) {
        // Only this node flips here; children and parents change only when isChild is true.
        item.setSelectedAndClearIndeterminate(!item.selected)
        if (isChild) {
            // 所有子级全选/取消全选
            setSelectedRecursive(item.children, item.selected)
            // 更新父级为部分选中状态
            updateParents(item.parent)
        }
        notifySelectionChanged()
        notifyAdapters()
    }

    /**
     * 设置全部展开状态的值
     */
    fun setAllExpanded(isExpanded: Boolean) {
        // With an empty list nothing is stored, and isAllExpanded stays false.
        items.firstOrNull()?.expandAll = isExpanded
    }
}
