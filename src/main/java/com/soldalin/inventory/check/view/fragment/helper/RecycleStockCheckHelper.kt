/*
 * Connects the recycled-product stock check to the shared stock-check flow in the base helper: it
 * maps the panel's views from the binding, supplies the recycle-specific view-model calls, and
 * fills the shared requestParams map. Drawer filter choices, the current area and the search
 * keyword all go into requestParams. A scanned code goes to the view model, and a returned bean is
 * merged into the checked, all and unchecked lists by imei. After every merge the scan data and
 * the visible list are brought up to date.
 */
package com.soldalin.inventory.check.view.fragment.helper

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.SearchPanelBinding
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.bean.AreaBean
import com.soldalin.inventory.R
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerItemBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.model.data.StockCheckStatusData
import com.soldalin.inventory.check.view.fragment.RecycleStockCheckFragment
import inventory.adapter.RecycleProCheckAdapter
import kotlinx.coroutines.launch
import com.alibaba.fastjson.JSONObject as JsonObject
import scan2.ScanResult
import viewmodel2.StockCheckViewModel
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil

class RecycleStockCheckHelper(
    fragment: RecycleStockCheckFragment,
    val binding: SearchPanelBinding,
    fragmentViewModel: StockCheckViewModel,
    activityViewModel: StockCheckViewModel
) : BaseStockCheckFragmentHelper<RecycleProCheckBean>(fragment, fragmentViewModel, activityViewModel) {
    override val scanButton get() = binding.cleanBtn
    override val filterButton get() = binding.backBtn
    override val searchView get() = binding.searchView
    override val recyclerView get() = binding.recyclerView
    override val statusPanel get() = binding.flowLayout
    override val bottomContainer get() = binding.activityLayout
    /**
     * A keyword type of "2" counts as a product keyword; every other value does not.
     */
    override fun isProductKeyword(type: String) = type == "2"
    override val apiPath: String = "recycle"

    override suspend fun fetchStatus() = fragmentViewModel.getRecycleCheckStatus()
    override fun isActiveStatus(status: StockCheckStatusData) = status.isRecycleStockCheckStarted

    override suspend fun fetchPaging(params: JsonObject) = fragmentViewModel.getRecycleStockCheckList(params)

    /**
     * After the base reset, areaId is set to the current area code, or to an empty string when
     * there is no area.
     */
    override fun resetState() {
        super.resetState()

        val area = AreaBean.getArea()
        requestParams["areaId"] = area?.code.orEmpty()

        // Only drawer items with funType 4 or 5 are copied into saleState or stockCategory; other
        // funTypes are ignored, and a null value becomes an empty string.
        drawerItems.forEach {
            when (it.funType) {
                4 -> requestParams["saleState"] = it.value.orEmpty()
                5 -> requestParams["stockCategory"] = it.value.orEmpty()
            }
        }
    }
    /**
     * The dropdown is refilled on every call, but the two drawer groups are built only while
     * drawerItems is empty, so repeated calls do not add duplicates.
     */
    override fun setDrawerFilters(result: StockCheckFilterData) {
        fillDropDownItems(result.recoverySearchTypeEnum)

        if (drawerItems.isEmpty()) {
            drawerItems += StockCheckDrawerItemBean().apply {
                result.saleState?.let { list.addAll(it) }
                title = "销售状态"
                isMul = false
                // The funType values 4 and 5 are the keys that resetState uses to route selections
                // into requestParams.
                funType = 4
                itemStyle = 2
            }
            drawerItems += StockCheckDrawerItemBean().apply {
                result.stockCategoryEnum?.let { list.addAll(it) }
                title = "库存分类"
                isMul = false
                funType = 5
                itemStyle = 2

            }
        }
    }

    override fun updateInputText() {
        super.updateInputText()
        // keywordType comes from the selected dropdown value, so it always travels with the
        // keyword.
        requestParams["keywordType"] = selectedValue
        requestParams["keyword"] = inputText
    }

    override fun onStartCheck() {
        startCheck()
    }

    /**
     * Loading is hidden here only on failure; on success, control passes to loadCheckStatus to
     * reload the check status.
     */
    fun startCheck() {

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            fragmentViewModel.startRecycleCheck()
                .handleError()
                .onFailure {
                    hideLoading()
                }
                .onSuccess {
                    loadCheckStatus()
                }
        }

    }
    override fun scanProduct(type: Int, isForce: Boolean, isSilent: Boolean) {
        // Gives ScanDataManager the current unchecked and all-item lists before the base scan
        // starts.
        ScanDataManager.setRecycleProCheckResult(uncheckedItems, allItems)
        super.scanProduct(type, isForce, isSilent)
    }

    override fun refreshList() {
        // The adapter is created once, on the first call; later calls only replace its data.
        var adapter = recyclerView.adapter as? RecycleProCheckAdapter
        if (adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = RecycleProCheckAdapter(R.layout.recycleProCheckItem, ArrayList()).also { mAdapter ->
                mAdapter.setEmptyView(createEmptyView())
                mAdapter.addChildClickViewIds(R.id.itemCheck)
                mAdapter.setOnItemChildClickListener { _, view, position ->
                    val bean = mAdapter.data.getOrNull(position)
                    onProductNotesClick(view, bean?.mkcId, 2)
                }
            }
            recyclerView.adapter = adapter
        }
        // The unchecked flag selects which list is shown: uncheckedItems when it is true,
        // checkedItems otherwise.
        adapter.setList(if (unchecked) uncheckedItems else checkedItems)
    }

    override fun isCheckedItem(item: RecycleProCheckBean) = item.isCheck

    override fun submitRequest(callback: GenericResponseCallback<Any>) {
        fragmentViewModel.endRecycleCheck(callback)
    }

    /**
     * Always true, whatever the lists contain.
     */
    override fun isRecordEmpty() = true

    override fun submitInventoryAction(result: String, scanResult: ScanResult?) {
        fragmentViewModel.recycleCheckScan(result, object : NoOpCallback<RecycleProCheckBean>() {
            override fun onSuccess(result: RecycleProCheckBean) {
                super.onSuccess(result)
                addBean(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showMessage(e.localizedMessage)
            }
        })
    }

    /**
     * Merges by imei. For example, if imei A is already second in checkedItems, rescanning A
     * removes it and inserts the new bean at index 0, so A appears once, at the top. The same
     * happens in allItems, and A is dropped from uncheckedItems.
     */
    fun addBean(bean: RecycleProCheckBean) {
        checkedItems.removeAll {
            it.imei == bean.imei
        }
        checkedItems.add(0, bean)

        allItems.removeAll { it.imei == bean.imei }
        allItems.add(0, bean)

        uncheckedItems.removeAll { it.imei == bean.imei }

        // The lists are updated first, so the scan sync, list refresh and UI refresh all see the
        // merged data.
        notifyListChanged()
        refreshList()
        refreshUi()
    }

    /**
     * 扫描中同步扫描数据，否则播放提示音
     */
    fun notifyListChanged() {
        if (scanning) {
            ScanDataManager.setRecycleProCheckResult(uncheckedItems, allItems)
            // An empty map is posted right after the lists are synced.
            ScanDispatcher.postScanMap(LinkedHashMap())
        } else {
            ScanSoundUtil.playSound(context, true)
        }
    }
}
