/*
 * Runs the large-stock check screen on top of MenuWithStockCheckHelper. It maps the view binding's
 * widgets to the base helper's roles, builds the drawer filters and request parameters, and
 * supplies the view-model calls for paging, menu, status and scans. When a submitted scan
 * succeeds, markBeanChecked moves the matching item to the front of the checked and all lists,
 * drops it from the unchecked list, uploads its photos and redraws. Menu type 5 first loads
 * product types, cached after the first load, and then opens a multi-select dialog before a check
 * can start.
 */
package com.soldalin.inventory.check.view.fragment.helper

import inventory.adapter.InventoryAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.callback.NoOpCallback
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.BottomMultiSelectBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.lib.view.searchview.SearchView
import com.soldalin.inventory.R
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerItemBean
import com.soldalin.inventory.check.model.data.StockCheckDrawerProductClassifyItemBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.model.data.StockCheckMenuData
import com.soldalin.inventory.check.model.data.StockCheckMenuItemData
import com.soldalin.inventory.check.model.data.StockCheckProductTypeData
import com.soldalin.inventory.check.model.data.StockCheckStatusData
import com.soldalin.inventory.check.view.fragment.LargeStockCheckFragment
import app.binding4.SearchListBinding3
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import app.dialog3.MultiSelectDialog
import recycler.clearItemDecorations
import scan.ScanDataManager
import scan.ScanDispatcher
import scan.ScanSoundUtil
import scan2.ScanResult
import app.util4.ScanImageUploader
import viewmodel2.StockCheckViewModel
import com.alibaba.fastjson.JSONObject as JsonObject

class LargeStockCheckHelper(
    fragment: LargeStockCheckFragment,
    private val binding: SearchListBinding3,
    fragmentViewModel: StockCheckViewModel,
    activityViewModel: StockCheckViewModel
) : MenuWithStockCheckHelper<InventoryBean>(fragment, fragmentViewModel, activityViewModel) {

    /**
     * Holds the result of getLargeStockProductType once it has loaded, so later type-5 menu taps
     * open the selector without a new request; no shown code clears it.
     */
    private var productTypeData: StockCheckProductTypeData? = null
    override val category: Int = 1
    override val apiPath: String = "big"

    /**
     * The binding's widgets are reused under other roles: backBtn acts as the filter button and
     * cleanBtn as the scan button. Each getter reads the binding on every access.
     */
    override val bottomContainer: FrameLayout get() = binding.activityLayout
    override val statusPanel: LinearLayout get() = binding.flowLayout
    override val filterButton: ImageView get() = binding.backBtn
    override val recyclerView: RecyclerView get() = binding.recyclerView
    override val scanButton: ImageView get() = binding.cleanBtn
    override val searchView: SearchView get() = binding.searchView

    override suspend fun fetchPaging(params: JsonObject): Result<PagingBean<InventoryBean>> {
        return fragmentViewModel.getLargeStockCheckList(params)
    }

    /**
     * After the base reset, rebuilds the filter parameters from the drawer items. A funType with
     * no branch here adds nothing, and a null valueList sets its key to null.
     */
    override fun resetState() {
        super.resetState()
        // With no current area the list holds one empty string rather than being empty.
        requestParams["areaId"] = mutableListOf(AreaBean.getArea()?.code ?: "")
        for (item in drawerItems) {
            when (item.funType) {
                1 -> requestParams["cateId"] = item.valueList
                2 -> requestParams["brands"] = item.valueList
                3 -> requestParams["productTypeList"] = item.valueList
                6 -> requestParams["stockStates"] = item.valueList
                // Null and empty values are dropped, so ["a", "", null] becomes ["a"].
                7 -> requestParams["orderDetailTypeList"] =
                    item.valueList?.filter { !it.isNullOrEmpty() }
            }
        }
    }

    /**
     * On success the bean returned by the server is marked locally; on error only the message is
     * shown and the lists stay unchanged.
     */
    override fun submitInventoryAction(code: String, scanResult: ScanResult?) {
        fragmentViewModel.largeStockCheckScan(code, scanResult, object : NoOpCallback<InventoryBean>() {
                override fun onSuccess(result: InventoryBean) {
                    super.onSuccess(result)
                    markBeanChecked(result, scanResult)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showMessage(e.localizedMessage)
                }
            })
    }

    /**
     * Reads the text status field, not isCheckStatus; markBeanChecked sets both fields.
     */
    override fun isCheckedItem(item: InventoryBean): Boolean {
        return item.isCheck == "已盘点"
    }

    override fun updateInputText() {
        super.updateInputText()
        // The search key comes from the selected dropdown value and the keywords from the typed
        // text, both set after the base update.
        requestParams["searchKey"] = selectedValue
        requestParams["keyWords"] = inputText

    }

    /**
     * Drawer items are built only while the list is empty, so later calls refresh only the
     * dropdown and later filter options never reach the drawer. The funType values set here are
     * the ones resetState maps to request keys.
     */
    override fun setDrawerFilters(filterData: StockCheckFilterData) {
        fillDropDownItems(filterData.stockCheckSearchType)
        if (drawerItems.isEmpty()) {
            drawerItems += StockCheckDrawerProductClassifyItemBean().apply {
                filterData.cateId?.let { list.addAll(it) }
                title = "商品分类"
                hint = "请选择"
                isMul = true
                funType = 1
                itemStyle = 1
            }
            drawerItems += StockCheckDrawerItemBean().apply {
                filterData.brands?.let { list.addAll(it) }
                title = "品牌"
                hint = "请选择"
                isMul = true
                funType = 2
                itemStyle = 1
            }
            drawerItems += StockCheckDrawerItemBean().apply {
                filterData.sampleType?.let { list.addAll(it) }
                title = "商品类型"
                isMul = true
                funType = 3
                itemStyle = 2
            }
            drawerItems += StockCheckDrawerItemBean().apply {
                filterData.stockStates?.let { list.addAll(it) }
                title = "库存状态"
                isMul = true
                funType = 6
                itemStyle = 2
            }
            // The stock-type item is added only when options exist. Each parent is followed
            // directly by its children, so parent A with children A1 and A2, then B, gives A, A1,
            // A2, B.
            if (!filterData.orderDetailTypeList.isNullOrEmpty()) {
                drawerItems += StockCheckDrawerItemBean().apply {
                    for (item in filterData.orderDetailTypeList!!) {
                        list.add(item)
                        item.children?.let { childList ->
                            list.addAll(childList)
                        }
                    }
                    title = "库存类型"
                    isMul = true
                    funType = 7
                    itemStyle = 2
                }
            }
        }
    }

    override suspend fun fetchMenu(): Result<StockCheckMenuData> {
        return fragmentViewModel.getLargeStockCheckMenu()
    }

    override fun isActiveStatus(status: StockCheckStatusData): Boolean {
        return status.isLargeStockCheckStarted
    }

    /**
     * Keyword type "4" is the one treated as a product keyword.
     */
    override fun isProductKeyword(type: String): Boolean {
        return type == "4"
    }

    /**
     * Type 5 loads product types and asks for a choice before a check starts; every other type
     * goes to the base handling.
     */
    override fun handleCheckedMenu(checkedMenu: StockCheckMenuItemData) {
        when (checkedMenu.type) {
            5 -> getProductTypeAndShowDialog(checkedMenu)
            else -> super.handleCheckedMenu(checkedMenu)
        }
    }

    /**
     * The adapter is created on the first call and reused after that, so later calls only swap its
     * data. The unchecked flag picks which list is shown.
     */
    override fun refreshList() {
        var adapter: InventoryAdapter? = recyclerView.adapter as? InventoryAdapter
        if (adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.clearItemDecorations()
            adapter = InventoryAdapter(R.layout.item_stock_check, ArrayList())
            adapter.setEmptyView(createEmptyView())
            adapter.addChildClickViewIds(R.id.action_product_2)
            // A tap on action_product_2 passes the item's mkcId. If the position is out of range
            // the item is null, and so is the id passed on.
            adapter.setOnItemChildClickListener { _, view: View, position: Int ->
                val item = adapter.data.getOrNull(position)
                onProductNotesClick(view, item?.mkcId, 1)
            }
            recyclerView.adapter = adapter
        }
        adapter.setList(if (unchecked) uncheckedItems else checkedItems)
    }

    override fun scanProduct(listCheckType: Int, scanMap: Boolean, fromCheckList: Boolean) {
        // Pushes the current lists to the scan data before base scanning starts, so the scanner
        // matches against up-to-date items.
        ScanDataManager.setInventoryResult(uncheckedItems, allItems)
        super.scanProduct(listCheckType, scanMap, fromCheckList)
    }

    fun submitStockCheck(bean: InventoryBean, scanResult: ScanResult?) {
        // Uploads the scan images first, then passes what the uploader hands back to
        // uploadCheckPhoto along with the bean.
        ScanImageUploader.uploadScanImages(scanResult) {
            fragmentViewModel.uploadCheckPhoto(bean, scanResult, it)
        }
    }

    fun markBeanChecked(bean: InventoryBean, scanResult: ScanResult?) {
        // An item matches when its serialNumberList contains the returned bean's serialNumber. The
        // unchecked list is searched first, then the checked list, and the returned bean itself is
        // used if neither holds a match.
        val matcher = BeanSerialMatcher(bean)
        var targetBean = uncheckedItems.find(matcher)
        if (targetBean == null) {
            targetBean = checkedItems.find(matcher) ?: bean
        }
        targetBean.isCheck = "已盘点"
        targetBean.isCheckStatus = "1"
        // Removing every match before inserting leaves exactly one copy at the front, even when
        // several items share the serial.
        checkedItems.removeAll(matcher)
        checkedItems.add(0, targetBean)
        allItems.removeAll(matcher)
        allItems.add(0, targetBean)
        uncheckedItems.removeAll(matcher)
        // Refreshes the scanner's lists, or plays the sound, before the photo upload and the
        // redraw.
        resetCheckLists()
        submitStockCheck(bean, scanResult)
        refreshList()
        refreshUi()
        // Shows a dialog for stockState "10" saying the serial is in transit and its transfer
        // receipt should be confirmed.
        if (targetBean.stockState == "10") {
            DefaultDialogHelper.showMessage(
                ActivityUtils.getTopActivity(),
                "状态提示",
                "序列号${targetBean.serialNumber}状态为在途，已盘点成功，请及时确认调拨收货状态",
                "知道了"
            )
        }
    }

    private fun resetCheckLists() {
        // While scanning, updated lists go to ScanDataManager and an empty scan map is posted;
        // otherwise only the sound is played.
        if (scanning) {
            ScanDataManager.setInventoryResult(uncheckedItems, allItems)
            ScanDispatcher.postScanMap(mutableMapOf())
        } else {
            ScanSoundUtil.play(context, true)
        }
    }

    /**
     * The request runs in the view lifecycle scope, so it is cancelled if the view is destroyed.
     * Loading is hidden before the result is checked, and on failure handleError runs and no
     * dialog opens.
     */
    private fun getProductTypeAndShowDialog(f: StockCheckMenuItemData) {
        if (productTypeData != null) {
            showProductTypeSelector(f, productTypeData!!)
            return
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            val result = fragmentViewModel.getLargeStockProductType()
            hideLoading()
            result.handleError().onSuccess {
                productTypeData = it
                showProductTypeSelector(f, it)
            }
        }
    }

    override suspend fun fetchStatus(): Result<StockCheckStatusData> {
        return fragmentViewModel.getCheckStatus()
    }

    /**
     * Options keep the list order of data, with values as strings and none preselected. Selected
     * indices map straight back into data, so both must stay in the same order.
     */
    private fun showProductTypeSelector(
        f: StockCheckMenuItemData,
        result: StockCheckProductTypeData
    ) {
        val list = ArrayList<BottomMultiSelectBean>()
        val data = result.productType ?: arrayListOf()
        data.forEach {
            list.add(BottomMultiSelectBean(it.label, it.value.toString(), false))
        }

        MultiSelectDialog(
            activity,
            "商品类型",
            list
        ).show { _, selected ->
            val selectedData = selected.map { data[it].value }
            // An empty choice only shows a toast and does not start a check.
            if (selectedData.isEmpty()){
                showToast("至少选择一种商品类型")
                return@show
            }
            verifyBeforeStartCheck(f, selectedData)
        }
    }

}
