/*
 * Searches a flat list of menu entries parsed from the intent's JSON extras and handles the chosen
 * result. loadMenus collects the third-level entries, marks those already in selectedMenus and
 * precomputes their lowercase pinyin. SearchHistoryView then drives the search field, history tags
 * and result list, and calls back onKeywordSearch, which filters through filterMenus, and
 * onItemClick. In normal mode a click opens the entry's url through Router and dispatches the
 * entry on MainThreadBus; with the "menuSearch" extra it adds the entry to selectedMenus instead.
 * onCreate must inflate the binding before loadMenus, because the lazy search view reads it.
 */
package com.soldalin.menu.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.menu.MenuSearchAdapter
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.KeyboardUtils
import com.soldalin.menu.bean.MenuData
import app.binding6.SearchHistoryBinding
import app.util6.parseList
import pinyin.PinyinUtils
import router.Router
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import app.core.SearchHistory
import app.core.SearchHistoryListener
import app.core.SearchHistoryView
import app.ui4.ToastHelper
import app.ordersystem.NewMenuSearchPresenter

class NewMenuSearchActivity : BaseViewModelActivity<NewMenuSearchPresenter>(), SearchHistoryListener<MenuData> {
    /**
     * Set from the "menuSearch" extra in loadMenus; when true, a click adds the entry to the home
     * selection instead of opening its url.
     */
    var isMenuSearch: Boolean = false
    /**
     * Raised just before navigating so the next onPause keeps the default transition; onPause then
     * clears it again.
     */
    var isOpeningUrl: Boolean = false
    private var _binding: SearchHistoryBinding? = null
    private val binding: SearchHistoryBinding get() = _binding!!

    /**
     * Holds only third-level menu entries, flattened by loadMenus; this is the pool that
     * filterMenus searches.
     */
    var menuList: MutableList<MenuData> = ArrayList()
    /**
     * Entries already chosen; addToHomePage inserts new ones at the front.
     */
    var selectedMenus: MutableList<MenuData> = ArrayList()
    /**
     * Must be final before historyAdapter is first created, which happens when loadMenus first
     * touches searchPresenter.
     */
    private var historyKey = "menuHistory"
    private val searchParams: MenuSearchAdapter by lazy { MenuSearchAdapter(intent?.getBooleanExtra("menuSearch", false) ?: false) }
    private val historyAdapter: SearchHistory by lazy { SearchHistory(historyKey, 5) }
    /**
     * Reads binding, so it must not be touched before onCreate has inflated _binding.
     */
    private val searchPresenter: SearchHistoryView<MenuData> by lazy { SearchHistoryView(this, historyAdapter, binding.searchView, binding.topBarInclude.root, binding.tagFlowLayout, null, binding.recyclerView, false, 0, searchParams, this) }

    override fun onItemClick(data: MenuData?) {
        // A null item returns before saveAndSearch, so no history entry is recorded.
        if (data == null) return
        if (isMenuSearch) {
            addToHomePage(data)
        } else {
            val url = data.url
            // With an empty url nothing opens and nothing is dispatched, yet the keyword is still
            // saved below.
            if (!url.isNullOrEmpty()) {
                isOpeningUrl = true
                Router.Builder().setUrl(url).setContext(this).navigate()
                // broadcast the opened menu item
                val message = Message2()
                message.code = 10023
                message.payload = data
                MainThreadBus.getInstance().dispatch(message)
            }
        }
        searchPresenter.saveAndSearch()
    }

    fun addToHomePage(data: MenuData?) {
        if (data == null) return
        // Duplicates are matched by id rather than by object, since selectedMenus holds separately
        // parsed copies.
        val flag = selectedMenus.find { it.id == data.id }
        if (flag != null) {
            ToastHelper.showToast("${flag.name}已存在首页应用中")
            return
        }
        // Caps the selection at 19: with 19 entries the add is refused, so the list never grows
        // past 19.
        if (selectedMenus.size >= 19) {
            ToastHelper.showToast("最多只能添加19个~")
            return
        }
        selectedMenus.add(0, data)
        // broadcast the newly added common menu
        val message = Message2()
        message.code = 10022
        message.payload = data
        MainThreadBus.getInstance().dispatch(message)
        // Flags the matching row in the visible results so the adapter can show it as selected.
        val findData = searchParams.data.find { it.id == data.id }
        if (findData != null) {
            findData.select = true
            searchParams.notifyDataSetChanged()
        }
        ToastHelper.showToast("${data.name}添加成功")
    }

    override fun onChildClick(position: Int, data: MenuData?) {

    }

    private fun filterMenus(keyword: String?): MutableList<MenuData> {
        val filtered = mutableListOf<MenuData>()
        // A null or empty keyword yields an empty list rather than every menu.
        if (keyword.isNullOrEmpty()) return filtered
        for (data in menuList) {
            val name = data.name
            if (name != null) {
                // The case-sensitive name match is tried first and stores the keyword in
                // searchKey; a pinyin-only match stores "" instead. For keyword "AB", name "xABy"
                // matches here, while an entry whose namePy is "qaby" matches only below, ignoring
                // case. Both writes change the shared MenuData objects in menuList.
                if (name.contains(keyword)) {
                    data.searchKey = keyword
                    filtered.add(data)
                    continue
                }
                if (data.namePy != null && data.namePy!!.contains(keyword, true)) {
                    data.searchKey = ""
                    filtered.add(data)
                }
            }
        }
        return filtered
    }

    override fun onKeywordSearch(key: String) {
        val filtered: List<MenuData> = filterMenus(key)
        searchPresenter.setSearchResults(filtered)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SearchHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadMenus()
        applyStatusBarPadding()
        bindListeners()
    }

    private fun loadMenus() {
        // Mode and history key are settled before searchPresenter.initialize, so the lazy
        // SearchHistory picks up the key with "Edit" appended.
        isMenuSearch = intent?.getBooleanExtra("menuSearch", false) ?: false
        if (isMenuSearch) {
            val menuStr = intent?.getStringExtra("commonMenu") ?: ""
            val selected = parseList<MenuData>(menuStr, MenuData::class.java)
            if (selected != null) selectedMenus.addAll(selected)
            historyKey += "Edit"
        }
        val menuStr = intent?.getStringExtra("menu") ?: ""
        val items = parseList<MenuData>(menuStr, MenuData::class.java)
        // Only grandchildren of the top-level items become searchable; the first and second levels
        // are skipped.
        items?.forEach {
            it.children?.forEach {
                it.children?.forEach { child ->
                    val flag = selectedMenus.find { it.id == child.id }
                    child.select = flag != null
                    // Pinyin is joined with "," and then stripped of commas and lowercased, so
                    // segments "Ab" and "cd" become "abcd".
                    child.namePy = PinyinUtils.toPinyin(child.name, ",").replace(",", "").lowercase()
                    menuList.add(child)
                }
            }
        }
        searchPresenter.initialize()
    }

    private fun applyStatusBarPadding() {
        FullScreenAdapter.adjustViewForFullScreen(this, binding.emptyView, true)
        val params = binding.emptyView.layoutParams as ConstraintLayout.LayoutParams
        // The empty view works as a spacer as tall as the status bar.
        params.height = StatusBarHelper.getStatusBarHeight(this)
        binding.emptyView.layoutParams = params
    }

    private fun bindListeners() {
        binding.backImage.setOnClickListener {
            finish()
        }
    }

    override fun getViewModelClass(): Class<NewMenuSearchPresenter> {
        return NewMenuSearchPresenter::class.java
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard if it is shown; otherwise it only drops focus from the search field.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        } else {
            binding.searchView.editText.clearFocus()
        }
        // skip the exit animation unless a menu page was just opened
        if (!isOpeningUrl) {
            overridePendingTransition(0, 0)
        }
        isOpeningUrl = false
    }

    companion object
}
