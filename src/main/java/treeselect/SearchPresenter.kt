/*
 * Inflates a search layout into the container view, shows it only when the config asks for it, and
 * hooks the search field. Each text change then filters the items from dataProvider and tells the
 * view helper to show either the results or all items. bind must be called once for any of this to
 * be wired.
 */
package treeselect

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import tree.selection.TreeSelectTypes
import ui.treeselect.TreeNode

// 搜索视图助手，这里实现搜索
abstract class SearchPresenter<T : TreeNode<T>>(
    val viewHelper: ListViewHelper<T>,
    val dataHelper: TreeOperator<T>,
    private val dataProvider: () -> List<T>,
) : Bindable<T> {

    // 子类实现
    abstract fun getLayoutResId(): Int

    override fun bind() {
        val contentView = viewHelper.getContainerView()
        if (contentView is ViewGroup) {
            inflateLayout(contentView)
        }
        // Shown only when showSearchLayout is true. A null state hides the container.
        viewHelper.getContainerView()?.visibility = if (viewHelper.getState()?.showSearchLayout == true) View.VISIBLE else View.GONE
        viewHelper.getSearchField()?.let(::setupSearchField)
    }

    open fun inflateLayout(layout: ViewGroup) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        inflater.inflate(getLayoutResId(), layout, /* attachToRoot = */ true)
    }

    open fun setupSearchField(etSearch: EditText) {
        etSearch.setSingleLine()
        // 设置点击搜索按钮监听器
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Consumes the keyboard search action without doing anything else. Filtering runs only
        // from the text watcher on each change.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                true
            } else {
                false
            }
        }
        // 设置监听器
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onQueryChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The provider is called on every query, so each search sees the current list.
     */
    fun getItems(): List<T> = dataProvider()

    // 非多级类型时只匹配叶子节点
    // item：需要匹配的节点
    // key：搜索字符串
    open fun matchesItem(item: T, key: CharSequence): Boolean {
        // 获取配置
        val config = dataHelper.config
        // Example: outside multi-level types, a parent whose text matches the key is still
        // excluded, so only childless nodes can appear in results.
        val matches = if (TreeSelectTypes.isNotMultiLevelType(config?.treeSelectType)) {
            !item.hasChildren && item.match(key)
        } else {
            item.match(key)
        }
        return matches
    }

    // 过滤节点
    open fun filterItems(key: CharSequence): List<T> = dataHelper.filterNodes(getItems()) {
        matchesItem(it, key)
    }

    // 更新状态
    open fun onQueryChanged(s: CharSequence?) {
        // Trimming makes a query of only spaces restore all items, and makes "ab " filter as "ab".
        val filterBy = s?.trim()
        if (filterBy.isNullOrEmpty()) {
            viewHelper.showAllItems()
        } else {
            val searchResult = filterItems(filterBy)
            viewHelper.showSearchResults(searchResult)
        }
    }
}
