/*
 * Inventory network calls built on HttpClient. The suspend functions return the Result from
 * executeAsync to the caller. The menu functions return nothing and post their result into the
 * given MutableLiveData through bindResult. Log endpoints use AppConfig.moaUrl as the base, and
 * menu endpoints use apiBaseUrl from ApiConfig.
 */
package inventory.repository

import androidx.lifecycle.MutableLiveData
import app.base.network.withLoadingDialog
import app.common.AppConfig
import com.alibaba.fastjson.JSONObject
import com.soldalin.inventory.bean.InventoryMenuData
import com.soldalin.inventory.bean.ProductNotesData
import http.HttpClient
import net.ellazo.ApiConfig

class InventoryRepository : ApiConfig() {

    /**
     * 新增大件出入库日志记录
     */
    suspend fun addBigProductNotesLog(params: Map<String, Any?>): Result<Any?> {
        // params is sent as the body unchanged; the recycled-product log call below works the same
        // way on another path.
        return HttpClient.postAs<Any?>("${AppConfig.moaUrl}/small-oa/mkc/product-big-stock-log/add-bigProduct-log/v1")
            .setBody(params)
            .executeAsync()
    }

    /**
     * 新增回收商品出入库日志记录
     */
    suspend fun addRecyclerProductNotesLog(params: Map<String, Any?>): Result<Any?> {
        return HttpClient.postAs<Any?>("${AppConfig.moaUrl}/small-oa/recover/recover-stock-log/add/v1")
            .setBody(params)
            .executeAsync()
    }

    /**
     * 加载功能列表
     */
    fun loadFunctionMenu(areaId: String, menuId: String, liveData: MutableLiveData<Result<InventoryMenuData>>) {
        // areaId and menuId go in a JSON body, and a loading dialog is shown while the request
        // runs.
        val body = JSONObject().apply {
            put("areaId", areaId)
            put("menuId", menuId)
        }
        HttpClient.postAs<InventoryMenuData>("${apiBaseUrl}/main-page/function-menu/v2")
            .withLoadingDialog()
            .setBody(body)
            .bindResult(liveData)
    }

    /**
     * 查询商品日志
     * @param type 日志类型
     */
    suspend fun getProductNotesLog(mkcId: String, type: Int): Result<ProductNotesData> {
        // This is a GET, unlike the log additions, so mkcId and type are sent as query parameters.
        return HttpClient.getAs<ProductNotesData>("${AppConfig.moaUrl}/small-oa/app/api/mkc/log/v1")
            .setParam("mkcId", mkcId)
            .setParam("type", type)
            .executeAsync()
    }

    fun saveCommonMenu(
        menuIds: List<String>,
        liveData: MutableLiveData<Result<Any?>>,
        appInfo: Boolean = true
    ) {
        val request = HttpClient.postAs<Any?>("${apiBaseUrl}/main-page/common-menu/save/v1")
            .setBody(menuIds)
        // The loading dialog is added only when appInfo is true, which is the default. With false
        // the menu ids are saved without it, and the result still reaches liveData.
        if (appInfo) {
            request.withLoadingDialog()
        }
        request.bindResult(liveData)
    }
}
