/*
 * Collects the inventory module's HTTP calls as functions that build URLs from AppConfig.moaUrl
 * and hand each request to a network client. Four delivery styles are mixed.
 * DownloadRequestBuilder posts a JSON string or map and reports to a JsonResponseValidator.
 * HttpClient with executeAsync reports to a NoOpCallback, suspend functions return a Result via
 * awaitResult, and one call pushes its Result into a MutableLiveData. Most callers build the JSON
 * body themselves, so the field names each endpoint expects live with the caller, while the URL
 * helpers at the top supply the shared prefixes the request methods compose.
 */
package app.inventory.control

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.network.withLoadingDialog
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.bean.AreaData
import com.soldalin.inventory.bean.CheckRepetitionBean
import com.soldalin.inventory.bean.PrinterResultBean
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.soldalin.inventory.bean.PurchasingListBean
import com.soldalin.inventory.bean.PurchasingResultBean
import com.soldalin.inventory.bean.QuickTransferProBean
import com.soldalin.inventory.bean.RecycleImeiRepeatData
import com.soldalin.inventory.bean.RecyclePurchasingData
import com.soldalin.inventory.bean.RepairTransferDetailBean
import com.soldalin.inventory.bean.RepairTransferListBean
import com.soldalin.inventory.bean.TransferFilterBean
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.soldalin.inventory.bean.TransferOrderListBean
import com.soldalin.inventory.bean.TransferResultData
import com.soldalin.inventory.bean.TransferScanResultBean
import http.HttpClient
import app.network.DownloadRequestBuilder
import com.alibaba.fastjson.JSONObject
import java.util.HashMap

/**
 * Holds no fields, and every function reads AppConfig.moaUrl inside its body, so a changed moaUrl
 * is picked up by the next request.
 */
object InventoryControl {
    /**
     * 获取moa api基础url
     */
    fun getOaApiBaseUrl(): String {
        // Root for the app API paths: with moaUrl M this yields M/small-oa/app/api, the prefix
        // that getMkcApiUrl and getCommonApiUrl extend.
        return AppConfig.moaUrl + "/small-oa/app/api"
    }
    /**
     * 获取moa api中mkc项目中基础url
     */
    fun getMkcApiUrl(): String {
        // Gives M/small-oa/app/api/mkc, used by the purchase and mkc transfer endpoints.
        return "${getOaApiBaseUrl()}/mkc"
    }
    /**
     * Unlike getMkcApiUrl this skips the /app/api segment, giving M/small-oa/mkc; only
     * getRecycleDetails uses it.
     */
    fun getMkcBaseUrl(): String {
        return AppConfig.moaUrl+"/small-oa/mkc"
    }
    /**
     * 获取moa api中common项目中基础url
     */
    fun getCommonApiUrl(): String {
        // Gives M/small-oa/app/api/common; only getAreaWithOrganization uses it.
        return "${getOaApiBaseUrl()}/common"
    }


    /**
     * 根据区域和扫码查询产品
     * @property areaId String? 区域id
     * @property scanCode String 扫码
     */
    fun scanQuickTransferProduct(
        context: Context,
        areaId: String?,
        scanCode: String,
        resultCallBack: JsonResponseValidator<QuickTransferProBean>
    ) {
        // The only callback-style request whose body is built here from a map rather than a
        // caller-supplied string; areaId goes into the map as is, even when null, and
        // setJsonContent serializes the map.
        val params = mapOf("areaId" to areaId, "scanCode" to scanCode,)
        // Posts to the v2 product scan endpoint under the mkc prefix, and the response is handed
        // to resultCallBack as QuickTransferProBean.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/scan-product/v2")
            .setJsonContent(params)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }


    /**
     * 查询需调拨的工单
     * @property json String http请求JSON
     */
    fun getAfterServices(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<RepairTransferDetailBean>
    ) {
        // Builder chain shared by the callback-style methods: POST, the caller's json string as
        // raw text body, the request tagged with context, then execute passes the response to
        // resultCallBack, here typed as RepairTransferDetailBean.
        DownloadRequestBuilder().post()
            .withUrl("${getOaApiBaseUrl()}/afterService/getAfterServices/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 收货调拨订单
     * @property json String
     */
    fun receiveTransfer(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // Recover stock transfer endpoints hang directly off M/small-oa/recover, outside the
        // app/api root; receiving a transfer expects only a String result.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/receive/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 扫码获取调拨信息
     *
     * @property json String
     */
    fun scanReceiveTransfer(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferScanResultBean>
    ) {
        // Scan step of receiving, separate from receiveTransfer; its response is parsed as
        // TransferScanResultBean, the same type scanSendTransfer uses for the sending side.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/receive/scan/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 查询调拨详情
     * @param context Context
     * @param json String
     * @param resultCallBack JsonResponseValidator<TransferOrderDetailBean>
     */
    fun getTransferOrderDetail(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferOrderDetailBean>
    ) {
        // No id parameter is added here, so the json string must carry whatever identifies the
        // order.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/app/detail/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }


    /**
     * 查询调拨筛选条件
     * @param context Context
     * @param json String
     * @param resultCallBack JsonResponseValidator<TransferFilterBean>
     */
    fun getRecoverTransferFilter(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferFilterBean>
    ) {
        // Filter options from the recover transfer path; getTransferFilter returns the same
        // TransferFilterBean type from the mkc transfer path instead.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/app/transfer/filter/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 查询调拨单列表
     * @param context Context
     * @param json String
     * @param resultCallBack JsonResponseValidator<PagingBean<TransferOrderListBean>>
     */
    fun getTransferOrderPage(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<PagingBean<TransferOrderListBean>>
    ) {
        // Paged list from the recover transfer path; getTransferPage yields the same
        // PagingBean<TransferOrderListBean> from M/small-oa/app/api/mkc/transfer/page/v1, so the
        // method the caller picks decides which endpoint answers.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/app/query/list/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 调拨单上列表
     * @param context Context
     * @param json String
     * @param resultCallBack JsonResponseValidator<PagingBean<RepairTransferListBean>>
     */
    fun getRepairTransferPage(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<PagingBean<RepairTransferListBean>>
    ) {
        // The repair transfer list comes from the afterService path under the app API root, paged
        // as RepairTransferListBean.
        DownloadRequestBuilder().post()
            .withUrl("${getOaApiBaseUrl()}/afterService/getTransferList/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 批量确认工单
     * @param json String
     * @param resultCallBack JsonResponseValidator<String>
     */
    fun batchConfirmAfterService(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // Batch confirmation of after-service orders; the result is typed as a plain String, not a
        // per-item structure.
        DownloadRequestBuilder().post()
            .withUrl("${getOaApiBaseUrl()}/afterService/batchConfirm/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 批量创建工单
     */
    fun batchAddAfterService(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // Batch creation counterpart of batchConfirmAfterService on the same afterService prefix,
        // also typed as String.
        DownloadRequestBuilder().post()
            .withUrl("${getOaApiBaseUrl()}/afterService/batchAdd/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 获取有权限的区域
     * @property json String
     */
    fun getAreaWithOrganization(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<AreaData?>
    ) {
        // The callback is typed with a nullable AreaData, so the handler has to accept a null
        // payload.
        DownloadRequestBuilder().post()
            .withUrl("${getCommonApiUrl()}/areaWithOrganization/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 根据区域id获取打印机
     * @property areaId String?
     */
    fun getPrinterConfig(areaId: String?, resultCallBack: NoOpCallback<PrinterResultBean>) {
        // The area is sent as the "printAreaId" URL parameter, not as a header. A null areaId
        // reaches setQuery unchanged.
        HttpClient.getAs<PrinterResultBean>(
            AppConfig.moaUrl + "/small-oa/print/config/client/v2"
        )
            .setQuery("printAreaId", areaId)
            .executeAsync(resultCallBack)
    }

    /**
     * 获取回收采购单详情
     */
    fun getRecycleDetails(id: String, liveData: MutableLiveData<Result<RecyclePurchasingData>>) {
        // The id is appended as the last path segment after v1; the call is wrapped with
        // withLoadingDialog, and bindResult delivers the Result into liveData instead of a
        // callback, so observers of liveData receive the outcome.
        HttpClient.getAs<RecyclePurchasingData>(getMkcBaseUrl()+"/purchase/recycle/get-details/v1/$id")
            .withLoadingDialog()
            .bindResult(liveData)
    }
    /**
     * 查询进销存申请单列表
     */
    fun getPurchasingPage(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<PagingBean<PurchasingListBean>>
    ) {
        // Paged purchase application list under the mkc prefix; the paging fields are whatever the
        // caller puts in json.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/purchase/page/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }



    /**
     * 提交调拨
     */
    fun commitTransfer(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // Commits a transfer on the mkc transfer path, and the String result goes straight to
        // resultCallBack.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/transfer/commit/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }



    /**
     * 提交IMEI检查
     */
    suspend fun checkRecycleImeiRepetition(param: HashMap<String,Any>?):Result<MutableList<RecycleImeiRepeatData>> {
        // The list type comes from a Gson TypeToken subclass so the element type is kept for
        // parsing. The URL is written out under /small-oa/api, not the /small-oa/app/api root, and
        // param may be null and is passed to setBody unchanged. Unlike the v4 checkImeiRepetition,
        // this v2 call suspends and returns a Result.
        return HttpClient.postByType<MutableList<RecycleImeiRepeatData>>(RecycleImeiRepeatListType().type,AppConfig.moaUrl + "/small-oa/api/in-stock/check-imei/v2")
            .setBody(param)
            .awaitResult()
    }

    /**
     * 校验进销存申请单出入库锁定
     * @param purchaseId String?
     * @return
     */
    suspend fun checkPurchasingPermission(
        purchaseId: String?
    ): Result<Any?> {
        // purchaseId travels as a query parameter. The body is typed Any?, so callers act on the success or
        // failure of the Result, not on a parsed payload.
        return HttpClient.getAs<Any?>(getMkcApiUrl() + "/purchase/check-inout-lock/v1")
            .setQuery("purchaseId", purchaseId)
            .awaitResult()
    }

    /**
     * 查询进销存申请单详情
     */
    fun getPurchasingDetail(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<PurchasingDetailsBean>
    ) {
        // Callback-style detail read; getPurchasingDetailsExchange returns the same
        // PurchasingDetailsBean type from the purchase-exchange path.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/purchase/detail/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }
    /**
     * 查询调拨单列表
     */
    fun getTransferPage(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<PagingBean<TransferOrderListBean>>
    ) {
        // mkc counterpart of getTransferOrderPage, with the same result type.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/transfer/page/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 获取调拨筛选条件
     */
    fun getTransferFilter(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferFilterBean>
    ) {
        // mkc counterpart of getRecoverTransferFilter, with the same TransferFilterBean result.
        DownloadRequestBuilder().post()
            .withUrl("${getMkcApiUrl()}/transfer/filter/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }


    // save imei exchange
    fun saveImeiExchange(json: JSONObject, resultCallBack: NoOpCallback<Any?>) {
        // The path equals getMkcApiUrl() plus /purchase-exchange/imei-save/v1. The call is wrapped
        // with withLoadingDialog before the fastjson body is set, and executeAsync reports an
        // untyped payload, so callers act on success or failure.
        HttpClient.postAs<Any?>(getOaApiBaseUrl() + "/mkc/purchase-exchange/imei-save/v1")
            .withLoadingDialog()
            .setBody(json)
            .executeAsync(resultCallBack)
    }

    /**
     * Reads purchase details through the purchase-exchange path, taking a JSONObject body instead
     * of the string used by getPurchasingDetail.
     */
    fun getPurchasingDetailsExchange(json: JSONObject, resultCallBack: NoOpCallback<PurchasingDetailsBean?>) {
        // The result type is nullable, so resultCallBack must handle a missing body.
        HttpClient.postAs<PurchasingDetailsBean?>(getOaApiBaseUrl() + "/mkc/purchase-exchange/detail/v1")
            .withLoadingDialog()
            .setBody(json)
            .executeAsync(resultCallBack)
    }

    fun submitPurchasingEntry(json : JSONObject, resultCallBack: NoOpCallback<PurchasingResultBean?>) {
        // Posts the entry to M/small-oa/app/api/mkc/purchase/entry/v1 with the same loading-dialog
        // async pattern, and the nullable PurchasingResultBean reaches resultCallBack.
        HttpClient.postAs<PurchasingResultBean?>(getMkcApiUrl()+ "/purchase/entry/v1")
            .withLoadingDialog()
            .setBody(json)
            .executeAsync(resultCallBack)
    }

    /**
     * 调拨发货
     */
    fun sendTransfer(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferResultData>
    ) {
        // Sends a transfer through the v2 send endpoint and returns TransferResultData, where
        // receiveTransfer returns only a String.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/send/v2")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * 扫码调拨发货
     */
    fun scanSendTransfer(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<TransferScanResultBean>
    ) {
        // Scan step for sending, mirroring scanReceiveTransfer on the send path.
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/recover/recover-stock-transfer/send/scan/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

    /**
     * Checks IMEIs for duplicates through the v4 in-stock endpoint with a callback, returning a
     * list of CheckRepetitionBean; checkRecycleImeiRepetition is the suspend v2 variant with a map
     * body.
     */
    fun checkImeiRepetition(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<List<CheckRepetitionBean>>
    ) {
        DownloadRequestBuilder().post()
            .withUrl("${AppConfig.moaUrl}/small-oa/api/in-stock/check-imei/v4")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack)
    }

}
