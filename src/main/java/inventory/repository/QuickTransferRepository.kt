/*
 * Callback-style quick-transfer requests. Each is a POST built with DownloadRequestBuilder against
 * getBaseUrl(), tagged with the given Context and run with the caller's JsonResponseValidator.
 */
package inventory.repository

import android.content.Context
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import app.util4.ServerConfig
import com.soldalin.inventory.bean.QuickTransferProBean

class QuickTransferRepository : ServerConfig() {

    fun transferQuickly(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // json is sent as raw text content, so the caller must already have serialized it.
        val request = DownloadRequestBuilder()
            .post()
            .withUrl(getBaseUrl() + "/recover/recover-stock-transfer/app/quickly-transfer/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
        request.execute(resultCallBack)
    }

    fun queryImeiTransfer(
        context: Context,
        areaId: String?,
        scanCode: String,
        resultCallBack: JsonResponseValidator<QuickTransferProBean>
    ) {
        // areaId may be null and is still put in the map that setJsonContent sends.
        val params = mapOf(
            "areaId" to areaId,
            "imei" to scanCode,
        )
        val request = DownloadRequestBuilder()
            .post()
            .withUrl(getBaseUrl() + "/recover/recover-stock/scan/v1")
            .setJsonContent(params)
            .withTag(context)
            .build()
        request.execute(resultCallBack)
    }
}
