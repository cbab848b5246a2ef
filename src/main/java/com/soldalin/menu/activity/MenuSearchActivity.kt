/*
 * Searches a menu list passed in the "menus" extra and keeps a search history in shared
 * preferences as one comma-joined string. Typed text is debounced and sent to the presenter, and
 * tapping a history tag runs the same search. Results arrive through onSearchResult, which sets
 * loadingState, records the keyword in the history, redraws the tags and fills the result list.
 * Tapping a result with a url opens it through Router.
 */
package com.soldalin.menu.activity

import app.menu.MenuChildAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import app.base.mvp.BaseViewModelActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.menu.bean.MenuBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import app.common.mvvm.Resource
import app.binding6.SearchActivityBinding
import app.dialog5.DialogUtils
import java.util.concurrent.TimeUnit
import app.resources.ids.Layouts
import app.resources.ids.ViewIds
import router.Router
import app.permission.FullScreenAdapter
import storage.SpHelper
import app.ordersystem.MenuSearchPresenter

class MenuSearchActivity : BaseViewModelActivity<MenuSearchPresenter>() {
    var keyword: String = ""
    private val loadingState = ObservableInt()

    private lateinit var binding: SearchActivityBinding

    private var menus = mutableListOf<MenuBean.Child.ChildX>()

    private var searchResults: List<MenuBean.Child.ChildX> = mutableListOf()

    private var adapter: MenuChildAdapter? = null

    private var searchSubscription: Subscription? = null

    override fun getViewModelClass() = MenuSearchPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupSearchInput()
        loadMenusFromIntent()
    }

    override fun onDestroy() {
        // Stops the debounced text subscription so no search starts after the screen is gone.
        searchSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, Layouts.activityMenuSearch)
        binding.state = loadingState
        binding.handler = ClickHandler()
        // The adapter starts with an empty copy; results later replace its list through setList.
        adapter = MenuChildAdapter(searchResults.toMutableList())
        binding.resultList.adapter = adapter
        adapter?.setOnItemClickListener { adapter, _, position ->
            onResultItemClick(adapter, position)
        }
        FullScreenAdapter.adjustViewForFullScreen(this, binding.divider, false)
    }

    private fun setupSearchInput() {
        // skip(1) drops the emission RxTextView makes on subscribe. The 500 ms debounce means
        // typing "ab" quickly gives one search for "ab". Empty text sets the state to 0 instead of
        // searching.
        searchSubscription = RxTextView.textChanges(binding.searchEdit)
            .skip(1)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                keyword = text.toString()
                if (keyword.isEmpty()) {
                    loadingState.set(0)
                } else {
                    doSearch()
                }
            }
    }

    private fun loadMenusFromIntent() {
        intent?.takeIf { it.hasExtra("menus") }?.let {
            // Without the extra, menus stays empty; either way the presenter is initialised with
            // it before the history loads.
            menus = it.getSerializableExtra("menus") as MutableList<MenuBean.Child.ChildX>
        }
        viewModel?.initialize(context, menus)
        loadHistory()
    }

    private fun loadHistory() {
        // "a,b" splits into [a, b], "a" gives [a], and "" gives no tags.
        val saved = SpHelper.getString("sp_key_menu_search_history", "")!!
        val tags = if (saved.contains(",")) saved.split(",")
                   else mutableListOf<String>().apply { if (saved.isNotEmpty()) add(saved) }
        binding.tagFlowLayout.adapter = HistoryTagAdapter(tags, this)
        binding.tagFlowLayout.setOnTagClickListener { _, pos, _ ->
            keyword = tags[pos]
            // setText also emits a text change, so the debounced listener runs a search for the
            // same keyword about 500 ms later.
            binding.searchEdit.setText(keyword)
            doSearch()
            false
        }
    }

    private fun doSearch() {
        viewModel?.searchMenuList(keyword)
    }

    fun onSearchResult(data: Resource<List<MenuBean.Child.ChildX>>) {
        if (data.isSuccess) {
            data.data?.let { results ->
                loadingState.set(2)
                val existing = SpHelper.getString("sp_key_menu_search_history", "")
                // The keyword is appended unless it equals the whole history or is already one of
                // several entries. For example, "a" plus "b" becomes "a,b", while "a,b" plus "b"
                // stays the same.
                if (existing != keyword) {
                    val history = existing!!
                    if (!history.contains(",") || !history.split(",").contains(keyword)) {
                        val updated = StringBuilder(history)
                        if (history.isNotEmpty()) { updated.append(","); updated.append(keyword) }
                        else updated.append(keyword)
                        SpHelper.putString("sp_key_menu_search_history", updated.toString())
                    }
                }
                // Reloads the tags so a newly stored keyword shows at once.
                loadHistory()
                searchResults = results
                adapter?.setList(results)
            } ?: loadingState.set(1)
        } else {
            // On failure a warning is shown, and loadingState and the current results are left as
            // they were.
            DialogUtils.showWarningMessage(context, data.message)
        }
    }

    private fun onResultItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Results without a url do nothing when tapped.
        if (searchResults[position].url != null) {
            Router.Builder()
                .url(searchResults[position].url)
                .from(context)
                .go()
        }
    }

    inner class ClickHandler {
        fun onBack(v: View) { finish() }
        fun onClearHistory(v: View) {
            // Stores an empty string, which loadHistory turns into an empty tag list.
            SpHelper.putString("sp_key_menu_search_history", "")
            loadHistory()
        }
    }

    class HistoryTagAdapter(tags: List<String>, private val searchActivity: MenuSearchActivity) : TagAdapter<String>(tags) {
        override fun getView(parent: FlowLayout, position: Int, key: String): View {
            // Each tag is inflated against the flow layout without being attached to it, with its
            // text set to the stored keyword.
            return LayoutInflater.from(searchActivity.context)
                .inflate(Layouts.itemSearchHistory, searchActivity.binding.tagFlowLayout, false)
                .apply { findViewById<TextView>(ViewIds.historyText).text = key }
        }
    }
}
