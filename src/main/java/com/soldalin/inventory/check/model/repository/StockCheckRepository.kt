/*
 * Wraps the inventory-check server endpoints in one class: reads of status, menus, types, filter
 * enums and paged lists, single-item scans, and the verify, start and end calls for both the
 * regular check and the recycle check. Every URL is a fixed path appended to host, which is
 * inherited from ApiConfig. Reads, verifies and starts are suspend functions that build a request
 * with HttpClient and return its awaitResult Result. Scans and end calls return nothing and
 * deliver their outcome through a callback the caller supplies. The class keeps no state of its
 * own, so it enforces no call order, and the caller must sequence verify, start, scan and end.
 */
package com.soldalin.inventory.check.model.repository

import net.ellazo.ApiConfig
import app.net.callback.ApiCallback
import app.net.callback.GenericResponseCallback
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
import com.soldalin.inventory.check.model.data.StockInputPermissionData
import com.soldalin.inventory.check.model.data.StockVerifyData
import http.HttpClient
import com.alibaba.fastjson.JSONObject
import scan2.ScanResult
import com.google.gson.reflect.TypeToken

/**
 * Subclassing ApiConfig is what supplies host; the class declares no fields of its own, so one
 * instance can serve any number of calls.
 */
class StockCheckRepository : ApiConfig() {

    /**
     * 获取库存盘点状态
     */
    suspend fun getCheckStatus(areaId: String?): Result<StockCheckStatusData> {
        // areaId goes in the query here, not in the body or a header.
        val url = host + "/small-oa/mkc/stock/check/selectCheckStatus/v1"
        return HttpClient.getAs(
            StockCheckStatusData::class.java,
            url
        )
            .setQuery("areaId", areaId)
            .awaitResult()
    }

    /**
     * 小件库存盘点数据
     */
    suspend fun getSmallStockCheckList(pagingMap: JSONObject?): Result<PagingBean<SmallBean>> {
        // A Gson TypeToken made as an anonymous subclass keeps the generic argument
        // PagingBean<SmallBean> at runtime, which a class literal cannot do because of type
        // erasure; postByType takes this Type in place of a Class.
        val type = object : TypeToken<PagingBean<SmallBean>>() {}.type
        // The whole paging map goes through setBody rather than as separate params, so page, size
        // and filters are whatever keys the caller put in it, and a null map is passed on
        // unchanged.
        return HttpClient.postByType<PagingBean<SmallBean>>(
            type,
            host + "/small-oa/mkc/stock/check/selectSmall-app/v2"
        )
            .setBody(pagingMap)
            .awaitResult()
    }

    /**
     * 小件盘点查询
     * @param areaId 盘库表id
     * @param ppid 商品ppid
     * @param cumulative 是否累计
     * @param count 数量
     * @param mkcId mkc id，为空时不传
     */
    fun smallStockCheckScan(
        areaId: String,
        ppid: String,
        cumulative: Boolean,
        count: Int,
        mkcId: String?,
        callback: ApiCallback<SmallBean>,
    ) {
        // Does not suspend: areaId, ppid, cumulative and count are always set, and the reply goes
        // to a callback typed to SmallBean through executeAsync.
        HttpClient.postAs(
            SmallBean::class.java,
            host + "/small-oa/mkc/stock/check/checkSmall/v2"
        )
            .setParam("areaId", areaId)
            .setParam("ppid", ppid)
            .setParam("cumulative", cumulative)
            .setParam("count", count)
            .setParam("mkcId", mkcId.takeUnless { mkcId.isNullOrEmpty() })
            .executeAsync(callback)
    }

    /**
     * 开始盘点
     * @param id 首页库存盘点ID
     * @param productType 盘点类型
     * @param overwrite 是否覆盖
     * @param productTypeList 默认空
     * @param categoryIdList 默认空
     */
    suspend fun startCheck(
        id: String?,
        productType: Int?,
        overwrite: Boolean,
        productTypeList: List<Int>? = null,
        categoryIdList: List<Int>? = null
    ): Result<Any> {
        // Sends the same id, type and list keys as verifyBeforeStartCheck plus overwrite, so the
        // caller can repeat the verified arguments; productType is sent under the key type, and
        // the list defaults are null rather than empty lists.
        return HttpClient.postAs(
            Any::class.java,
            host + "/small-oa/mkc/stock/check/startCheck/v1"
        )
            .setParam("id", id)
            .setParam("type", productType)
            .setParam("overwrite", overwrite)
            .setParam("productTypeList", productTypeList)
            .setParam("categoryIdList", categoryIdList)
            .awaitResult()
    }

    /**
     * 获取大件库存盘点商品列表
     */
    suspend fun getLargeStockCheckList(pagingMap: JSONObject?): Result<PagingBean<InventoryBean>> {
        val type = object : TypeToken<PagingBean<InventoryBean>>() {}.type
        // Follows the same paging pattern as getSmallStockCheckList, but uses the
        // product-stock-detail path and returns InventoryBean rows.
        return HttpClient.postByType<PagingBean<InventoryBean>>(
            type,
            host + "/small-oa/mkc/product-stock-detail/big-product-stock-page-app/v2"
        )
            .setBody(pagingMap)
            .awaitResult()
    }

    /**
     * 大件库存盘点查询
     * @param areaId 盘库表id
     * @param result 串号
     * @param scanResult 扫码结果，用于确定盘点方式
     */
    fun largeStockCheckScan(
        areaId: String,
        result: String,
        scanResult: ScanResult?,
        callback: ApiCallback<InventoryBean>
    ) {
        // The request is held in a variable so that checkMethod, computed below from scanResult,
        // can be added before it is sent; the scanned text always goes as imei.
        val request = HttpClient.postAs(
            InventoryBean::class.java,
            host + "/small-oa/mkc/stock/check/checkMobile-app/v1"
        )
            .setParam("areaId", areaId)
            .setParam("imei", result)

        // 扫码方式转换为接口的盘点方式
        val checkMethod: Int? = when (scanResult?.scanMode) {
            // Worked mapping: scanMode 0 sends checkMethod 1, 1 sends 2, and -1 sends 3; any other
            // mode, or a null scanResult (which makes scanMode null through ?.), sends null.
            0 -> 1
            1 -> 2
            -1 -> 3
            else -> null
        }

        // checkMethod is passed to setParam even when it is null; nothing here filters it out the
        // way mkcId is filtered in smallStockCheckScan.
        request.setParam("checkMethod", checkMethod)
            .executeAsync(callback)
    }

    /**
     * 获取手机可操作的盘点权限
     */
    suspend fun getInputPermission(): Result<StockInputPermissionData> {
        val url = host + "/small-oa/mkc/stock/check/inputPermission/v1"
        return HttpClient.getAs(
            StockInputPermissionData::class.java,
            url
        )
            .awaitResult()
    }

    /**
     * 获取大件盘点菜单
     */
    suspend fun getLargeStockCheckMenu(): Result<StockCheckMenuData> {
        // The large and small menus share StockCheckMenuData and differ only in the getMenu-app
        // version: v2 here and v1 in getSmallStockCheckMenu.
        val url = host + "/small-oa/mkc/stock/check/getMenu-app/v2"
        return HttpClient.getAs(
            StockCheckMenuData::class.java,
            url
        )
            .awaitResult()
    }

    /**
     * 获取大件商品类型
     */
    suspend fun getLargeStockProductType(): Result<StockCheckProductTypeData> {
        val url = host + "/small-oa/mkc/stock/check/product-type/v1"
        return HttpClient.getAs(
            StockCheckProductTypeData::class.java,
            url
        )
            .awaitResult()
    }

    /**
     * 获取小件盘点菜单
     */
    suspend fun getSmallStockCheckMenu(): Result<StockCheckMenuData> {
        val url = host + "/small-oa/mkc/stock/check/getMenu-app/v1"
        return HttpClient.getAs(
            StockCheckMenuData::class.java,
            url
        )
            .awaitResult()
    }

    /**
     * 获取库存类型
     */
    suspend fun getStockCategoryType(): Result<CategoryData> {
        // Unlike the other endpoints, this one sits under api/stat rather than mkc or
        // recover-stock, and it returns the shared CategoryData bean.
        val url = host + "/small-oa/api/stat/getCategoryData"
        return HttpClient.getAs(
            CategoryData::class.java,
            url
        ).awaitResult()
    }

    /**
     * 开始前的校验
     * @param productType 盘点类型
     * @param productTypeList 默认空
     * @param categoryIdList 默认空
     */
    suspend fun verifyBeforeStartCheck(
        id: String?,
        productType: Int?,
        productTypeList: List<Int>? = null,
        categoryIdList: List<Int>? = null
    ): Result<StockVerifyData> {
        val url = host + "/small-oa/mkc/stock/check/preCheck/v2"
        // Posts the same selection that startCheck later sends, minus overwrite, and returns a
        // StockVerifyData for the caller to inspect before starting.
        return HttpClient.postAs(
            StockVerifyData::class.java,
            url
        )
            .setParam("id", id)
            .setParam("type", productType)
            .setParam("productTypeList", productTypeList)
            .setParam("categoryIdList", categoryIdList)
            .awaitResult()
    }

    /**
     * 结束盘点
     * @param areaId 盘点表id
     * @param typeFlag 盘点类型标识
     * @param ignoreDiff 是否忽略问题单
     */
    fun endCheck(
        areaId: String,
        typeFlag: String,
        ignoreDiff: Boolean = false,
        callback: GenericResponseCallback<Any>
    ) {
        // Like the scans this does not suspend, but it uses executeResponse with a
        // GenericResponseCallback<Any>, because the reply type is Any rather than a specific bean.
        HttpClient.postAs(
            Any::class.java,
            host + "/small-oa/mkc/stock/check/endCheck/v1"
        )
            .setParam("id", areaId)
            .setParam("typeFlag", typeFlag)
            .setParam("ignoreDiff", ignoreDiff)
            .executeResponse(
                callback
            )
    }

    /**
     * 获取商品详细信息
     */
    suspend fun searchProductInfo(params: String?): Result<List<StockCheckSearchProductData>> {
        val type = object : TypeToken<List<StockCheckSearchProductData>>() {}.type
        // Unlike the paged lists, the search key goes through setParam and the result is a plain
        // List, captured by the TypeToken above.
        return HttpClient.postByType<List<StockCheckSearchProductData>>(
            type,
            host + "/small-oa/order/product/search/v2"
        )
            .setParam("searchKey", params)
            .awaitResult()
    }

    /**
     * 获取库存盘点筛选条件
     */
    suspend fun getFilterData(): Result<StockCheckFilterData> {
        // The filter enums come from the product-stock-detail path, the same one
        // getLargeStockCheckList pages through.
        val url = host + "/small-oa/mkc/product-stock-detail/getEnum4App/v1"
        return HttpClient.getAs(
            StockCheckFilterData::class.java,
            url
        )
            .awaitResult()
    }

    /**
     * 开始逆向盘点前的校验
     * @param areaId	盘点单ID
     */
    suspend fun verifyBeforeStartRecycleCheck(
        areaId: String?,
    ): Result<StockVerifyData> {
        val url = host + "/small-oa/app/api/recover-stock/check/xxx/v1"
        // Takes only areaId as input and returns the same StockVerifyData type as
        // verifyBeforeStartCheck.
        return HttpClient.postAs(
            StockVerifyData::class.java,
            url
        )
            .setParam("areaId", areaId)
            .awaitResult()
    }

    /**
     * 开始逆向盘点
     * @param areaId	盘点表id
     */
    suspend fun startRecycleCheck(
        areaId: String?,
    ): Result<Any> {
        val url = host + "/small-oa/app/api/recover-stock/check/start/v1"
        // Returns Result<Any>, like startCheck, so success is read from the Result itself rather
        // than from a typed body.
        return HttpClient.postAs(
            Any::class.java,
            url
        )
            .setParam("areaId", areaId)
            .awaitResult()
    }

    /**
     * 获取逆向盘点状态
     * @param areaId 盘库表id
     */
    suspend fun getRecycleCheckStatus(
        areaId: String?,
    ): Result<StockCheckStatusData> {
        // As with getCheckStatus, areaId is sent as a query parameter.
        val url = host + "/small-oa/app/api/recover-stock/selectCheckStatus/v1"
        // Returns the same StockCheckStatusData type as getCheckStatus, but from the recover-stock
        // path.
        return HttpClient.getAs(
            StockCheckStatusData::class.java,
            url
        )
            .setQuery("areaId", areaId)
            .awaitResult()
    }

    /**
     * 结束逆向盘点
     * @param areaId	盘点表id
     */
    fun endRecycleCheck(
        areaId: String,
        callback: GenericResponseCallback<Any>
    ) {
        // Unlike endCheck, this posts only areaId, with no typeFlag or ignoreDiff.
        HttpClient.postAs(
            Any::class.java,
            host + "/small-oa/app/api/recover-stock/check/end/v1"
        )
            .setParam("areaId", areaId)
            .executeResponse(
                callback
            )
    }

    /**
     * 逆向盘点列表
     */
    suspend fun getRecycleStockCheckList(pagingMap: JSONObject?): Result<PagingBean<RecycleProCheckBean>> {
        val type = object : TypeToken<PagingBean<RecycleProCheckBean>>() {}.type
        // Paged like the other lists, with the map as body and RecycleProCheckBean rows from the
        // recover-stock search path.
        return HttpClient.postByType<PagingBean<RecycleProCheckBean>>(
            type,
            host + "/small-oa/app/api/recover-stock/check/search/v1"
        )
            .setBody(pagingMap)
            .awaitResult()
    }

    /**
     * 逆向盘点扫描
     * @param areaId 盘点表ID
     * @param scanResult 扫描结果，以 m 开头（不区分大小写）时按 mkcId 查询，否则按串号查询
     */
    fun recycleCheckScan(
        areaId: String,
        scanResult: String,
        callback: ApiCallback<RecycleProCheckBean>
    ) {
        // Only areaId is set up front; exactly one of mkcId or imei is added below, depending on
        // the scanned text.
        val request = HttpClient.postAs(
            RecycleProCheckBean::class.java,
            host + "/small-oa/app/api/recover-stock/checkStock/v1"
        )
            .setParam("areaId", areaId)

        // Kotlin's lowercase() uses the root locale, so "M1024" and "m1024" both take this branch,
        // while "356912" does not and is sent as imei.
        if (scanResult.lowercase().run { startsWith('m') }) {
            // The untouched scanResult is sent, not the lowercased copy, so the server receives
            // the text in the case the scanner produced.
            request.setParam("mkcId", scanResult)
        } else {
            request.setParam("imei", scanResult)
        }

        // The request is sent only after the branch above has added its one identifier.
        request.executeAsync(callback)
    }
}
