/*
 * Sends printer requests to the print service under the base URL and delivers the replies to the
 * caller's MutableLiveData or callback. Each call runs through HttpClient asynchronously. The
 * nested callbacks post Result.success or Result.failure with postValue, so the HTTP callback
 * thread does not matter. Detail and list replies arrive as Soldalin types and are mapped with
 * convert() before posting. bindPrinter instead binds a PrinterBean reply straight to its
 * LiveData, and update data goes the other way through toSoldalinUpdateBean.
 */
package app.base.network

import androidx.lifecycle.MutableLiveData
import ble.device.BleConstants
import app.net.callback.NoOpCallback
import app.util4.ServerConfig
import com.ch999.device.printer.model.bean.PrinterBean
import com.ch999.device.printer.model.bean.PrinterBindState
import com.ch999.device.printer.model.bean.PrinterListResult
import com.ch999.device.printer.model.bean.PrinterUpdateBean
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.soldalin.base.bean.SoldalinPrinterBean
import com.ch999.soldalin.base.bean.SoldalinPrinterListResult
import com.ch999.soldalin.base.bean.SoldalinPrinterUpdateBean
import http.HttpClient

class PrinterRepository : ServerConfig(), IPrinterRepository {

    /**
     * The response body is discarded here, so the LiveData only ever carries true or a failure.
     */
    private class DeletePrinterCallback(private val livedata: MutableLiveData<Result<Boolean>>) :
        NoOpCallback<Any>() {
        override fun onError(e: Throwable) {
            livedata.postValue(Result.failure(e))
        }

        override fun onSuccess(result: Any) {
            livedata.postValue(Result.success(true))
        }

    }

    /**
     * The URL is computed once, at construction, so a later change to getBaseUrl() is not picked
     * up, unlike the getter in UserPermissionsRepository.
     */
    val printUrl: String = getBaseUrl() + "/print/new"

    /**
     * deviceName is mapped onto remark, while every other field is copied to the field of the same
     * name.
     */
    fun PrinterUpdateBean.toSoldalinUpdateBean(): SoldalinPrinterUpdateBean {
        val bean = this
        return SoldalinPrinterUpdateBean().apply {
            id = bean.id
            deviceId = bean.deviceId
            remark = bean.deviceName
            wifiFlag = bean.wifiFlag
            areaId = bean.areaId
            wifiName = bean.wifiName
            wifiPassword = bean.wifiPassword
        }
    }

    /**
     * Each call returns a new callback tied to the given LiveData, and both getPrinterInfo and
     * modifyPrinterInfo use it.
     */
    fun newDetailCallback(livedata: MutableLiveData<Result<PrinterBean>>): NoOpCallback<SoldalinPrinterBean> {
        return PrinterDetailCallback(livedata)
    }

    /**
     * wifiFlag is 1 when BleConstants.isJpDevice accepts the id and 0 otherwise. This hits the
     * same edit endpoint as modifyPrinterInfo, but the reply is bound to the LiveData without
     * conversion.
     */
    override fun bindPrinter(id: String, areaId: String, livedata: MutableLiveData<Result<PrinterBean>>) {
        HttpClient.postAs(PrinterBean::class.java, "$printUrl/printer/edit/v2")
            .setBody(linkedMapOf<String, Any>("deviceId" to id,
                "areaId" to areaId,
                "wifiFlag" to if (BleConstants.isJpDevice(id)) 1 else 0))
            .bindResult(livedata)
    }

    /**
     * The caller's callback gets the reply unchanged, and no LiveData is involved.
     */
    override fun checkPrinterBindState(id: String, callback: NoOpCallback<PrinterBindState>) {
        HttpClient.getAs(PrinterBindState::class.java, "$printUrl/printer/exists/v1")
            .setQuery("deviceId", id)
            .executeAsync(callback)
    }

    /**
     * printerId goes into the URL path, not into a query parameter.
     */
    override fun deletePrinter(printerId: Int, livedata: MutableLiveData<Result<Boolean>>) {
        HttpClient.getAs(Any::class.java, "$printUrl/delete/$printerId")
            .executeAsync(DeletePrinterCallback(livedata))
    }

    /**
     * The id is sent as a query parameter, and the Soldalin reply is converted by
     * PrinterDetailCallback.
     */
    override fun getPrinterInfo(printerId: Int, livedata: MutableLiveData<Result<PrinterBean>>) {
        HttpClient.getAs(SoldalinPrinterBean::class.java, "$printUrl/printer/detail/v1")
            .setQuery("id", printerId)
            .executeAsync(newDetailCallback(livedata))
    }

    override fun getPrinterList(
        areaId: String,
        withAppInfo: Boolean,
        livedata: MutableLiveData<Result<PrinterListResult>>,
    ) {
        HttpClient.postAs(SoldalinPrinterListResult::class.java, "$printUrl/printerList/v1")
            .apply {
                if (withAppInfo) {
                    // A loading dialog is attached only when the caller asks for it (a list refresh); no header is added.
                    withLoadingDialog()
                }
            }
            .setParam("areaId", areaId)
            .setParam("current", 1)
            .setParam("size", 50)
            .executeAsync(PrinterListCallback(livedata))
    }

    override fun modifyPrinterInfo(data: PrinterUpdateBean, livedata: MutableLiveData<Result<PrinterBean>>) {
        // The whole update bean is sent after conversion, so fields left unset in data are sent as
        // they are.
        HttpClient.postAs(SoldalinPrinterBean::class.java, "$printUrl/printer/edit/v2")
            .setBody(data.toSoldalinUpdateBean())
            .executeAsync(newDetailCallback(livedata))
    }

    /**
     * On success, convert() maps the server bean to PrinterBean before posting.
     */
    private class PrinterDetailCallback(private val livedata: MutableLiveData<Result<PrinterBean>>) :
        NoOpCallback<SoldalinPrinterBean>() {
        override fun onError(e: Throwable) {
            livedata.postValue(Result.failure(e))
        }

        override fun onSuccess(result: SoldalinPrinterBean) {
            livedata.postValue(Result.success(result.convert()))
        }
    }

    /**
     * On success, the list reply is converted to PrinterListResult before it reaches observers.
     */
    private class PrinterListCallback(private val livedata: MutableLiveData<Result<PrinterListResult>>) :
        NoOpCallback<SoldalinPrinterListResult>() {
        override fun onError(e: Throwable) {
            livedata.postValue(Result.failure(e))
        }

        override fun onSuccess(result: SoldalinPrinterListResult) {
            livedata.postValue(Result.success(result.convert()))
        }
    }
}
