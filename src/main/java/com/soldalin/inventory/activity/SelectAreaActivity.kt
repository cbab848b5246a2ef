/*
 * Lets the user pick an area from grouped lists, with a search panel and a "常用地区" group built from
 * recently chosen areas, and returns the choice to the caller. onCreate reads the intent extras,
 * builds the three lists and their click handlers, then asks the view model for the areas.
 * onAreaListLoaded rebuilds areaGroups and puts the cached recent areas in front. A tap on any
 * item saves it as recent and goes through selectArea. selectArea either finishes at once or
 * broadcasts the choice, stores it, and finishes once onCurrentAreaLoaded is called.
 */
package com.soldalin.inventory.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.inventory.bean.AreaListBean
import com.soldalin.inventory.bean.AreaListItemBean
import app.common.mvvm.Resource
import resources.R
import inventory.adapter.AreaListAdapter
import inventory.adapter.AreaListItemAdapter
import app.binding4.SearchListBinding
import app.bus.Message2
import app.bus.MainThreadBus
import app.common.AppConfig
import storage.SpHelper
import app.inventory.viewmodel.SelectAreaViewModel
import app.permission.FullScreenAdapter
import com.google.gson.reflect.TypeToken
import app.ui2.NightModeUtils
import app.base.mvp.BaseViewModelActivity
import app.dialog5.DialogUtils
import app.cache.prefs.CacheFacade
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale

class SelectAreaActivity : BaseViewModelActivity<SelectAreaViewModel>() {
    companion object {
        /**
         * The tenant id is read once, when the companion object is first initialised, so each
         * tenant keeps its own recent-area cache.
         */
        val AREA_CACHE_KEY = "frequentArea${AppConfig.multiCompanyTenantId}"
    }

    private lateinit var binding: SearchListBinding
    private lateinit var itemAdapter: AreaListItemAdapter
    private lateinit var groupAdapter: AreaListAdapter
    private lateinit var searchAdapter: AreaListItemAdapter
    private var areaType = 0
    /**
     * When this is false, or areaType is 2, selectArea only returns the result and does not
     * broadcast or store the choice.
     */
    private var changeAll: Boolean = true
    private val areaGroups : MutableList<AreaListBean> = mutableListOf()
    private val areaItems : MutableList<AreaListItemBean> = mutableListOf()
    private val searchResults : MutableList<AreaListItemBean> = mutableListOf()
    /**
     * This holds the recent areas shown as the first group, newest first, and is what gets written
     * to AREA_CACHE_KEY.
     */
    private val recentAreas : MutableList<AreaListItemBean> = mutableListOf()

    override fun getViewModelClass() = SelectAreaViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.swipeback_stack_right_out)
        viewModel?.attachContext(this)

        readIntentExtras()
        applyStatusBarInset()
        // initUi must run before setupListeners, because the lateinit adapters are created there
        // and the listeners are set on them.
        initUi()
        setupListeners()
        viewModel?.loadAreas(areaType)
    }

    private fun readIntentExtras() {
        intent?.extras?.apply {
            areaType = getInt("type", 0)
            changeAll = getBoolean("changeAll", true)
        }
    }

    /**
     * 处理左侧分组点击事件
     */
    private fun bindGroupClicks() {
        groupAdapter.setOnItemClickListener { adapter, _, position ->
            groupAdapter.setSelectedPosition(position)
            loadItemsForGroup(position)
        }
    }

    /**
     * 统一绑定点击事件
     */
    private fun setupListeners() {
        bindGroupClicks()
        bindItemClicks()
        bindSearchClicks()
        initSearchInput()
    }

    private fun applyStatusBarInset() {
        FullScreenAdapter.adjustViewForFullScreen(this,binding.divider, !NightModeUtils.isNightModeActive(this))
    }

    /**
     * 处理列表点击事件
     */
    private fun bindItemClicks() {
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            areaItems.getOrNull(position)?.let {
                saveRecentArea(it)
                selectArea(it)
            }
        }
    }

    private fun initGroupList() {
        groupAdapter = AreaListAdapter(areaGroups)
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@SelectAreaActivity, LinearLayoutManager.VERTICAL, false)
            adapter = groupAdapter
        }
    }

    private fun initItemList() {
        itemAdapter = AreaListItemAdapter(areaItems)
        binding.filterList.apply {
            layoutManager = GridLayoutManager(this@SelectAreaActivity,2)
            adapter = itemAdapter
        }
    }

    private fun initSearchList() {
        searchAdapter = AreaListItemAdapter(searchResults)
        binding.sideList.apply {
            layoutManager = GridLayoutManager(this@SelectAreaActivity,3)
            adapter = searchAdapter
        }
    }

    private fun initSearchInput() {
        binding.searchView.inputChange = { content, _, complete ->
            onSearchQuery(content.trim())
        }
    }

    /**
     * 处理搜索点击事件
     */
    private fun bindSearchClicks() {
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            searchResults.getOrNull(position)?.let {
                saveRecentArea(it)
                selectArea(it)
            }
        }
    }

    private fun initUi() {
        // The footer is shown only for area type 2.
        binding.footerLayout.visibility = if (areaType == 2) View.VISIBLE else View.GONE
        initGroupList()
        initItemList()
        initSearchList()
        setSearchVisible(false)
    }

    /**
     * 处理区域列表加载完毕回调
     */
    fun onAreaListLoaded(data: Resource<MutableList<AreaListBean>>) {
        if (data.isSuccess) {
            data.data?.let {
                // The list is cleared first, and mergeRecentAreas inserts at index 0 before
                // addAll, so the recent group ends up ahead of the loaded groups.
                areaGroups.clear()
                mergeRecentAreas(it)
                areaGroups.addAll(it)
                groupAdapter.setSelectedPosition(0)
                loadItemsForGroup(0)
            }
        } else {
            DialogUtils.createShortMessageDialog(context, data.message)
        }
    }

    fun onCurrentAreaLoaded(data: Resource<Any>) {
        // The screen closes after the current-area request, whatever the outcome.
        finish()
    }

    /**
     * A TypeToken keeps the generic element type so that Gson can deserialize the cached JSON into
     * AreaListItemBean objects.
     */
    private object AreaItemListType : TypeToken<MutableList<AreaListItemBean>>()
    /**
     * Flattens every loaded item, then keeps only the cached recent entries whose code still
     * exists. The fresh object is used instead of the cached one. For example, with codes A, B and
     * C cached and only A and C loaded, recentAreas becomes [A, C] and the cache is rewritten with
     * those two.
     */
    private fun mergeRecentAreas(it: MutableList<AreaListBean>) {
        val item = mutableListOf<AreaListItemBean>()
        it.forEach { group ->
            item.addAll(group.areaInfos ?: mutableListOf())
        }
        val jsonString = CacheFacade.getString(AREA_CACHE_KEY)
        /**
         * If nothing is cached, no recent group is added.
         */
        if (jsonString.isBlank()) return
        val oldList = GsonUtils.fromJson<MutableList<AreaListItemBean>>(
            jsonString,
            AreaItemListType.type
        )
        var needToUpdate = false
        oldList?.forEach { oldItem ->
            val newItem = item.find { it.code == oldItem.code }
            if (newItem != null) {
                recentAreas.add(newItem)
            } else {
                needToUpdate = true
            }
        }

        if (needToUpdate) {
            val jsonString = Gson().toJson(recentAreas)
            CacheFacade.putString(AREA_CACHE_KEY, jsonString)
        }

        /**
         * The recent group is added only when at least one cached area survived the matching.
         */
        if (recentAreas.isNotEmpty()) {
            areaGroups.add(
                0, AreaListBean(
                    organizationName = "常用地区",
                    areaInfos = recentAreas
                )
            )
        }
    }

    /**
     * 加载明细列表
     */
    private fun getGroupItems(group: Int) = areaGroups.getOrNull(group)?.areaInfos

    /**
     * An index out of range, or a group with no areaInfos, leaves the item grid empty.
     */
    private fun loadItemsForGroup(group: Int) {
        areaItems.clear()
        getGroupItems(group)?.let {
            areaItems.addAll(it)
        }
        itemAdapter.notifyDataSetChanged()
    }

    private fun onSearchQuery(query: String) {
        // A blank query closes the search panel, which also clears its results.
        if (query.isNullOrEmpty()) {
            setSearchVisible(false)
        } else {
            filterSearch(query)
        }
    }

    private fun filterSearch(text: String) {
        searchResults.clear()
        val query = text.lowercase(Locale.getDefault())
        //根据code或者name搜索, 并合并
        areaGroups.forEach { group ->
            group.areaInfos?.forEach { item ->
                if (item.code.lowercase(Locale.getDefault()).contains(query) || item.name.lowercase(Locale.getDefault()).contains(query)) {
                    // Recent areas also appear in their own group, so results are kept unique by
                    // id. Without this check, the same area would be listed twice.
                    if (searchResults.none { it.id == item.id }) searchResults.add(item)
                }
            }
        }

            searchAdapter.notifyDataSetChanged()
        setSearchVisible(true)
    }

    private fun setSearchVisible(visible: Boolean) {
        // While searching, the header is hidden and the search grid is shown in its place.
        binding.headerLayout.visibility = if (visible) View.GONE else View.VISIBLE
        binding.sideList.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible.not()) {
            searchResults.clear()
            searchAdapter.notifyDataSetChanged()
        }
    }

    private fun selectArea(item: AreaListItemBean) {
        // The item's code is passed as area and its id as code.
        val areaData = AreaBean.AreaData(
            area = item.code,
            code = item.id,
            name = item.name
        )
        val intent = Intent().apply {
            putExtra("areaInfo", areaData)
        }
        setResult(RESULT_OK, intent)
        // Area type 2 or changeAll false returns the result right away, without broadcasting or
        // saving it.
        if (areaType == 2 || !changeAll) {
            finish()
            return
        }
        // The choice is broadcast as message 10009 with the AreaData payload, saved under
        // sp_key_area as JSON, and then the current area is loaded by id.
        MainThreadBus.getInstance().dispatch(Message2().apply {
            setCode(10009)
            setPayload(areaData)
        })
        SpHelper.putString("sp_key_area", Gson().toJson(areaData))
        viewModel?.loadCurrentArea(item.id)
    }

    /**
     * 保存常用地区
     */
    private fun saveRecentArea(item: AreaListItemBean) {
        // Matching is by id, so picking an area again moves it to the front rather than adding a
        // duplicate.
        recentAreas.find { it.id == item.id }?.let {
            recentAreas.remove(it)
        }
        recentAreas.add(0, item)
        // Only the saved copy is capped at the 20 newest entries. With 21 entries, the oldest is
        // left out of the cache.
        if (recentAreas.size > 20) {
            val jsonString = Gson().toJson(recentAreas.take(20))
            CacheFacade.putString(AREA_CACHE_KEY, jsonString)
        } else {
            val jsonString = Gson().toJson(recentAreas)
            CacheFacade.putString(AREA_CACHE_KEY, jsonString)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish so it applies to this close.
        overridePendingTransition(0, R.anim.swipeback_stack_right_out)
    }
}
