/*
 * Shows a tenant's stores grouped by company and lets the user pick one, either from the grouped
 * lists or from a keyword search. On view creation the tenant id is read from the arguments, the
 * adapters are bound, and the company list is filled from the activity-scoped view model. Any
 * cached recent picks that still exist are pinned as a first group. Picking a store in the current
 * tenant finishes right away. Picking one in another tenant first switches the company through the
 * view model and then applies the returned login.
 */
package com.soldalin.inventory.funcmodule.store.view

import inventory.adapter.AreaListAdapter
import inventory.adapter.AreaListItemAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.google.gson.Gson
import com.soldalin.inventory.bean.AreaListBean
import com.soldalin.inventory.bean.AreaListItemBean
import app.common.AppConfig
import app.binding4.SearchListBinding4
import app.ui4.DialogUtils
import app.core.JiujiIMHelper
import json.JsonUtils
import kotlinx.coroutines.launch
import storage.SpHelper
import com.google.gson.reflect.TypeToken
import app.util4.AppUtils
import app.util4.PushAlias
import app.company.store.MultiCompanyStoreViewModel
import java.util.Locale

/**
 * Each adapter keeps a reference to one of the lists below, so the lists are only changed in place
 * and never reassigned; every change is followed by a full notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class StoreFragment : BaseViewBindingFragment<SearchListBinding4>() {
    /**
     * Shared with the hosting activity and only read here for its stored company data; the
     * fragment-scoped instance below performs the writes.
     */
    private val companyViewModel: MultiCompanyStoreViewModel by activityViewModels()
    private val storeViewModel: MultiCompanyStoreViewModel by viewModels()
    private var tenantId: String = ""
    /**
     * Read lazily, so it holds the tenant that was active when it was first used and is then
     * compared against the tenant this screen was opened for.
     */
    private val currentTenantId by lazy { AppConfig.tenantId }
    /**
     * The key includes tenantId and is fixed on first read, so tenantId must be assigned in
     * onViewCreated before the recent areas are loaded; otherwise every tenant would share one
     * cache key.
     */
    private val recentAreaKey by lazy { "frequentArea${tenantId}" }

    private val companies = ArrayList<AreaListBean>()
    private val displayedAreas = ArrayList<AreaListItemBean>()
    private val searchResults = ArrayList<AreaListItemBean>()
    private val recentAreas = ArrayList<AreaListItemBean>()

    private var companyAdapter: AreaListAdapter? = null
    private var areaAdapter: AreaListItemAdapter? = null
    private var searchAdapter: AreaListItemAdapter? = null

    private fun getAreasAt(index: Int): List<AreaListItemBean>? =
        companies.getOrNull(index)?.areaInfos

    /**
     * The pinned recent group is inserted before the companies are appended. Index 0 is therefore
     * the recent group when one exists, and otherwise the first company.
     */
    private fun setCompanyAreas(it: List<AreaListBean>) {
        companies.clear()
        loadRecentAreas(it)
        companies.addAll(it)
        companyAdapter?.setSelectedPosition(0)
        showAreasOfCompany(0)
    }

    private fun loadRecentAreas(it: List<AreaListBean>) {
        // Flattens every company's areas into one list, so cached entries can be matched by code
        // against the current data.
        val allAreas = it.flatMap { companyBean ->
            companyBean.areaInfos ?: listOf()
        }
        //读取缓存的常用地区
        val recentAreaJson = CacheFacade.getString(recentAreaKey)
        if (recentAreaJson.isBlank()) return
        val cacheAreas: List<AreaListItemBean>? =
            GsonUtils.fromJson(recentAreaJson, object : TypeToken<List<AreaListItemBean>>() {}.type)
        if (cacheAreas != null) {
            var hasInvalidArea = false
            cacheAreas.forEach { cacheArea ->
                val matchArea = allAreas.find { it.code == cacheArea.code }
                if (matchArea != null) {
                    // Stores the live area object rather than the cached copy, so the recent group
                    // and the company lists share the same instances.
                    recentAreas.add(matchArea)
                } else {
                    hasInvalidArea = true
                }
            }
            //刷新缓存，删除无效的区域
            if (hasInvalidArea) {
                CacheFacade.putString(recentAreaKey, Gson().toJson(recentAreas))
            }
            if (recentAreas.isNotEmpty()) {
                val recentAreaBean = AreaListBean(organizationName = "常用地区", areaInfos = recentAreas)
                companies.add(0, recentAreaBean)
            }
        }
    }

    /**
     * Returns without changes when the live data is empty or no company matches tenantId, which
     * leaves all lists empty.
     */
    private fun loadAreasForTenant() {
        setCompanyAreas(
            companyViewModel.storeLiveData.value?.companys?.firstOrNull { it.tenantId == tenantId }?.areaData
                ?: return
        )
    }

    private fun initCompanyAdapter() {
        companyAdapter = AreaListAdapter(companies)
        binding.listView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.listView.adapter = companyAdapter
    }

    private fun initAreaAdapter() {
        areaAdapter = AreaListItemAdapter(displayedAreas)
        binding.gridView.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.gridView.adapter = areaAdapter
    }

    private fun initSearchAdapter() {
        searchAdapter = AreaListItemAdapter(searchResults)
        binding.chipList.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.chipList.adapter = searchAdapter
    }

    private fun initViews() {
        initCompanyAdapter()
        initAreaAdapter()
        initSearchAdapter()
        // Starts in grouped mode, with the header visible and the search grid hidden.
        showSearchResults(false)
    }

    private fun bindListeners() {
        companyAdapter?.run {
            setOnItemClickListener { _, _, position ->
                setSelectedPosition(position)
                showAreasOfCompany(position)
            }
        }

        // getOrNull protects against a click position that is outside the current list.
        areaAdapter?.setOnItemClickListener { _, _, position ->
            val area = displayedAreas.getOrNull(position) ?: return@setOnItemClickListener
            onAreaSelected(area)
        }

        searchAdapter?.setOnItemClickListener { _, _, position ->
            val area = searchResults.getOrNull(position) ?: return@setOnItemClickListener
            onAreaSelected(area)
        }

        binding.searchView.inputChange = { str, _, _ ->
            onSearchKeywordChanged(str)
        }
    }

    /**
     * An index past the end yields an empty grid rather than an exception.
     */
    private fun showAreasOfCompany(index: Int) {
        displayedAreas.clear()
        displayedAreas.addAll(getAreasAt(index) ?: listOf())
        areaAdapter?.notifyDataSetChanged()
    }

    private fun onAreaSelected(area: AreaListItemBean) {
        // A store in the already active tenant only needs a local selection. Any other tenant has
        // to be switched on the server first.
        if (tenantId == currentTenantId) {
            selectArea(area)
            storeViewModel.setDefaultArea(area.id)
        } else {
            changeCompanyStore(area)
        }
    }

    private fun selectArea(area: AreaListItemBean) {
        saveRecentArea(area)
        finishWithArea(area)
    }

    /**
     * Moves the area to the front and removes an earlier entry with the same id. The in-memory
     * list is not trimmed, but only its first 20 entries are written to the cache.
     */
    private fun saveRecentArea(area: AreaListItemBean) {
        //常用地区去重
        recentAreas.find { it.id == area.id }?.let {
            recentAreas.remove(it)
        }

        recentAreas.add(0, area)
        if (recentAreas.size > 20) {
            //只保留前20个
            CacheFacade.putString(
                recentAreaKey,
                Gson().toJson(recentAreas.take(20))
            )
        } else {
            CacheFacade.putString(recentAreaKey, Gson().toJson(recentAreas))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchListBinding4 {
        return SearchListBinding4.inflate(inflater, container, false)
    }

    /**
     * Broadcasts the chosen area on the bus and persists it before closing the host activity.
     */
    private fun finishWithArea(area: AreaListItemBean) {
        val areaData = AreaBean.AreaData(area.code, area.id, area.name)
        val message = Message2()
        message.code = 10009
        message
            .payload = areaData
        MainThreadBus.getInstance().dispatch(message)
        SpHelper.putString("sp_key_area", Gson().toJson(areaData))
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadAreasForTenant, because both the tenant filter and the lazy cache
        // key read this value.
        tenantId = arguments?.getString("tenantId", "") ?: ""
        initViews()
        loadAreasForTenant()
        bindListeners()
    }

    private fun changeCompanyStore(bean: AreaListItemBean) {
        // Tied to the view lifecycle, so the request is cancelled if the view is destroyed before
        // it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = storeViewModel.changeCompanyStore(
                mapOf("tenantId" to tenantId, "areaId" to bean.id)
            )
            result
                .onSuccess {
                    // The selection is recorded and broadcast first, and then the returned login
                    // is applied.
                    selectArea(bean)
                    execute(it)
                }.onFailure { error ->
                    DialogUtils.showWarningOkDialog(requireActivity(), error.message, false)
                }
        }
    }

    private fun onSearchKeywordChanged(str: String) {
        if (str.isBlank()) {
            showSearchResults(false)
        } else {
            searchAreas(str)
        }
    }

    /**
     * Tears down IM for the old session, stores and applies the new login, sets the session
     * cookies, saves the user, restarts IM and rebinds the push alias. It finally posts a bus
     * message with code 10032.
     */
    private fun execute(resultBean: LoginBean) {
        JiujiIMHelper.getInstance()?.exitIM()

        // 登录成功保存登录信息
        SpHelper.putString("sp_key_domain", JsonUtils.toJson(resultBean))

        //保存登录的用户信息
        AppConfig.applyLoginBean(resultBean)
        //自定义cookie
        AppUtils.setSessionCookie(requireContext(), "jiuxunyun-token=" + resultBean.userInfo.token)
        // The uuid is read from the stored current user before saveLoginUser runs below.
        AppUtils.setSessionCookie(
            requireContext(),
            "jiuxunyun-uuid=" + UserDatabase.getCurrentUser(requireContext()).uuid
        )
        AppUtils.setSessionCookie(
            requireContext(),
            "jiuxunyun-xtenant=" + AppConfig.moaUrl.replace(
                "https://",
                ""
            )
        )

        //保存缓存
        UserDatabase.saveLoginUser(requireContext(), resultBean.userInfo)

        //启动IM服务
        JiujiIMHelper.getInstance()?.initIM()


        //绑定推送别名
        PushAlias.unbindAlias()
        // Read after saveLoginUser, unlike the uuid cookie above.
        PushAlias.bindAlias(UserDatabase.getCurrentUser(requireContext()).userId)

        val message = Message2()
        message.code = 10032
        message.tag = "10032"
        MainThreadBus.getInstance().dispatch(message)
    }

    /**
     * Matches are case-insensitive substrings of code or name. For example, "ab" matches code
     * "AB01". The search uses the default locale for lowercasing.
     */
    private fun searchAreas(str: String) {
        searchResults.clear()
        val search = str.lowercase(Locale.getDefault())
        companies.forEach { company ->
            if (company.organizationName == "常用地区") return@forEach
            company.areaInfos?.forEach { area ->
                if (area.code.lowercase(Locale.getDefault()).contains(search) ||
                    area.name.lowercase(Locale.getDefault()).contains(search)
                )
                    searchResults.add(area)
            }
        }
        searchAdapter?.notifyDataSetChanged()
        showSearchResults(true)
    }

    private fun showSearchResults(showResults: Boolean) {
        // Search mode hides the grouped header and shows the chip grid; leaving search mode also
        // empties the results.
        binding.headerLayout.visibility = if (showResults) View.GONE else View.VISIBLE
        binding.chipList.visibility = if (showResults) View.VISIBLE else View.GONE
        if (!showResults) {
            searchResults.clear()
            searchAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The argument key must match the one read in onViewCreated. If it does not, tenantId
         * stays empty and no company matches.
         */
        fun newInstance(tenantId: String): StoreFragment {
            val fragment = StoreFragment()
            val args = Bundle()
            args.putString("tenantId", tenantId)
            fragment.arguments = args
            return fragment
        }
    }

}
