/*
 * Base adapter for a tree-selection screen: check, expand and activation state live on the
 * TreeNode objects, and this class pushes that state into the left, right and search RecyclerView
 * adapters supplied by the ListViewHelper. Subclasses supply the model, header, actions, loader
 * and toast through the abstract factories, which are invoked lazily. refresh is expected first:
 * it initializes once, settles the flags from params or the first node, and snapshots checked
 * states so restoreCheckedStates can roll them back unless confirm was called. When params enable
 * independent parent selection, checking goes through applyCheckedToItems with a max-size
 * rollback; otherwise deselectItem toggles nodes with parent/child linkage.
 */
package app.select

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.treeselect.R
import tree.selection.TreeSelectConfig2
import tree.selection.TreeSelectTypes
import tree.selection.isIndependentParentSelectionEnabled
import treeselect.Bindable
import treeselect.ListViewHelper
import treeselect.StateProvider
import treeselect.TreeOperator
import treeselect.TreeOperator.TreeUtils.isAllChecked
import treeselect.TreeOperator.TreeUtils.isFirstNodeClosedStoreVisible
import treeselect.TreeOperator.TreeUtils.isFirstNodeSelectAllArea
import treeselect.TreeOperator.TreeUtils.setClosedStoreVisible
import treeselect.TreeOperator.TreeUtils.setSelectAllArea
import ui.treeselect.TreeNode
import java.util.ArrayDeque
import java.util.LinkedHashMap
import kotlin.math.abs

/**
 * data is the root-level list every traversal starts from; contentView only provides the Context.
 */
abstract class BaseSelectAdapter<T : TreeNode<T>>(
    val contentView: View,
    val data: List<T>
) : TreeSelectOperations<T> {

    val model: TreeOperator<T> by lazy { createModel() }//树选择模型，负责树结构的操作，如选中、展开等
    /**
     * The first read of params goes through header, so the first such read creates the provider
     * and calls onParamsApplied with its state exactly once.
     */
    val header: StateProvider by lazy {
        createHeader().also { provider ->
            onParamsApplied(provider.getState())
        }
    }
    val actions: ListViewHelper<T> by lazy { createActions() }
    private var loader: Bindable<T>? = null
    /**
     * These three getters use !!, so they throw if the helper has no adapter of that kind.
     */
    val adapter: RecyclerView.Adapter<*> get() = actions.getLeftAdapter()!!
    val expandableAdapter: RecyclerView.Adapter<*> get() = actions.getRightAdapter()!!
    val searchAdapter: RecyclerView.Adapter<*> get() = actions.getSearchAdapter()!!
    /**
     * Result of items captured by refresh; restoreCheckedStates re-applies it through the model
     * outside select mode.
     */
    private val checkedItems = mutableListOf<T>()
    /**
     * Per-node (node, isChecked) pairs captured by refresh in select mode only, replayed by
     * restoreCheckedStates.
     */
    private val checkedSnapshot = mutableListOf<Pair<T, Boolean>>()
    /**
     * Rows of the right list, rebuilt in place by model.updateRightData.
     */
    private val expandableItems = mutableListOf<T>()
    /**
     * Rows of the search list, replaced through setVisibleItems by expandToLevel.
     */
    private val visibleItems = mutableListOf<T>()
    val context: Context get() = contentView.context
    /**
     * Computed once and cached: all of data when closed stores are shown, otherwise the open nodes
     * filtered by the model; only setClosedStoreVisible clears the cache, and only when the flag
     * really changes.
     */
    open val displayItems: List<T>
        get() = cachedVisibleItems ?: run {
            val visible = when {
                isClosedStoreVisible() -> data
                else -> TreeOperator.filterOpenNodes(data, isSelectMode())
            }
            cachedVisibleItems = visible
            visible
        }
    /**
     * The search-filtered list set by setFilteredData in select mode, or all of data when none is
     * set.
     */
    val effectiveItems: List<T>
        get() = filteredData ?: data
    private var cachedVisibleItems: List<T>? = null
    /**
     * Closed nodes that were checked when closed stores got hidden; they are re-checked by
     * identity when closed stores are shown again.
     */
    private val partialSelection = mutableListOf<T>()
    private var filteredData: List<T>? = null
    private var isInitialized = false
    private var anyChecked = false
    private var selectAllArea = false
    private var closedStoreVisible = false
    private var current: T? = null

    /**
     * Set by confirm so the next restoreCheckedStates keeps the current checks instead of rolling
     * them back.
     */
    private var pendingRestore = false

    /**
     * "Select mode" in the comments below: true only when params exist and report independent
     * parent selection.
     */
    private fun isSelectMode(): Boolean =
        params?.isIndependentParentSelectionEnabled() == true

    open fun currentItem(): T? = current

    /**
     * A value stored in params wins; otherwise the first-node value is written back so later calls
     * return the same answer, though with null params it is recomputed on each call.
     */
    fun resolveClosedVisible(): Boolean {
        val stored = params?.isClosedStoreVisible
        if (stored != null) return stored
        val node = data
        val fallback = node.isFirstNodeClosedStoreVisible()
        params?.isClosedStoreVisible = fallback
        return fallback
    }

    fun resolveSelectAll(): Boolean {
        val stored = params?.isSelectAllArea
        if (stored != null) return stored
        val fallback = data.isFirstNodeSelectAllArea()
        params?.isSelectAllArea = fallback
        return fallback
    }

    /**
     * Returns true only when the whole relevant set is checked: effectiveItems via isFullyChecked
     * in select mode, otherwise data via isAllChecked.
     */
    fun hasAnyChecked(): Boolean {
        val node = data
        return when {
            isSelectMode() -> TreeOperator.isFullyChecked(effectiveItems)
            else -> node.isAllChecked()
        }
    }

    fun refreshActions() = actions.notifyDataChanged()

    open fun onParamsApplied(params: TreeSelectConfig2) {

    }

    /**
     * Fallback used by updateActivation when no displayed row is activated.
     */
    open fun activateFirst() {
        selectToLevel(0)
    }

    /**
     * maxSelectMessage is a format string; with "%d" and a count of 5 the toast reads "5".
     */
    open fun showMaxSelectMessage(maxSelectMessage: String, count: Int) {
        val message = String.format(maxSelectMessage, count)
        showToast(context, message)
    }

    /**
     * 获取当前选中的项。
     */
    override val items: MutableList<T>
        get() {
        // Multi-level types return the model's collectable nodes, stamped with the current
        // closed-store flag; other types return only the item recorded by removeItem, or an empty
        // list.
        val type = params?.treeSelectType
        val results: List<T> = when {
            TreeSelectTypes.isMultiLevelType(type) -> model.getCollectableNodes(data).also { it.setClosedStoreVisible(isClosedStoreVisible()) }
            else -> currentItem()?.let { listOf(it) } ?: emptyList()
        }
        return results.toMutableList()
    }

    /**
     * 切换项的选中状态
     * @param item
     */
    override fun deselectItem(item: T) {
        // In select mode only this node is flipped, counted against effectiveItems and rolled back
        // if it exceeds maxSelectSize; the other branch flips it with linkage.
        when {
            isSelectMode() -> applyCheckedToItems(listOf(item), effectiveItems, !item.isChecked)
            else -> {
                if (!item.isChecked) {
                    // Only when checking: a multi-level type with maxSelectSize 1 first clears
                    // every check, otherwise enforceMaxSelect may block the toggle entirely.
                    val limited = hasAnyCheckedLimit()
                    if (limited) {
                        //模拟单选 - 取消其他项的选中
                        model.setAllChecked(data, false)
                    } else if (enforceMaxSelect()) return
                }
                item.isChecked = !item.isChecked
                val isDisableSelectLinkage = params?.isDisableSelectLinkage
                // Children and parent are only updated when isDisableSelectLinkage is not true.
                if (isDisableSelectLinkage != true) {
                    model.setAllChecked(item.children, item.isChecked)
                    model.updateParentCheck(item.parent)
                }
                // Recomputed after linkage because parents and children may have changed too.
                setAnyChecked(hasAnyChecked())
                actions.updateSelectAll()
                refreshActions()
            }
        }
    }

    /**
     * 切换项及其所有子项的选中状态
     * @param item
     */
    override fun selectItem(item: T) {
        // Only meaningful in select mode for a node with children; a check state of 1 unchecks the
        // node and its whole subtree, any other value checks them all.
        when {
            !isSelectMode() || !item.hasChildren -> return
            else -> {
                val checkState: Int = TreeOperator.getCheckState(listOf(item))
                val isChecked: Boolean = checkState != 1
                applyCheckedToItems(flattenNodes(listOf(item)), effectiveItems, isChecked)
            }
        }
    }

    /**
     * Toggles closed-store visibility while keeping the activated row: the activated node is
     * remembered first because displayItems is recomputed once the flag changes.
     */
    override fun selectAll() {
        var activeItem: T? = null
        run breaking@{
            displayItems.forEach { item ->
                if (item.isActivated) {
                    activeItem = item
                    return@breaking
                }
            }
        }
        val targetVisibility = !resolveClosedVisible()
        // Runs before the flag changes, so it walks displayItems as they were before the toggle.
        syncPartialSelection(targetVisibility)

        when {
            isSelectMode() -> {
                setAnyChecked(hasAnyChecked())
                actions.updateSelectAll()
            }
        }
        applyClosedState(targetVisibility)
        // Called after applyClosedState; changing the flag here clears the displayItems cache, so
        // the reads below see the new list.
        setClosedStoreVisible(targetVisibility)

        val target = activeItem
        if (target != null) {
            // Re-activates the same object by identity; if it is no longer displayed nothing stays
            // activated and the first row is activated below.
            displayItems.forEach { node -> node.isActivated = node === target }
        }

        var needDefaultActivation = true
        run breaking@{
            displayItems.forEach { node ->
                if (node.isActivated) {
                    needDefaultActivation = false
                    return@breaking
                }
            }
        }
        if (needDefaultActivation) {
            displayItems.firstOrNull()?.isActivated = true
        }
        refreshTreeView()
        actions.updateCloseIcon()
        actions.bindResults(adapter, displayItems, true)
    }

    //确认时，保持当前状态，不需要恢复
    override fun confirm() {
        // restoreCheckedStates will then only clear this flag.
        pendingRestore = true
    }

    override fun cancel() {}

    /**
     * Flips the select-all-area flag in params, on the nodes and locally, and clears every check
     * in data.
     */
    override fun expandAll() {
        val nextSelectAll = !resolveSelectAll()
        applySelectAll(nextSelectAll)
        setSelectAllArea(nextSelectAll)
        applyCheckedAll(false)
        setAnyChecked(false)
        actions.updateSelectAllIcon()
        actions.updateSelectAll()
        refreshActions()
    }

    /**
     * Select mode toggles every node of effectiveItems under the max-size rule; otherwise all of
     * data becomes checked unless it is already fully checked, in which case all are unchecked.
     */
    override fun collapseAll() {
        if (isSelectMode()) {
            val selectionData = effectiveItems
            val isChecked = TreeOperator.getCheckState(selectionData) != 1
            applyCheckedToItems(flattenNodes(selectionData), selectionData, isChecked)
            return
        }
        val targetState = !hasAnyChecked()
        applyCheckedAll(targetState)
        setAnyChecked(targetState)
        actions.updateSelectAll()
        refreshActions()
    }

    /**
     * Returns the cached flag last written by setAnyChecked, not a fresh scan.
     */
    override fun isAllSelected(): Boolean = anyChecked

    override fun isClosedStoreVisible(): Boolean = closedStoreVisible

    override fun isSelectAllArea(): Boolean = selectAllArea

    /**
     * Only records the item; items returns it for non-multi-level types.
     */
    override fun removeItem(item: T) {
        current = item
    }

    /**
     * Order matters: activation and checked-tree sync in updateActivation run before the
     * snapshots, so the snapshots hold the synced state.
     */
    override fun refresh() {
        initializeOnce()

        setAnyChecked(hasAnyChecked())
        setSelectAllArea(resolveSelectAll())
        setClosedStoreVisible(resolveClosedVisible())

        actions.updateSelectAllIcon()
        actions.updateSelectAll()
        actions.updateCloseIcon()

        updateActivation()
        checkedItems.clear()
        checkedItems.addAll(items)
        checkedSnapshot.clear()
        if (isSelectMode()) {
            TreeOperator.forEachNode(data) { node ->
                checkedSnapshot.add(Pair(node, node.isChecked))
            }
        }
    }

    /**
     * Toggles expansion of a search-list row and rebuilds the rows from the level-1 nodes; e.g. 5
     * rows before and 8 after, expanding row 2 inserts 3 rows starting at position 3.
     */
    override fun expandToLevel(position: Int) {
        val parent = visibleItems.getOrNull(position) ?: return
        if (!parent.hasVisibleChildren) return
        parent.isExpand = !parent.isExpand
        val prevSize = visibleItems.size

        val anyChecked: MutableList<T> = ArrayList<T>()
        val selected = visibleItems.filter { it.level == 1 }
        selected.forEach { model.addVisibleNodes(anyChecked, it) }

        setVisibleItems(anyChecked)

        val newSize = anyChecked.size
        actions.bindResults(searchAdapter, anyChecked, false)
        val updateByAdapter = params?.updateExpandCollapseByAdapter == true
        // Row redraw is left to the adapter when updateExpandCollapseByAdapter is true.
        if (!updateByAdapter) searchAdapter.notifyItemChanged(position)
        val delta = abs(newSize - prevSize)

        when {
            parent.isExpand -> searchAdapter.notifyItemRangeInserted(position + 1, delta)
            else -> searchAdapter.notifyItemRangeRemoved(position + 1, delta)
        }
    }

    /**
     * Does nothing when the row exists and is already activated; otherwise, including an
     * out-of-range position, the model sets activation, the right list is rebuilt and scrolled to
     * the top.
     */
    override fun selectToLevel(position: Int) {
        val active = displayItems.getOrNull(position)
        val shouldScrollTop = active == null || !active.isActivated
        if (!shouldScrollTop) {
            return
        } else {
            model.setActivatedPosition(displayItems, position, adapter)
        }
        refreshTreeView()
        val recyclerView = actions.getRightRecycler()
        val manager = recyclerView?.layoutManager as? LinearLayoutManager

        when {
            manager != null -> manager.scrollToPositionWithOffset(0, 0)
            else -> actions.getRightRecycler()?.scrollToPosition(0)
        }
    }

    /**
     * Right-list counterpart of expandToLevel: toggles the row, rebuilds expandableItems, then
     * notifies the size change right after the row.
     */
    override fun selectItem(position: Int) {
        val parent = expandableItems.getOrNull(position)
        if (parent == null || !parent.hasChildren) return

        parent.isExpand = !parent.isExpand
        val prevSize = expandableItems.size

        model.updateRightData(displayItems, expandableItems)

        val newSize = expandableItems.size
        actions.bindResults(expandableAdapter, expandableItems, false)

        val updateByAdapter = params?.updateExpandCollapseByAdapter == true
        if (updateByAdapter) { }
        else expandableAdapter.notifyItemChanged(position)
        val delta = abs(newSize - prevSize)

        when {
            parent.isExpand -> expandableAdapter.notifyItemRangeInserted(position + 1, delta)
            else -> expandableAdapter.notifyItemRangeRemoved(position + 1, delta)
        }
    }

    /**
     * Read live on every access, so changes to the header state show up immediately.
     */
    override val params: TreeSelectConfig2? get() = header.getState()
    open fun setAnyChecked(value: Boolean) {
        anyChecked = value
    }

    open fun setSelectAllArea(value: Boolean) {
        selectAllArea = value
    }

    open fun setClosedStoreVisible(value: Boolean) {
        if (closedStoreVisible == value) return
        cachedVisibleItems = null
        closedStoreVisible = value
    }

    /**
     * Ignored outside select mode; null falls back to all of data. The cached flag and the list
     * are refreshed afterwards.
     */
    fun setFilteredData(data: List<T>?) {
        when {
            !isSelectMode() -> return
            else -> filteredData = data

        }
        setAnyChecked(hasAnyChecked())
        actions.updateSelectAll()
        refreshActions()
    }

    fun setVisibleItems(value: List<T>) {
        visibleItems.clear()
        visibleItems.addAll(value)
    }

    /**
     * Copies check states from search copies onto data by code; duplicate codes are matched in
     * traversal order, e.g. two search nodes coded X (true, false) set the first data X to true
     * and the second to false, and a third is left unchanged. Null codes share one queue.
     */
    fun mapSearchChecks(searchData: List<T>) {
        if (!isSelectMode()) return
        val snapshot = LinkedHashMap<String?, ArrayDeque<Boolean>>()
        TreeOperator.forEachNode(searchData) { node ->
            val key = node.code
            val queue = snapshot.getOrPut(key) { ArrayDeque() }
            queue.addLast(node.isChecked)
        }
        TreeOperator.forEachNode(data) { node ->
            val queue = snapshot[node.code]
            val next = queue?.pollFirst()
            if (next != null) node.isChecked = next
        }
    }

    open fun refreshTreeView() {
        model.updateRightData(displayItems, expandableItems)
        actions.bindResults(expandableAdapter, expandableItems, true)
    }

    fun flattenNodes(roots: List<T>): List<T> {
        val items = mutableListOf<T>()
        TreeOperator.forEachNode(roots) { node ->
            items.add(node)
        }
        return items
    }

    /**
     * Applies the state, then rolls every node back to its own prior value if the checked
     * collectable count in selectionData exceeds maxSelectSize; e.g. max 3 with 2 checked plus a
     * 2-node subtree gives 4 and is undone. Returns whether the change was kept.
     */
    fun applyCheckedToItems(items: List<T>, selectionData: List<T>, isChecked: Boolean): Boolean {
        val snapshot = items.map { it to it.isChecked }
        items.forEach { it.isChecked = isChecked }
        val maxSelect = params?.maxSelectSize

        if (isChecked && maxSelect != null && TreeOperator.countCheckedCollectable(selectionData) > maxSelect) {
            snapshot.forEach { (node, checked) -> node.isChecked = checked }
            // Falls back to the built-in hint when the message is null or empty.
            val message = params?.maxSelectMessage?.toString().orEmpty().ifEmpty { context.getString(R.string.tree_select_max_select_hint) }
            showMaxSelectMessage(message, maxSelect)
            return false
        }

        setAnyChecked(TreeOperator.isFullyChecked(selectionData))
        actions.updateSelectAll()
        refreshActions()
        return true
    }

    fun applyClosedState(isVisible: Boolean) {
        params?.isClosedStoreVisible = isVisible
        data.setClosedStoreVisible(isVisible)
    }

    fun applySelectAll(isVisible: Boolean) {
        params?.isSelectAllArea = isVisible
        data.setSelectAllArea(isVisible)
    }

    fun applyCheckedAll(isChecked: Boolean) = model.setAllChecked(data, isChecked)

    /**
     * Called before one more item is checked, hence >=: with max 3 and 3 already counted the
     * toggle is blocked. Returns true when blocked.
     */
    open fun enforceMaxSelect(): Boolean {
        val maxSelect = params?.maxSelectSize ?: return false
        val totalSelect = getItemCount()
        val overflow = totalSelect >= maxSelect
        if (overflow) {
            val message = params?.maxSelectMessage?.toString().orEmpty().ifEmpty { context.getString(R.string.tree_select_max_select_hint) }
            showMaxSelectMessage(message, maxSelect)
        }
        return overflow
    }

    /**
     * Single-choice emulation applies only to multi-level types whose maxSelectSize is exactly 1.
     */
    fun hasAnyCheckedLimit(): Boolean {
        val type = params?.treeSelectType
        return TreeSelectTypes.isMultiLevelType(type) && params?.maxSelectSize == 1
    }

    /**
     * Without a prior confirm, checks are restored from the snapshots taken by refresh; after
     * confirm only the flag is cleared. The search filter is dropped in select mode either way.
     */
    open fun restoreCheckedStates() {
        if (!pendingRestore) {
            if (isSelectMode()) checkedSnapshot.forEach { it.first.isChecked = it.second }
            else model.syncSelection(data, checkedItems)
        } else {
            resetPendingRestore()
        }
        if (isSelectMode()) filteredData = null
    }

    open fun resetPendingRestore() {
        pendingRestore = false
    }

    /**
     * false stashes and unchecks every checked closed node; true re-checks stashed nodes still
     * unchecked. Outside select mode each change also updates the parent's check.
     */
    fun syncPartialSelection(isEnabled: Boolean) {
        if (!isEnabled) {
            partialSelection.clear()
            TreeOperator.forEachNode(displayItems) { node ->
                if (node.isClosed && node.isChecked) {
                    partialSelection.add(node)
                    node.isChecked = false
                    if (!isSelectMode()) model.updateParentCheck(node.parent)
                }
            }
            return
        }

        if (partialSelection.isEmpty()) return
        TreeOperator.forEachNode(displayItems) { node ->
            if (node.isClosed && !node.isChecked) {
                // Identity comparison, so only the same node objects stashed earlier are restored.
                val isSelected = partialSelection.any { it === node }
                if (isSelected) {
                    node.isChecked = true
                    if (!isSelectMode()) model.updateParentCheck(node.parent)
                }
            }
        }
    }

    /**
     * Initializes and syncs the tree through the model, rebinds the left list, then either
     * activates the first row or just rebuilds the right list.
     */
    open fun updateActivation() {
        model.traversalInitData(data)
        model.syncCheckedTree(data)
        actions.bindResults(adapter, displayItems, true)
        val existsActivated = displayItems.indexOfFirst { it.isActivated } != -1
        when {
            !existsActivated -> activateFirst()
            else -> refreshTreeView()
        }

    }

    open fun initializeOnce() {
        // Runs once per adapter; the loader is created and bound only when params report
        // showSearchLayout.
        if (isInitialized) return
        // The flag is set before any work, so a nested call returns at once.
        isInitialized = true
        actions.showContent()
        when {
            params?.showSearchLayout == true -> {
                val created = createLoader()
                loader = created
                created?.bind()
            }
            else -> Unit
        }

    }

    abstract fun createModel(): TreeOperator<T>
    abstract fun createHeader(): StateProvider
    abstract fun createActions(): ListViewHelper<T>

    /**
     * May return null, in which case nothing is bound.
     */
    abstract fun createLoader(): Bindable<T>?

    /**
     * 显示Toast
     */
    abstract fun showToast(context: Context, message: CharSequence)
}
