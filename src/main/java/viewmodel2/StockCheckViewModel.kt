/*
 * Serves the stock-check screens by passing each request on to a StockCheckRepository, adding the
 * current area code to the status, start, end and scan calls. The suspend methods return the
 * repository's Result, while the end and scan methods hand their outcome to a caller-supplied
 * callback instead. Only uploadCheckPhoto builds an HTTP request itself; the filter, menu, list,
 * search and permission calls go to the repository without the area code. The area is resolved
 * once and cached, so every area-scoped call made by one instance uses the same code.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.common.AppConfig
import app.net.callback.ApiCallback
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import app.util4.ScanImageUploadResult
import scan2.ScanResult
import http.HttpClient
import com.alibaba.fastjson.JSONObject

import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CategoryData
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.bean.SmallBean
import com.soldalin.inventory.check.model.data.StockCheckFilterData
import com.soldalin.inventory.check.model.data.StockCheckMenuData
import com.soldalin.inventory.check.model.data.StockCheckProductTypeData
import com.soldalin.inventory.check.model.data.StockCheckSearchProductData
import com.soldalin.inventory.check.model.data.StockCheckStatusData
import com.soldalin.inventory.check.model.data.StockCheckUiState
import com.soldalin.inventory.check.model.data.StockInputPermissionData
import com.soldalin.inventory.check.model.data.StockVerifyData
import com.soldalin.inventory.check.model.repository.StockCheckRepository

/**
 * 盘点主 VM — 管理盘点状态并向界面暴露数据。
 */
class StockCheckViewModel(
    private val repository: StockCheckRepository = StockCheckRepository()
) : ViewModel() {

    // ── Shared LiveData ──────────────────────────────────────────────
    val uiState = MutableLiveData<StockCheckUiState>()

    /**
     * Both flags start as true and are plain mutable fields. Callers can set them, and they
     * persist for as long as this view model does.
     */
    var inputEnabled: Boolean = true
    var photoUploadEnabled: Boolean = true
    /**
     * Stays null until a caller assigns it. No method in this class fills it in.
     */
    var filter: StockCheckFilterData? = null

    // ── Filter data ──────────────────────────────────────────────────
    suspend fun getFilterData(): Result<StockCheckFilterData> =
        repository.getFilterData()

    suspend fun getStockCategoryType(): Result<CategoryData> =
        repository.getStockCategoryType()

    // ── Menu data ────────────────────────────────────────────────────
    suspend fun getLargeStockCheckMenu(): Result<StockCheckMenuData> =
        repository.getLargeStockCheckMenu()

    suspend fun getLargeStockProductType(): Result<StockCheckProductTypeData> =
        repository.getLargeStockProductType()

    suspend fun getSmallStockCheckMenu(): Result<StockCheckMenuData> =
        repository.getSmallStockCheckMenu()

    // ── Check status ─────────────────────────────────────────────────
    suspend fun getCheckStatus(): Result<StockCheckStatusData> =
        repository.getCheckStatus(areaCode)

    /**
     * Both status queries send areaCode. That value is empty when no area was resolved.
     */
    suspend fun getRecycleCheckStatus(): Result<StockCheckStatusData> =
        repository.getRecycleCheckStatus(areaCode)

    // ── Start checks ─────────────────────────────────────────────────
    suspend fun verifyBeforeStartCheck(
        checkType: Int?,
        warehouseIds: List<Int>?,
        supplierIds: List<Int>?
    ): Result<StockVerifyData> =
        repository.verifyBeforeStartCheck(areaCode, checkType, warehouseIds, supplierIds)

    /**
     * Takes the same area, type and id lists as verifyBeforeStartCheck, plus dynamicPrice. Null
     * lists are forwarded as they are.
     */
    suspend fun startCheck(
        checkType: Int?,
        dynamicPrice: Boolean,
        warehouseIds: List<Int>?,
        supplierIds: List<Int>?
    ): Result<Any?> =
        repository.startCheck(areaCode, checkType, dynamicPrice, warehouseIds, supplierIds)

    suspend fun startRecycleCheck(): Result<Any?> =
        repository.startRecycleCheck(areaCode)

    // ── End checks ───────────────────────────────────────────────────
    fun endCheck(typeFlag: String, force: Boolean, callback: GenericResponseCallback<Any>) {
        // The result arrives through the callback rather than as a Result, so callers need no
        // coroutine. The typeFlag and force values are passed through unchanged.
        repository.endCheck(areaCode, typeFlag, force, callback)
    }

    fun endRecycleCheck(callback: GenericResponseCallback<Any>) {
        repository.endRecycleCheck(areaCode, callback)
    }

    // ── List data ────────────────────────────────────────────────────
    suspend fun getLargeStockCheckList(params: JSONObject?): Result<PagingBean<InventoryBean>> =
        repository.getLargeStockCheckList(params)

    suspend fun getRecycleStockCheckList(params: JSONObject?): Result<PagingBean<RecycleProCheckBean>> =
        repository.getRecycleStockCheckList(params)

    suspend fun getSmallStockCheckList(params: JSONObject?): Result<PagingBean<SmallBean>> =
        repository.getSmallStockCheckList(params)

    suspend fun searchProductInfo(barcode: String?): Result<List<StockCheckSearchProductData>> =
        repository.searchProductInfo(barcode)

    // ── Scan ─────────────────────────────────────────────────────────
    fun largeStockCheckScan(
        result: String,
        scanResult: ScanResult?,
        callback: ApiCallback<InventoryBean>
    ) {
        // The raw scanned text and the optional ScanResult are both forwarded, so the repository
        // receives both forms of the scan.
        repository.largeStockCheckScan(areaCode, result, scanResult, callback)
    }

    fun recycleCheckScan(scanResult: String, callback: ApiCallback<RecycleProCheckBean>) {
        repository.recycleCheckScan(areaCode, scanResult, callback)
    }

    fun smallStockCheckScan(
        ppid: String,
        isXsd: Boolean,
        stockCount: Int,
        scanResult: String?,
        callback: ApiCallback<SmallBean>
    ) {
        // The ppid, the isXsd flag and stockCount are forwarded together with the area and the
        // optional scanned text.
        repository.smallStockCheckScan(areaCode, ppid, isXsd, stockCount, scanResult, callback)
    }

    // ── Permission & photo upload ────────────────────────────────────
    suspend fun getInputPermission(): Result<StockInputPermissionData> =
        repository.getInputPermission()

    fun uploadCheckPhoto(
        result: InventoryBean,
        scanResult: ScanResult?,
        uploadResult: ScanImageUploadResult
    ) {
        // Only the large-image URL is reported. If it is null or empty, the method returns before
        // any request is built.
        val fileUrl = uploadResult.largeImageResult?.fileUrl
        if (fileUrl.isNullOrEmpty()) return
        // The POST carries the area, the scanned value (null when scanResult is null), the photo
        // URL and the inventory row's bigStockLogId.
        val request = HttpClient.postAs(
            Any::class.java,
            "${AppConfig.moaUrl}/small-oa/mkc/stock/check/save-check-photo-app/v1"
        )
            .setParam("areaId", areaCode)
            .setParam("imei", scanResult?.result)
            .setParam("photoUrl", fileUrl)
            .setParam("bigStockLogId", result.bigStockLogId)
        // 扫码方式 0 / 1 / -1 对应上报的 checkMethod 1 / 2 / 3
        val checkMethod: Int? = when (scanResult?.scanMode) {
            // For example, scanMode 1 is reported as checkMethod 2. A null scanResult or any mode
            // other than 0, 1 or -1 sends a null checkMethod.
            0 -> 1
            1 -> 2
            -1 -> 3
            else -> null
        }
        // The response goes to a NoOpCallback, so nothing comes back to the caller of
        // uploadCheckPhoto.
        request.setParam("checkMethod", checkMethod).executeAsync(NoOpCallback<Any>())
    }

    // ── Area code ────────────────────────────────────────────────────
    val area: AreaBean.AreaData? by lazy {
        // AreaBean.getArea() runs on the first read of area or areaCode, and its result is cached
        // for this instance. A null result is cached too, so later reads do not retry the lookup.
        AreaBean.getArea()
    }

    /**
     * The getter runs on every read but uses the cached area. When that area is null, it returns
     * an empty string.
     */
    val areaCode: String
        get() = area?.code ?: ""
}
