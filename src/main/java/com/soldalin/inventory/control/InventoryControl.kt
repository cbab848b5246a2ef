/*
 * Wraps the inventory module's HTTP calls: stock receiving, big and small stock checks,
 * recycled-stock checks, transfers, recycled-stock and repair transfers, menus, areas and
 * printers. Each method builds an endpoint URL from API.MOA_URL and sends the request through
 * OkHttpUtils. Most methods POST a JSON string that the caller has already serialized, while a few
 * build the body themselves with fastjson's JSONObject or send GET query parameters. The caller's
 * Context is set as the request tag, and the response goes to the caller's ResultCallback after a
 * cast to the library's Callback type. The object keeps no state between calls, so the calls have
 * no required order on the client side.
 */
package com.soldalin.inventory.control

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.soldalin.inventory.bean.CheckRepetitionBean
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.bean.PdaMenuBean
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingListBean
import com.soldalin.inventory.bean.PurchasingResultBean
import com.soldalin.inventory.bean.QuickTransferProBean
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.bean.SmallBean
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferOrderListBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.gardevex.baselib.http.OkHttpUtils
import callback2.Callback
import java.util.Locale

/**
 * A Kotlin object, so there is a single shared instance. Every method returns Unit, and its
 * outcome reaches the caller only through the callback passed in.
 */
object InventoryControl {
    /**
     * Declared as a getter rather than an initialized value, so API.MOA_URL is read on every
     * request instead of once when the object is first loaded. The same holds for the three URL
     * properties below.
     */
    private val baseUrl: String get() = API.MOA_URL + "/small-oa/app/api"
    /**
     * Equal to baseUrl followed by "/mkc". Receiving, transfer and quick-transfer endpoints hang
     * off this root.
     */
    private val mkcUrl: String get() = API.MOA_URL + "/small-oa/app/api/mkc"
    private val commonUrl: String get() = API.MOA_URL + "/small-oa/app/api/common"
    /**
     * Unlike mkcUrl, this root skips the "/app/api" segment: with MOA_URL "X" it gives
     * "X/small-oa/mkc", not "X/small-oa/app/api/mkc". Choosing the wrong root changes the endpoint
     * path.
     */
    private val mkcUrlNew: String get() = API.MOA_URL + "/small-oa/mkc"

    /**
     * Posts the caller's JSON unchanged to the paged receiving list. Paging and filter fields
     * therefore have to be in that string already. The cast to Callback passes a generic type
     * argument that is not checked at runtime, because of type erasure.
     */
    fun getPurchasingData(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<PagingBean<PurchasingListBean>>
    ) {
        val url = "$mkcUrl/purchase/page/v1"
        // The same builder chain recurs in nearly every method: postString, url, content as the
        // body, the Context as tag, then build and execute with the callback.
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<PurchasingListBean>>?)
    }

    /**
     * Fetches one receiving order's details; the body must identify the order.
     */
    fun getPurchasingDetails(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<PurchasingDetailsBean>
    ) {
        val url = "$mkcUrl/purchase/detail/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PurchasingDetailsBean>?)
    }

    /**
     * The URL is built from API.MOA_URL under "/small-oa/api/in-stock", not from mkcUrl. The
     * callback is declared with List but cast with MutableList; erasure lets both refer to the
     * same callback object.
     */
    fun checkIMEIRepetition(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<List<CheckRepetitionBean>>
    ) {
        val url = API.MOA_URL + "/small-oa/api/in-stock/check-imei/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<MutableList<CheckRepetitionBean>>?)
    }

    /**
     * Submits the receiving entry and returns a PurchasingResultBean. It uses the same mkcUrl
     * purchase root as the list and detail calls above.
     */
    fun submitCheckLog(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<PurchasingResultBean>
    ) {
        val url = "$mkcUrl/purchase/entry/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PurchasingResultBean>?)
    }

    /**
     * A GET with areaId as a query parameter. The response stays a raw JSONObject, so the caller
     * reads the status fields by name.
     */
    fun getCheckStatus(
        context: Context,
        areaId: String,
        resultCallBack: ResultCallback<JSONObject>
    ) {
        val url = API.MOA_URL + "/small-oa/mkc/stock/check/selectCheckStatus/v1"
        OkHttpUtils()
            .get()
            .url(url)
            .param("areaId", areaId)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<JSONObject>?)
    }

    /**
     * The start, end and small-check calls share the "/small-oa/mkc/stock/check" path with
     * getCheckStatus. They are typed Any, so the caller gets success or failure and an untyped
     * body.
     */
    fun startCheck(context: Context, json: String, resultCallBack: ResultCallback<Any>) {
        val url = API.MOA_URL + "/small-oa/mkc/stock/check/startCheck/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<Any>?)
    }

    /**
     * Posts one big-item scan to the mkcUrlNew root and returns the scanned item as an
     * InventoryBean.
     */
    fun bigScan(context: Context, json: String, resultCallBack: ResultCallback<InventoryBean>) {
        val url = "$mkcUrlNew/stock/check/checkMobile-app/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<InventoryBean>?)
    }

    /**
     * Builds its own body instead of taking a JSON string, and sends no paging fields.
     */
    fun getBigCheckList(
        context: Context,
        areaId: String?,
        isCheck: Boolean,
        resultCallBack: ResultCallback<PagingBean<InventoryBean>>
    ) {
        val jsonObject = JSONObject().apply {
            put("areaId", areaId)
            // The Boolean is sent as a string: isCheck true gives "isCheck":"1", false gives "0".
            // Under fastjson's default settings, a null areaId is left out of the serialized body.
            put("isCheck", if (isCheck) "1" else "0")
        }
        val url = "$mkcUrlNew/product-stock-detail/big-product-stock-page-app/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonObject.toJSONString())
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<InventoryBean>>?)
    }

    /**
     * Posts the caller's JSON to end the check, on the same path family as startCheck.
     */
    fun endCheck(context: Context, json: String, resultCallBack: ResultCallback<Any>) {
        val url = API.MOA_URL + "/small-oa/mkc/stock/check/endCheck/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<Any>?)
    }

    /**
     * Posts a small-item check with a body supplied by the caller; the result is untyped.
     */
    fun smallCheck(context: Context, json: String, resultCallBack: ResultCallback<Any>) {
        val url = API.MOA_URL + "/small-oa/mkc/stock/check/checkSmall/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<Any>?)
    }

    /**
     * Pages the small-item list from the mkcUrlNew root. Paging fields must be in the caller's
     * JSON.
     */
    fun getNewSmallList(
        context: Context,
        json: String,
        resultCallback: ResultCallback<PagingBean<SmallBean>>
    ) {
        val url = "$mkcUrlNew/stock/check/selectSmall-app/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback as Callback<PagingBean<SmallBean>>?)
    }

    /**
     * Same pattern as getCheckStatus, but for recycled stock under baseUrl.
     */
    fun getRecycleProCheckStatus(
        context: Context,
        areaId: String?,
        resultCallBack: ResultCallback<JSONObject>
    ) {
        val url = "$baseUrl/recover-stock/selectCheckStatus/v1"
        // The nullable areaId is handed to param as it is. How a null value ends up in the query
        // depends on OkHttpUtils.
        OkHttpUtils().get().url(url).param("areaId", areaId).tag(context).build()
            .execute(resultCallBack as Callback<JSONObject>?)
    }

    /**
     * The body holds only areaId. endRecycleProCheck below builds the identical body for its own
     * endpoint.
     */
    fun startRecycleProCheck(context: Context, areaId: String?, resultCallBack: ResultCallback<Any>) {
        val jsonObject = JSONObject().apply { put("areaId", areaId) }
        val url = "$baseUrl/recover-stock/check/start/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonObject.toJSONString())
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<Any>?)
    }

    /**
     * Same body and shape as startRecycleProCheck, posted to the end endpoint.
     */
    fun endRecycleProCheck(context: Context, areaId: String?, resultCallBack: ResultCallback<Any>) {
        val jsonObject = JSONObject().apply { put("areaId", areaId) }
        val url = "$baseUrl/recover-stock/check/end/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonObject.toJSONString())
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<Any>?)
    }

    /**
     * The caller passes the raw scanned text as result, and this method decides which field it
     * fills.
     */
    fun recycleProCheck(
        context: Context,
        areaId: String?,
        result: String,
        resultCallBack: ResultCallback<RecycleProCheckBean>
    ) {
        val jsonObject = JSONObject().apply {
            put("areaId", areaId)
            // Codes starting with "m" are stock ids, anything else is an IMEI
            if (result.lowercase(Locale.getDefault()).startsWith("m")) {
                put("mkcId", result)
            } else {
                put("imei", result)
            }
        }
        val url = "$baseUrl/recover-stock/checkStock/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonObject.toJSONString())
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<RecycleProCheckBean>?)
    }

    /**
     * Builds a paged query itself. Unlike getBigCheckList, isCheck is sent as a number here, not a
     * "1"/"0" string.
     */
    fun getRecycleProCheckList(
        context: Context,
        areaId: String?,
        isCheck: Int,
        page: Int,
        size: Int,
        resultCallBack: ResultCallback<PagingBean<RecycleProCheckBean>>
    ) {
        val jsonObject = JSONObject().apply {
            put("areaId", areaId)
            // The page number is sent under the key "current": page 2 with size 20 gives
            // "current":2,"size":20.
            put("current", page)
            put("isCheck", isCheck)
            put("size", size)
        }
        val url = "$baseUrl/recover-stock/check/search/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonObject.toJSONString())
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<RecycleProCheckBean>>?)
    }

    /**
     * Posts the caller's JSON to the paged transfer-order list under mkcUrl.
     */
    fun getTransferList(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<PagingBean<TransferOrderListBean>>
    ) {
        val url = "$mkcUrl/transfer/page/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<TransferOrderListBean>>?)
    }

    /**
     * Fetches one transfer order's details. The recycled-stock detail call below returns the same
     * bean type.
     */
    fun getTransferDetail(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<TransferOrderDetailBean>
    ) {
        val url = "$mkcUrl/transfer/detail/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferOrderDetailBean>?)
    }

    /**
     * Returns filter options for the transfer list. The recycled-stock filter call reuses the same
     * TransferFilterBean.
     */
    fun getTransferFilter(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<TransferFilterBean>
    ) {
        val url = "$mkcUrl/transfer/filter/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferFilterBean>?)
    }

    /**
     * Outbound and inbound scans take the same body shape and return the same
     * TransferScanResultBean; only the endpoint differs.
     */
    fun transferOutScan(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<TransferScanResultBean>
    ) {
        val url = "$mkcUrl/transfer/out-stock/scan/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferScanResultBean>?)
    }

    /**
     * Inbound counterpart of transferOutScan, posted to the in-stock scan path.
     */
    fun transferInScan(
        context: Context,
        json: String,
        resultCallBack: ResultCallback<TransferScanResultBean>
    ) {
        val url = "$mkcUrl/transfer/in-stock/scan/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferScanResultBean>?)
    }

    /**
     * The result is parsed as a plain String.
     */
    fun transferSend(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = "$mkcUrl/transfer/send/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * Unlike transferSend, this call uses the mkcUrlNew root and a "/stock/receive" path rather
     * than the "/transfer" path.
     */
    fun transferReceive(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = "$mkcUrlNew/stock/receive/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * Posts to the common area endpoint and returns an AreaBean.
     */
    fun getArea(context: Context, json: String, resultCallBack: ResultCallback<AreaBean>) {
        val url = "$commonUrl/area/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<AreaBean>?)
    }

    /**
     * Calls version 2 of the PDA menu endpoint and parses the result as a mutable list of
     * PdaMenuBean.
     */
    fun getMenus(context: Context, json: String, resultCallBack: ResultCallback<MutableList<PdaMenuBean>>) {
        val url = "$baseUrl/main-page/pda-menu/v2"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<MutableList<PdaMenuBean>>?)
    }

    /**
     * A GET sending the area and the raw scan code as query parameters. commitQuickTransferProduct
     * is the matching POST that submits the transfer.
     */
    fun scanQuickTransferProduct(
        context: Context,
        areaId: String?,
        scanCode: String,
        resultCallBack: ResultCallback<QuickTransferProBean>
    ) {
        val url = "$mkcUrl/scan-product/v1"
        OkHttpUtils()
            .get()
            .url(url)
            .param("areaId", areaId)
            .param("scanCode", scanCode)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<QuickTransferProBean>?)
    }

    /**
     * Posts the quick transfer to the mkcUrl transfer commit path; the result is a plain String.
     */
    fun commitQuickTransferProduct(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = "$mkcUrl/transfer/commit/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * The area goes in under the parameter name printAreaId, not areaId as in the other GET calls.
     */
    fun getPrinterList(context: Context, printAreaId: String?, resultCallBack: ResultCallback<PrinterResultBean>) {
        val url = API.MOA_URL + "/small-oa/print/config/client/v1"
        OkHttpUtils()
            .get()
            .url(url)
            .param("printAreaId", printAreaId)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PrinterResultBean>?)
    }

    /**
     * The recycled-stock transfer calls use full paths under "/small-oa/recover". They reuse the
     * bean types of the regular transfer calls, so both sets of responses must fit the same
     * shapes.
     */
    fun getRecycleTransferList(context: Context, json: String, resultCallBack: ResultCallback<PagingBean<TransferOrderListBean>>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/app/query/list/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<TransferOrderListBean>>?)
    }

    /**
     * Recycled-stock counterpart of getTransferFilter, with the same TransferFilterBean result.
     */
    fun getRecycleTransferFilter(context: Context, json: String, resultCallBack: ResultCallback<TransferFilterBean>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/app/transfer/filter/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferFilterBean>?)
    }

    /**
     * Recycled-stock counterpart of getTransferDetail, with the same TransferOrderDetailBean
     * result.
     */
    fun getRecycleTransferDetail(context: Context, json: String, resultCallBack: ResultCallback<TransferOrderDetailBean>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/app/detail/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferOrderDetailBean>?)
    }

    /**
     * Outbound scan for recycled-stock transfers, posted to the "send/scan" path.
     */
    fun recycleTransferOutScan(context: Context, json: String, resultCallBack: ResultCallback<TransferScanResultBean>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/send/scan/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferScanResultBean>?)
    }

    /**
     * Inbound scan for recycled-stock transfers, posted to the "receive/scan" path.
     */
    fun recycleTransferInScan(context: Context, json: String, resultCallBack: ResultCallback<TransferScanResultBean>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/receive/scan/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<TransferScanResultBean>?)
    }

    /**
     * Posts the send step under the recycled-stock transfer root; the result is a plain String.
     */
    fun recycleTransferSend(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/send/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * Posts the receive step; unlike transferReceive, it stays under the recycled-stock transfer
     * root.
     */
    fun recycleTransferReceive(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = API.MOA_URL + "/small-oa/recover/recover-stock-transfer/receive/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * The repair transfer calls all sit under baseUrl plus "/afterService".
     */
    fun getRepairTransferList(context: Context, json: String, resultCallBack: ResultCallback<PagingBean<RepairTransferListBean>>) {
        val url = "$baseUrl/afterService/getTransferList/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<PagingBean<RepairTransferListBean>>?)
    }

    /**
     * Posts a scanned repair order and returns its details as a RepairTransferDetailBean.
     */
    fun scanRepairTransferOrder(context: Context, json: String, resultCallBack: ResultCallback<RepairTransferDetailBean>) {
        val url = "$baseUrl/afterService/getAfterServices/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<RepairTransferDetailBean>?)
    }

    /**
     * Outbound commit, posted to "batchAdd"; the inbound commit below goes to "batchConfirm". Both
     * return a plain String.
     */
    fun commitRepairTransferOut(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = "$baseUrl/afterService/batchAdd/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }

    /**
     * Inbound counterpart of commitRepairTransferOut, posted to the "batchConfirm" path.
     */
    fun commitRepairTransferIn(context: Context, json: String, resultCallBack: ResultCallback<String>) {
        val url = "$baseUrl/afterService/batchConfirm/v1"
        OkHttpUtils()
            .postString()
            .url(url)
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallBack as Callback<String>?)
    }
}
