/*
 * Coordinates loading of the home screen floors. loadData fetches the floor index, and
 * applyFloorData passes it to the HomeFloorController, then starts the no-cache, sales, hot-sale
 * and seller-rank requests as separate coroutines. Each floor request goes through fetchFloor,
 * which runs a suspend block in the activity's lifecycle scope for the floor's current tab and
 * stores the result keyed by associated name and tab. Area choices are shared through
 * MultiSelectAreaStore: onClickSalesDataArea fills its area list once, and onSelectedAreas stores
 * the chosen tree and reloads the sales floor.
 */
package app.calnono

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.areaselect.HomeWebAreaSelectDataUtil
import dialog.DefaultDialogHelper
import app.home.floor.AttendanceInfo
import app.home.viewmodel.HomeViewModel
import app.toast.ToastUtils2
import app.todolist.adapter.TodoListFloorHelper
import app.util5.DialogUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.HotSellMobileData
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.soldalin.base.bean.SaleStaffRankData
import com.soldalin.home.model.data.HomeHotSaleRankFloor
import com.soldalin.home.model.data.HomeSellerRankFloor
import kotlinx.coroutines.launch
import ui.treeselect.TreeSelectResult

/**
 * 首页数据加载器
 * 负责首页各楼层的数据加载、缓存管理和刷新逻辑
 */
class HomeDataLoader(
    private val activity: ComponentActivity,
    private val viewModel: HomeViewModel,
    private val dialog: Dialog?,
    private val dataProcessor: HomeFloorController,
    private val areaProvider: () -> AreaBean.AreaData?,
    private val areaSelector: () -> Unit,
    private val salesDataFloorHelper: AttendanceInfo,
    private val todoListFloorHelper: TodoListFloorHelper
    ) {

    /**
     * Set by applyFloorData to whether the index request succeeded.
     */
    var showMeldaTo: Boolean = false

    val scope: LifecycleCoroutineScope
        get() = activity.lifecycleScope

    fun onSelectedAreas(selected: TreeSelectResult<MultiSelectAreaData>) {
        // loadSalesData reads this stored selection to build its tree argument.
        MultiSelectAreaStore.callback = selected
        // Clears the sales floor's cached data, then reloads it using the tabPosition held by that
        // floor object.
        dataProcessor.getOrCreateFloorData("salesNewData").apply {
            clearData()
                refreshSalesData(tabPosition)
        }
    }

    fun loadFloorWithCache(
        associated: String,
        tabPosition: Int,
        forceLoad: Boolean = false,
        loadData: () -> Unit
    ) {
        // Recorded first so that fetchFloor's getTabPosition reads this tab when the loader runs.
        dataProcessor.setTabPosition(associated, tabPosition)
        dataProcessor.refreshItemAt(associated, tabPosition)
        // The cache check only decides whether the custom item is updated and the loading dialog
        // is shown. The loader below runs in every case. For example, with forceLoad false and
        // data already loaded, no dialog appears but a fetch still happens.
        if (!dataProcessor.hasLoadedData(associated, tabPosition) || forceLoad) {
            dataProcessor.updateFloorCustomItem(associated, tabPosition)
            DialogUtils.showLoading(dialog)
        }
        loadData.invoke()
    }

    /**
     * 楼层数据加载帮助函数：
     * 1. 若 dataProcessor.isFloorFlagged 为 false 则直接返回
     * 2. 在协程内获取当前 tabPosition，调用 block 获取数据
     * 3. 关闭加载框，并将结果写入 dataProcessor
     */
    fun fetchFloor(associated: String, block: suspend (tabPosition: Int) -> Any?) {
        // An unflagged floor launches nothing, so no result is stored for it.
        if (!dataProcessor.isFloorFlagged(associated)) return
        activity.lifecycleScope.launch {
            // The tab is read when the coroutine runs, not when fetchFloor is called.
            val tabPosition = dataProcessor.getTabPosition(associated)
            val result = block(tabPosition)
            DialogUtils.dismissLoading(dialog)
            // A null result from the block is stored as well.
            dataProcessor.putLoadedData(associated, tabPosition, result)
        }
    }

    fun fetchHotSaleRank(start: String? = null, tabPosition: Int? = -1) {
         // Tabs are zero-based and the request takes position + 1, so tab 0 requests 1. The
         // tabPosition parameter is passed separately and defaults to -1.
         fetchFloor("hotSellMobile") { position ->
             val floorData = viewModel.getHotSaleRank(position + 1, start, tabPosition).getOrNull() as HomeHotSaleRankFloor?
             val customData = floorData?.custom as HotSellMobileData?
             if (customData != null && position == 0) {
                 // When tab 0 loads and tab 1 is still empty, tab 1 is seeded with the header only
                 // (monthList null), so it has a header before its own load.
                 val tabData = dataProcessor.getOrCreateFloorData("hotSellMobile")
                 if (tabData.getData(1) == null) {
                     tabData.putData(
                         1,
                         HotSellMobileData(header = customData.header, monthList = null)
                     )
                 }
             }
             // The link is overwritten on each load, including with null.
             dataProcessor.setFloorLink(
                 "hotSellMobile",
                 floorData?.link
             )
             // The returned value becomes the stored data for this tab.
             customData
        }
    }

    fun fetchSellerRank(start: String? = null, tabPosition: Int? = -1) {
        // Mirrors fetchHotSaleRank for the seller-rank floor, including the seeding of tab 1 from
        // tab 0's header.
        fetchFloor("salesStaffRank") { position ->
            val floorData = viewModel.getSellerRank(position + 1, start, tabPosition).getOrNull() as HomeSellerRankFloor?
            val customData = floorData?.custom as SaleStaffRankData?
            if (customData != null && position == 0) {
                val tabData = dataProcessor.getOrCreateFloorData("salesStaffRank")
                if (tabData.getData(1) == null) {
                    tabData.putData(
                        1,
                        SaleStaffRankData(header = customData.header, monthList = null)
                    )
                }
            }
            dataProcessor.setFloorLink(
                "salesStaffRank",
                floorData?.link
            )
            customData
        }
    }

    fun loadNoCacheFloorData() {
        activity.lifecycleScope.launch {
            dataProcessor.applyFloorUpdate(viewModel.getNoCacheFloorData())
            // Runs only after the floor update has been applied.
            todoListFloorHelper.markAllExpired()
            dialog?.let {
                DialogUtils.dismissLoading(it)
            }
        }
    }


    fun loadSalesData() {
        fetchFloor("salesNewData") { _ ->
            val areaCode = areaProvider.invoke()?.code ?: ""
            // The tree is null when nothing is selected, and items with null values become empty
            // strings.
            val tree = MultiSelectAreaStore.callback?.getSelectedItems()?.map { it.value ?: "" }
            // On failure a message dialog is shown and null is stored for the floor.
            viewModel.getSalesData(areaCode, tree, salesDataFloorHelper.startTime, salesDataFloorHelper.endTime).also { it.exceptionOrNull()?.let{ error ->
                DefaultDialogHelper.showMessage(activity, error.message)
            } }.getOrNull()
        }
    }


    fun loadData(force: Boolean, callback: (Boolean) -> Unit) {
        if (force) {
            // Without force, no dialog is shown here. Later dismissals also run on a dialog that
            // was not shown.
            DialogUtils.showLoading(dialog)
        }

        activity.lifecycleScope.launch {
            viewModel.getFloorIndexData().apply {
                if (isSuccess){
                    // The area-select cache is cleared only when the index request succeeds.
                    HomeWebAreaSelectDataUtil.clearCache()
                }
            }.also {
                // The callback receives the bean's flag, or false on failure, before the floors
                // are applied.
                callback(it.getOrNull()?.showMeldaTo == true)
                applyFloorData(it)
            }
        }
    }

    fun applyFloorData(it: Result<HomeFloorBean>) {
        // This reflects whether the request succeeded, not the bean's showMeldaTo flag.
        showMeldaTo = it.isSuccess
        // 提取业绩湿标数据
        it.getOrNull()?.floor?.find { it.associated == "salesNewData" }?.let{ floor ->
            salesDataFloorHelper.setStatusVisible(floor.limitDay,floor.hideTag)
        }
        // The controller gets the whole Result, including a failure.
        dataProcessor.onHomeDataLoaded(it)
        // 请求非缓存楼层数据
        loadNoCacheFloorData()
        // These requests run concurrently, and each is skipped if its floor is not flagged.
        loadSalesData()
        // 热销排行
        fetchHotSaleRank()
        // 销售排行
        fetchSellerRank()
    }


    fun retryHotSaleRank(tabPosition: Int, start: String?, pageIndex: Int?){
        // A non-empty start forces the loading path. pageIndex is passed through as the request's
        // tabPosition argument.
        loadFloorWithCache("hotSellMobile", tabPosition, !start.isNullOrEmpty()) {
            fetchHotSaleRank(start = start, tabPosition = pageIndex)
        }
    }

    fun refreshSalesData(tabPosition: Int) {
        loadFloorWithCache("salesNewData", tabPosition) {
            loadSalesData()
        }
    }

    fun onClickSalesDataArea() {
        // Areas are fetched only the first time. After that, the stored list is reused.
        if (MultiSelectAreaStore.areas.isNotEmpty()) {
            areaSelector.invoke()
        } else {
            activity.lifecycleScope.launch {
                DialogUtils.showLoading(dialog)
                val resultAreas = viewModel.getArea()
                if (resultAreas.isSuccess) {
                    resultAreas.getOrNull()?.let {
                        val list = MultiSelectAreaStore.areas
                        // The stored list is replaced. A null list leaves it empty, but the
                        // selector still opens.
                        list.clear()
                        it.list?.apply { list.addAll(this) }
                    }
                    areaSelector.invoke()
                }
                resultAreas.exceptionOrNull()?.let{
                    ToastUtils2.showToast(activity, it.localizedMessage, false)
                }
                // Dismissed after both success and failure.
                DialogUtils.dismissLoading(dialog)
            }
        }
    }

    fun retrySellerRank(tabPosition: Int, start: String?, pageIndex: Int?) {
        // Same as retryHotSaleRank, applied to the seller-rank floor.
        loadFloorWithCache("salesStaffRank", tabPosition, !start.isNullOrEmpty()) {
            fetchSellerRank(start = start, tabPosition = pageIndex)
        }
    }

}
