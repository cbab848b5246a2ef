/*
 * Message dialog that lists items in its RecyclerView and can narrow them with a search box. After
 * the base binding, bindViews builds the layout manager and adapter from recyclerViewParams, loads
 * the full items list, and, if searchEnabled, reveals the search view and refilters on each input
 * change. The adapter may hold a filtered copy while items stays complete, so clicks are mapped
 * back to positions in items.
 */
package app.bottomsheet

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogViews
import app.dialog2.MessageDialog
import app.android.util.DensityUtils
import app.util5.DialogUtils
import com.ch999.lib.view.emptyview.JiujiEmptyView
import com.ch999.lib.view.searchview.SearchView
import dialog2.R
import com.chad.library.adapter.base.BaseQuickAdapter

open class SearchableListDialog<T>(
    open val items: List<T>
) : MessageDialog() {

    open var searchEnabled: Boolean = false
    open var recyclerViewParams: RecyclerViewParams<T>? = null
    /**
     * Search match test, given an item and the non-empty query; when null, an item matches if its
     * toString() contains the query, case-sensitively.
     */
    open var filter: ((T, String) -> Boolean)? = null

    override fun bindViews(dialog: Dialog?, views: DialogViews?) {
        super.bindViews(dialog, views)

        // Without params or a RecyclerView in the dialog, it stays a plain message dialog and
        // search is not set up either.
        val recyclerViewParams = this.recyclerViewParams ?: return
        val recyclerView = views?.getRecyclerView() ?: return
        val adapter = setupRecyclerView(dialog, recyclerView, recyclerViewParams)
        if (searchEnabled) {
            setupSearch(dialog, adapter)
        }
    }

    open fun setupRecyclerView(
        dialog: Dialog?,
        recyclerView: RecyclerView,
        recyclerViewParams: RecyclerViewParams<T>
    ): BaseQuickAdapter<T, *> {
        recyclerView.layoutManager = recyclerViewParams.createLayoutManager(recyclerView.context)
        val adapter = recyclerViewParams.createAdapter()
        // Shown whenever the list is empty, including when a search matches nothing; it fills the
        // RecyclerView with a 100dp top margin.
        adapter.setEmptyView(JiujiEmptyView(recyclerView.context).also {
            it.layoutParams = ViewGroup.MarginLayoutParams(-1, -1).also {
                it.topMargin = DensityUtils.dp2px(100)
            }
        })
        adapter.setList(items)
        recyclerViewParams.onItemClick?.let { onItemWithDataClickListener ->
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                val item = quickAdapter.getItem(position)
                // The adapter may show a filtered list, so report the item's position in the full list
                val originalPosition = items.indexOfFirst { it === item }
                // The === match finds this exact object, so equal but distinct items keep their
                // own positions; if it is not found, indexOfFirst returns -1 and getOrNull skips
                // the callback.
                items.getOrNull(originalPosition)?.let {
                    onItemWithDataClickListener.onItemClick(it, originalPosition)
                }

                if (!recyclerViewParams.dismissOnClick) {
                    DialogUtils.dismiss(dialog)
                }
            }
        }
        recyclerView.adapter = adapter
        return adapter
    }

    private fun setupSearch(dialog: Dialog?, adapter: BaseQuickAdapter<T, *>) {
        val searchView = dialog?.findViewById<SearchView>(R.id.search_view) ?: return
        searchView.visibility = View.VISIBLE
        searchView.inputChange = { _, _, _ ->
            applyFilter(searchView.inputTxt, adapter)
        }
    }

    private fun applyFilter(s: String?, adapter: BaseQuickAdapter<T, *>) {
        if (s.isNullOrEmpty()) {
            adapter.setList(items)
        } else {
            adapter.setList(items.filter {
                // Example: with no filter, query "ab" keeps an item whose toString() is "cab" but
                // drops one whose toString() is "AB".
                filter?.invoke(it, s) ?: it.toString().contains(s)
            })
        }
    }
}
