/*
 * Connects a search box, a tag cloud of past keywords and a result list, so the screen shows
 * history when the box is blank and results otherwise. Text changes go through performSearch to
 * the listener's onKeywordSearch and may be saved to the SearchHistory. The caller then hands
 * results back through setSearchResults. The tag adapter reads the SearchHistory's list directly,
 * so each change to that list is followed by notifyDataChanged. saveAndSearch and setSearchResults
 * use the adapters set in setupViews, so initialize must run first.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ViewIds
import app.ui.binding3.IconTextRowBinding
import app.ui.binding3.RoundButtonBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.lib.view.searchview.SearchView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchHistoryView<T>(
    val context: Context,
    private val dataHelper: SearchHistory,
    private val searchView: SearchView,
    private val historyTitleView: LinearLayout,
    private val historyView: TagFlowLayout,
    private val createItemView: (() -> View)?,
    private val recyclerView: RecyclerView,
    private val instantSearch: Boolean,
    private val instantSearchThreshold: Int,
    private val mAdapter: BaseQuickAdapter<T, out BaseViewHolder>,
    private val helperListener: SearchHistoryListener<T>
) {
    /**
     * Lazily inflated row that serves as the result list's empty view and shows the prompt text
     * set in setupViews.
     */
    val binding: IconTextRowBinding by lazy {
        IconTextRowBinding.inflate(LayoutInflater.from(context))
    }

    fun initialize() {
        setupViews()
        bindListeners()
    }

    fun bindListeners() {
        // Each input change trims the text. Non-empty text is searched, and empty text clears the
        // results so that updateViewVisibility can show the history again.
        searchView.inputChange = { content, _, isNew ->
            if (isNew) {
                KeyboardUtils.hideSoftInput(searchView.editText)
            }
            val keyword = content.trim()
            if (keyword.isNotEmpty()) {
                // The keyword is saved only when instantSearch is on and it is longer than the
                // threshold; e.g. with a threshold of 2, "ab" is searched but not saved, while
                // "abc" is both searched and saved.
                performSearch(keyword, instantSearch && keyword.length > instantSearchThreshold)
            } else {
                mAdapter.setList(ArrayList())
                updateViewVisibility()
            }
        }

        // Clearing empties the same list the tag adapter holds, so a refresh and a visibility
        // update are enough to hide the tags and the title.
        historyTitleView.findViewById<ImageView>(ViewIds.viewIdG).setOnClickListener {
            dataHelper.clear()
            historyView.adapter.notifyDataChanged()
            updateViewVisibility()
        }

        // Item and child clicks both index mAdapter's data with the clicked position and pass that
        // item on as T?; the child click also passes the tapped view's id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            helperListener.onItemClick(adapter.data[position] as T?)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            helperListener.onChildClick(view.id, adapter.data[position] as T?)
        }

        // pos indexes mHistoryList in the same order the tag adapter was given. The tapped keyword
        // goes into the box with the cursor at its end, and the handler returns false.
        historyView.setOnTagClickListener { _, pos, _ ->
            val keyword = dataHelper.mHistoryList[pos]
            searchView.inputTxt = keyword
            searchView.editText.setSelection(keyword.length)
            KeyboardUtils.hideSoftInput(searchView.editText)
            false
        }
    }

    fun setupViews() {
        KeyboardUtils.showSoftInput(searchView.editText)
        binding.textView.text = "请输入关键字搜索"
        // Results are laid out four per row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = mAdapter
        // The adapter wraps mHistoryList itself, so addKeyword and clear changes appear once the
        // tag view is refreshed.
        historyView.adapter = object : TagAdapter<String>(dataHelper.mHistoryList) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                // Without a template, each tag gets a new button. With one, each tag gets a new
                // view from createItemView.
                if (createItemView == null) {
                    val buttonBinding = RoundButtonBinding.inflate(LayoutInflater.from(context))
                    buttonBinding.button.text = item
                    return buttonBinding.root
                }

                val itemView = createItemView()
                itemView.findViewById<TextView>(ViewIds.viewIdLg1).text = item
                return itemView
            }
        }
        // When the result list is empty, the adapter shows the prompt row instead.
        mAdapter.setEmptyView(binding.root)
        updateViewVisibility()
    }

    /**
     * The history tags and title show only when the box is blank and history exists; in every
     * other case the result list shows, e.g. a blank box with no history shows the list with its
     * empty-view prompt.
     */
    private fun updateViewVisibility() {
        val hasKeyword = searchView.inputTxt.toString().trim().isNotEmpty()
        val hasHistory = dataHelper.mHistoryList.isNotEmpty()
        if (!hasKeyword && hasHistory) {
            recyclerView.visibility = View.GONE
            historyView.visibility = View.VISIBLE
            historyTitleView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            historyView.visibility = View.GONE
            historyTitleView.visibility = View.GONE
        }
    }

    /**
     * Adds the given keyword, or the trimmed box text when it is null, to history and refreshes
     * the tags. It does not call onKeywordSearch and leaves visibility unchanged, and addKeyword
     * ignores blank keywords.
     */
    fun saveAndSearch(keyword: String? = null) {
        val actualKeyword = keyword ?: searchView.inputTxt.toString().trim()
        dataHelper.addKeyword(actualKeyword)
        historyView.adapter.notifyDataChanged()
    }

    /**
     * onKeywordSearch is called before saving, so the listener gets the keyword before the history
     * changes.
     */
    private fun performSearch(keyword: String?, addToHistory: Boolean) {
        if (keyword.isNullOrEmpty()) {
            return
        }
        helperListener.onKeywordSearch(keyword)
        if (addToHistory) {
            saveAndSearch(keyword)
        }
    }

    /**
     * A null list shows as empty results, and visibility is recomputed so that results or history
     * match the box text.
     */
    fun setSearchResults(results: List<T>?) {
        mAdapter.setList(results ?: ArrayList())
        updateViewVisibility()
    }
}
