/*
 * Runs the scan-related requests: image recognition, barcode-to-URL lookup, URL checks, after-sale
 * and barcode submission, and map-based submissions. Every result or failure goes to the single
 * ResultListener, tagged with one of the companion type codes so the listener can tell the
 * requests apart. Most methods show the shared LoadingDialog before the request and dismiss it in
 * both onError and onSucc. submitAfterSale and submitScanResult use no dialog. checkUrl reports
 * success through onMessage rather than onResult.
 */
package app.home.viewmodel

import android.content.Context
import app.base.network.OaApi
import app.common.JsonResponseValidator
import app.net.callback.NoOpCallback
import app.sydezo.ResultListener
import app.sydezo.SydeZoApi
import app.ui4.LoadingDialog
import app.util4.AppUtils
import app.util5.DialogUtils
import callback2.JsonParser
import com.soldalin.home.bean.AfterSaleSubmitData
import com.soldalin.home.bean.ScanIMEIBean
import com.soldalin.home.bean.UrlByBarcodeListBean
import okhttp3.Call
import com.alibaba.fastjson.JSONObject as JsonObject

class ScanPresenter(
    private val context: Context,
    val scanView: ResultListener,
) {

    /**
     * Request tags passed as the first argument of onResult and onFail. After-sale successes use
     * TYPE_AFTER_SALE and its failures use TYPE_AFTER_SALE_FAIL, while every other request uses
     * one code for both outcomes.
     */
    companion object {
        const val TYPE_IDENTIFY = 10001
        const val TYPE_INSERT_KEY = 10002
        const val TYPE_URL_SCAN = 10003
        const val TYPE_URL_LIST = 10004
        const val TYPE_BIND_ORDER = 10005
        const val TYPE_AFTER_SALE = 10006
        const val TYPE_AFTER_SALE_FAIL = 10007
        const val TYPE_UPLOAD_SCAN = 10008
    }

    /**
     * Shared by all requests, so overlapping calls show and dismiss the same dialog.
     */
    private var progressDialog: LoadingDialog? = LoadingDialog(context)

    fun submitAfterSale(imei: String, param: String?) {
        SydeZoApi.receiveImei(imei, param, object : NoOpCallback<AfterSaleSubmitData>() {
            override fun onSuccess(submitData: AfterSaleSubmitData) {
                scanView.onResult(TYPE_AFTER_SALE, submitData)
            }

            override fun onError(throwable: Throwable) {
                val message = throwable.message ?: "提交失败"
                scanView.onFail(TYPE_AFTER_SALE_FAIL, message)
            }
        })
    }

    fun recognizeImage(image: String) {
        val base64 = AppUtils.readFileAsBase64(image)
        // The failure is reported before the dialog is shown, so there is nothing to dismiss on
        // this path.
        if (base64 == null) {
            scanView.onFail(TYPE_IDENTIFY, "转换Base64失败")
            return
        }
        progressDialog?.let { DialogUtils.showLoading(it) }
        SydeZoApi.identifyGeneralBasic(
            context,
            base64,
            object : JsonResponseValidator<ScanIMEIBean>(context, JsonParser()) {
                override fun onError(call: Call, exception: Exception, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    // The dialog is dismissed first. An exception without a message then returns
                    // silently, and the listener is not notified.
                    val errorMessage = exception.message ?: return
                    scanView.onFail(TYPE_IDENTIFY, errorMessage)
                }

                override fun onSucc(data: Any, extra: String?, msg: String?, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    scanView.onResult(TYPE_IDENTIFY, data)
                }
            }
        )
    }

    fun queryUrlByBarcode(barCode: String) {
        progressDialog?.let { DialogUtils.showLoading(it) }
        SydeZoApi.fetchUrlByBarcode(context, barCode, object : JsonResponseValidator<UrlByBarcodeListBean>(context, JsonParser()) {
            override fun onError(call: Call, exception: Exception, id: Int) {
                progressDialog?.let { DialogUtils.dismissLoading(it) }
                // The null check is on message, but localizedMessage is what gets sent. A
                // message-less error produces no callback.
                if (exception.message != null) {
                    scanView.onFail(TYPE_URL_LIST, exception.localizedMessage)
                }
            }

            override fun onSucc(data: Any, code: String?, msg: String?, id: Int) {
                progressDialog?.let { DialogUtils.dismissLoading(it) }
                val bean = data as UrlByBarcodeListBean
                // An empty list is replaced by one synthesized entry built from the scanned
                // barcode. For example, "ABC" with no matches yields a one-element list holding
                // UrlListBean("ABC", null, "", true).
                if (bean.list.isNotEmpty()) {
                    scanView.onResult(TYPE_URL_LIST, bean.list)
                } else {
                    scanView.onResult(
                        TYPE_URL_LIST,
                        mutableListOf(UrlByBarcodeListBean.UrlListBean(barCode, null, "", true))
                    )
                }
            }
        })
    }

    fun checkUrl(url: String) {
        progressDialog?.let { DialogUtils.showLoading(it) }
        OaApi.getWithUrl(context, url, object : JsonResponseValidator<Any>(context, JsonParser()) {
            override fun onError(call: Call, exception: Exception, id: Int) {
                progressDialog?.let { DialogUtils.dismissLoading(it) }
                (exception.message ?: exception.toString()).let { message ->
                    scanView.onFail(TYPE_URL_SCAN, message)
                }
            }

            override fun onSucc(data: Any, code: String?, msg: String?, id: Int) {
                progressDialog?.let { DialogUtils.dismissLoading(it) }
                // Success is delivered as the server msg, or an empty string when it is null, not
                // as data.
                scanView.onMessage(msg ?: "")
            }
        })
    }

    fun submitScanResult(scanContent: String, extras: Map<String, Any>?) {
        // No loading dialog is shown. The super calls keep NoOpCallback's own handling before the
        // listener is notified.
        SydeZoApi.scanProductBarcode(scanContent, extras, object : NoOpCallback<Any>() {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                val message = throwable.message ?: "提交失败"
                scanView.onFail(TYPE_UPLOAD_SCAN, message)
            }

            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                // Success carries no payload, only an empty string under TYPE_UPLOAD_SCAN.
                scanView.onResult(TYPE_UPLOAD_SCAN, "")
            }
        })
    }

    fun submitScanMap(params: Map<String, String>) {
        progressDialog?.let { DialogUtils.showLoading(it) }
        // The string map is copied into a fastjson object and sent as a JSON string, so {"a":"1"}
        // becomes the body {"a":"1"}.
        val jsonObject = JsonObject()
        for ((key, value) in params) {
            jsonObject.put(key, value)
        }
        SydeZoApi.sendCodeMessage(
            context,
            jsonObject.toJSONString(),
            object : JsonResponseValidator<Any>(context, JsonParser()) {
                override fun onError(call: Call, exception: Exception, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    (exception.message ?: exception.toString()).let { message ->
                        scanView.onFail(TYPE_INSERT_KEY, message)
                    }
                }

                override fun onSucc(data: Any, code: String?, msg: String?, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    scanView.onResult(TYPE_INSERT_KEY, data)
                }
            }
        )
    }

    /**
     * Builds the same JSON body as submitScanMap but sends it to bindScanOrder and tags outcomes
     * with TYPE_BIND_ORDER.
     */
    fun submitScanMapAsync(params: Map<String, String>) {
        progressDialog?.let { DialogUtils.showLoading(it) }
        val jsonObject = JsonObject()
        for ((key, value) in params) {
            jsonObject.put(key, value)
        }
        SydeZoApi.bindScanOrder(
            context,
            jsonObject.toJSONString(),
            object : JsonResponseValidator<Any>(context, JsonParser()) {
                override fun onError(call: Call, exception: Exception, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    (exception.message ?: exception.toString()).let { message ->
                        scanView.onFail(TYPE_BIND_ORDER, message)
                    }
                }

                override fun onSucc(data: Any, code: String?, msg: String?, id: Int) {
                    progressDialog?.let { DialogUtils.dismissLoading(it) }
                    scanView.onResult(TYPE_BIND_ORDER, data)
                }
            }
        )
    }

}
