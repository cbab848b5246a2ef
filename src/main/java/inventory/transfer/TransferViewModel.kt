/*
 * Runs the transfer detail screen: it loads detail data, sends each scanned code to an outbound or
 * inbound scan call, and submits the scanned list. Results reach the screen through the LiveData
 * fields, not through return values. transferType is read once from the attached view; a value of
 * 1 selects the outbound path, and any other value, including null, selects the inbound path. Both
 * scan directions share one callback that routes replies into scanResult or a rescan prompt, while
 * receive and submit replies end in messageResult.
 */
package inventory.transfer

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import app.util4.PageRouter
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.inventory.activity.InventoryScanNewActivity
import com.soldalin.inventory.bean.TransferResultData
import com.soldalin.inventory.bean.TransferScanResultBean
import com.soldalin.inventory.bean.TransferScanResultData
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailData
import com.soldalin.inventory.funcmodule.transfer.model.repository.TransferRepository
import com.soldalin.inventory.funcmodule.transfer.view.activity.TransferDetailActivity
import com.soldalin.inventory.printexpress.model.data.SubmitExpressTypeData
import com.soldalin.inventory.printexpress.model.data.SubmitPrintData
import com.alibaba.fastjson.JSONObject as JsonObject
import json.JsonUtils
import scan.ScanDispatcher

class TransferViewModel : BaseViewModel<TransferDetailActivity>() {
    val transferDetailResult = MutableLiveData<Result<TransferDetailData>>()
    /**
     * Success values posted by scanCallback are never null, because a missing item is reported as
     * a failure.
     */
    val scanResult = MutableLiveData<Result<TransferScanResultBean?>>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Carries the server message or the error for one-key receive, inbound submit and outbound
     * submit; a missing message falls back to a fixed default text.
     */
    val messageResult = MutableLiveData<Result<String>>()

    override fun loadData() {

    }

    /**
     * Lazy means this is read only once; if view is null at that moment, it stays null and every
     * later scan and submit takes the inbound branch.
     */
    val transferType by lazy {
        view?.type
    }

    val repository: TransferRepository by lazy {
        TransferRepository()
    }

    /**
     * With showLoading false, null is passed instead of loadingState, so a quiet refresh leaves
     * the loading flag alone.
     */
    fun loadTransferDetail(showLoading: Boolean, json: com.google.gson.JsonObject) {
        repository.getTransferDetail(
            json,
            if (showLoading) loadingState else null,
            transferDetailResult
        )
    }

    private val scanCallback by lazy {
        object : GenericResponseCallback<TransferScanResultBean>() {
            override fun onSuccess(
                result: GenericResponse<TransferScanResultBean>,
                data: TransferScanResultBean?,
                resultMsg: String?
            ) {
                // Code 2004 with a usable item goes to ScanDispatcher instead of scanResult; with
                // an unusable item it becomes a failure.
                if (result.code == 2004) {
                    // An item is unusable when it has no ppid and no mkcId and is missing, marked
                    // mobile, or has an empty displayNo; e.g. ppid=null, mkcId=null,
                    // isMobile=false, displayNo="A1" passes, while the same item with displayNo=""
                    // fails.
                    if (data?.ppid == null && data?.mkcId == null && (data == null || data.isMobile || data.displayNo.isNullOrEmpty())) {
                        scanResult.postValue(Result.failure(Throwable(resultMsg ?: "请求失败")))
                        return
                    }
                    // 弹出重复扫码确认框
                    if (ActivityUtils.getTopActivity() is InventoryScanNewActivity) {
                        // When the scan screen is on top, it gets the result directly and no
                        // dialog is shown.
                        ScanDispatcher.postTransferResult(resultMsg ?: "请求失败", data)
                    } else {
                        // Uses the attached view first and the top activity second; the !! throws
                        // if both are null.
                        ScanDispatcher.showRescanDialog((view ?: ActivityUtils.getTopActivity())!!, resultMsg ?: "请求失败", data)
                    }
                } else if (result.code == 0) {
                    //非ppid，屏为空字符串
                    if (data?.ppid == null && data?.mkcId == null && (data == null || data.isMobile || data.displayNo.isNullOrEmpty())) {
                        scanResult.postValue(Result.failure(Throwable(resultMsg ?: "请求失败")))
                        return
                    }
                    scanResult.postValue(Result.success(data))
                } else {
                    scanResult.postValue(Result.failure(Throwable(resultMsg ?: "请求失败")))
                }
            }
            override fun onError(e: Throwable) {
                scanResult.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Sends the scanned code as imei and orderId as transferId; both directions reply into the
     * shared scanCallback.
     */
    fun scanCode(areaId: String, orderId: String, code: String) {
        val params = com.google.gson.JsonObject()
        params.addProperty("areaId", areaId)
        params.addProperty("transferId", orderId)
        params.addProperty("imei", code)
        if (transferType == 1) {
            // 调拨出库扫码
            repository.transferOutScan(params, loadingState, scanCallback)
        } else {
            // 调拨入库扫码
            repository.transferInScan(params, loadingState, scanCallback)
        }
    }

    /**
     * 一键接收
     */
    val oneKeyCallback by lazy {
        // Also serves as the inbound submit callback, so both one-key receive and inbound
        // confirmation only post a message and open no page.
        object : GenericResponseCallback<Any>() {
            override fun onError(e: Throwable) {
                messageResult.postValue(Result.failure(e))
            }

            override fun onSuccess(
                result: GenericResponse<Any>,
                data: Any?,
                resultMsg: String?
            ) {
                messageResult.postValue(Result.success(resultMsg ?: "请求成功"))
            }
        }
    }

    /**
     * Takes a fastjson object, unlike the Gson object used for scans and detail loading.
     */
    fun oneKeyReceive(json: JsonObject) {
        repository.transferOneKeyReceive(json, loadingState, oneKeyCallback)
    }

    /**
     * Outbound submit replies here; on success it posts the message and then opens
     * data.appPageUrl, using the current activity or, if there is none, the application.
     */
    val transferCallback by lazy {
        object : GenericResponseCallback<TransferResultData>() {
            override fun onSuccess(
                result: GenericResponse<TransferResultData>,
                data: TransferResultData?,
                resultMsg: String?
            ) {
                messageResult.postValue(Result.success(resultMsg ?: "请求成功"))
                // 打开详情
                PageRouter.openUrl(JiujiContextProvider.getCurrentActivity()
                    ?: JiujiContextProvider.getApplication(), data?.appPageUrl)
            }

            override fun onError(e: Throwable) {
                messageResult.postValue(Result.failure(e))
            }
        }
    }

    /**
     * Builds a fastjson body whose shape depends on transferType; in both branches the list is
     * passed through JsonUtils.toJson before it is added.
     */
    fun submitTransfer(areaId: String, orderId: String, list: List<TransferScanResultData>, transferOutExpressData: SubmitExpressTypeData?, transferOutPrintData: SubmitPrintData?) {
        val params = JsonObject()
        if (transferType == 1) {
            // 调拨出库确认
            params.put("areaId", areaId)
            params.put("transferId", orderId)
            params.put("products", JsonUtils.toJson(list))
            params.put("platform", 301)
            if (transferOutExpressData != null) {
                // useExpress is sent whenever express data is given, but the address object is
                // sent only when useExpress is true and an address exists.
                params.put("useExpress", transferOutExpressData.useExpress)
                val address = transferOutExpressData.address
                if (transferOutExpressData.useExpress && address != null) {
                    val addressMap = JsonObject()
                    // Null or blank text fields are left out of the address, while insurancePrice
                    // is always included.
                    if (!address.deliverCompany.isNullOrBlank()) {
                        addressMap.put("deliverCompany", address.deliverCompany)
                    }
                    if (!address.expressChildType.isNullOrBlank()) {
                        addressMap.put("expressChildType", address.expressChildType)
                    }
                    if (!address.expressNo.isNullOrBlank()) {
                        addressMap.put("expressNo", address.expressNo)
                    }
                    addressMap.put("insurancePrice", address.insurancePrice)
                    params.put("address", addressMap)
                }
            }
            if (transferOutPrintData != null) {
                // Follows the same pattern as express: the flag is sent whenever print data
                // exists, and printConfig only when printing is on and a config exists.
                params.put("isPrint", transferOutPrintData.usePrint)
                val printConfig = transferOutPrintData.printConfig
                if (transferOutPrintData.usePrint && printConfig != null) {
                    val printConfigMap = JsonObject()
                    if (!printConfig.client.isNullOrBlank()) {
                        printConfigMap.put("client", printConfig.client)
                    }
                    printConfigMap.put("count", printConfig.count)
                    printConfigMap.put("newFlag", printConfig.newFlag)
                    // selectedAreaId comes from AreaBean.getArea(), not from the areaId argument,
                    // and is null when no area is returned.
                    printConfigMap.put("selectedAreaId", AreaBean.getArea()?.code)
                    params.put("printConfig", printConfigMap)
                }
            }
            // 执行
            repository.transferSend(params, loadingState, transferCallback)
        } else {
            // 调拨入库确认
            params.put("transferId", orderId)
            // Inbound confirmation uses the key transferProducts instead of products and ignores
            // areaId and the express and print data.
            params.put("transferProducts", JsonUtils.toJson(list))
            // 执行
            repository.transferReceive(params, loadingState, oneKeyCallback)
        }

    }
}
