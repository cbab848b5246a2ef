/*
 * Runs the search mode of a tree-select list. When the search field gains focus, it snapshots the
 * current items into allItems, expands and syncs them, and hands that copy to the host as filtered
 * data. Each query filters the snapshot down to the roots of matching nodes, flags nodes hidden or
 * disabled, and showItems flattens the result into the host and the search list. The back icon and
 * subtitle change their actions with hasFocus, and resetSearch leaves search mode and restores the
 * full list.
 */
package treeselect

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import app.adapter4.VisibleTreeListAdapter
import app.res3.ToastHelper
import app.select.TreeSelectHost
import resources.R
import tree.selection.isIndependentParentSelectionEnabled
import ui.treeselect.TreeNode

open class TreeSearchView<T : TreeNode<T>>(
    private val controller: TreeSelectHost<T>,
    viewHelper: ListViewHelper<T>,
    dataHelper: TreeOperator<T>,
    dataProvider: () -> List<T>
) : TreeSelectListDelegate<T>(
    viewHelper = viewHelper,
    dataHelper = dataHelper,
    dataProvider = dataProvider
) {

    /**
     * Snapshot refilled from getItems on each focus gain; all filtering and flags act on it.
     */
    private var allItems = mutableListOf<T>()
    /**
     * Resolved on first use; null when the search adapter is another type, hence the safe calls.
     */
    private val adapterLazy = lazy { viewHelper.getSearchAdapter() as? VisibleTreeListAdapter<*> }
    /**
     * Mirrors the search field's focus and decides what the back icon and subtitle do.
     */
    var hasFocus = false

    override fun bind() {
        super.bind()
        val searchIconView = viewHelper.getBackButton() as? ImageView
        viewHelper.getSearchField()?.setOnFocusChangeListener { v, b ->
            onFocusChanged(
                searchIconView,
                v,
                b
            )
        }
        searchIconView?.setOnClickListener { onSearchClick(it) }
        viewHelper.getSubtitleView()?.setOnClickListener { onConfirmClick(it) }
    }

    /** 搜索框焦点变化 */
    private fun onFocusChanged(searchIconView: ImageView?, v: View?, b: Boolean) {
        hasFocus = b
        searchIconView?.setImageResource(if (b) R.drawable.tree_select_default_close_icon else R.drawable.tree_select_default_search_icon)
        viewHelper.getSubtitleView()?.apply {
            text = context.getString(if (b) R.string.tree_select_cancel else R.string.tree_select_search)
        }

        // Losing focus only swaps icon and label; the snapshot stays until the next focus gain.
        if (b) {
            allItems.clear()
            allItems.addAll(TreeOperator.copyNodes(getItems()))
            dataHelper.traversalInitData(allItems)
            dataHelper.syncCheckedTree(allItems)
            TreeOperator.forEachNode(allItems) { it.isExpand = true }
            controller.setFilteredData(allItems)
            showItems(mutableListOf())
        }
    }

    private fun onSearchClick(v: View) {
        // While searching the icon leaves search; otherwise it cancels the whole selection.
        if (hasFocus) {
            resetSearch()
        } else {
            controller.cancel()
        }
    }

    private fun onConfirmClick(v: View?) {
        if (hasFocus) {
            val checkNodes = dataHelper.filterNodes(allItems) { it.isChecked }
            // With nothing checked, a toast is shown and search mode stays open.
            if (checkNodes.isEmpty()) {
                ToastHelper.showResource(R.string.tree_select_no_checked_items)
                return
            }
            //支持父子不关联
            val isIndependent = controller.params?.isIndependentParentSelectionEnabled() == true
            if (isIndependent) {
                controller.mapSearchChecks(allItems)
                resetSearch()
                return
            }
            //支持父子关联
            TreeOperator.forEachNode(controller.data) { node ->
                val anyMatch = checkNodes.any { it.code == node.code }
                if (anyMatch) {
                    node.isChecked = false
                    controller.deselectItem(node)
                }
            }
            resetSearch()
        } else {
            controller.confirm()
        }
    }

    /**
     * 过滤搜索条目
     *
     * @param key 搜索字符串
     */
    override fun filterItems(key: CharSequence): List<T> {
        // onQueryChanged never reaches this branch, since it shows an empty list for a blank
        // query.
        return if (key.isEmpty()) {
            TreeOperator.forEachNode(allItems) {
                it.hideView = false
                it.isDisable = false
            }
            allItems
        } else {
            val filter =
                dataHelper.filterNodes(allItems, object : Function1<T, Boolean> {
                    override fun invoke(it: T): Boolean {
                        return matchesItem(it, key)
                    }
                })
            // 找到每个匹配条目的根节点
            val roots = filter.mapTo(mutableSetOf()) {
                var root = it
                var parent = it.parent
                while (parent != null) {
                    root = parent
                    parent = parent.parent
                }
                root
            }
            roots.forEach { updateNodeVisibility(it, key, filter) }
            roots.toList()
        }
    }

    override fun onQueryChanged(q: CharSequence?) {
        // A query of only spaces counts as empty.
        val query = (q?.trim() ?: "")
        if (query.isEmpty()) {
            showItems(mutableListOf())
        } else {
            showItems(filterItems(query))
        }
    }

    /**
     * 重置搜索
     */
    fun resetSearch() {
        viewHelper.getSearchField()?.apply {
            // Clearing focus fires the focus listener with false, restoring the search icon and
            // label.
            clearFocus()
            hideKeyboard(this)
            viewHelper.getSearchField()?.setText("")
        }
        controller.setFilteredData(null)
        viewHelper.showAllItems()
    }

    fun getController(): TreeSelectHost<T> {
        return controller
    }

    fun getAdapter(): VisibleTreeListAdapter<*>? {
        return adapterLazy.value
    }

    private fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * 自身未匹配且子节点全部隐藏时隐藏节点，不匹配关键字时禁用
     */
    private fun updateNodeVisibility(n: T, key: CharSequence, matchedList: List<T>) {
        val matched = matchedList.contains(n)
        val children = n.children ?: emptyList()
        // Children are updated first so childHidden reads their new flags. For example, with root
        // R, a matching child A and a non-matching leaf B: B has no children, so all() is true and
        // B is hidden, while A and therefore R stay visible.
        children.forEach { updateNodeVisibility(it, key, matchedList) }
        val childHidden = children.all { it.hideView }
        n.hideView = !matched && childHidden
        // Disabling uses n.match, not the matchesItem test behind matchedList, so a visible
        // ancestor that doesn't match is still disabled.
        n.isDisable = !n.match(key)
    }

    /**
     * 显示搜索结果数据
     */
    private fun showItems(items: List<T>) {
        val list = mutableListOf<T>()
        // The same flattened list goes to the host and to the view.
        items.forEach {
            dataHelper.addVisibleNodes(list, it)
        }
        controller.setVisibleItems(list)
        viewHelper.showSearchResults(list)
        updateEmptyState()
    }

    private fun updateEmptyState() {
        // The empty view is installed once, from params or the default layout.
        if (getAdapter()?.hasEmptyView() == false) {
            getAdapter()?.setEmptyView(
                controller.params?.searchEmptyLayoutId ?: R.layout.tree_select_default_empty_layout
            )
        }
        // An empty field shows the query hint; any typed text shows the no-match hint.
        val emptyText = viewHelper.getSearchField()?.text.toString().isEmpty()
        getAdapter()?.emptyLayout?.findViewById<TextView>(R.id.tree_select_empty_text)?.let {
            it.text = it.context.getString(if (emptyText) R.string.tree_select_empty_query_hint else R.string.tree_select_no_match_hint)
        }
    }
}
