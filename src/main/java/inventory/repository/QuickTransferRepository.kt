package inventory.repository

import android.content.Context
import app.common.JsonResponseValidator
import app.request.DownloadRequestBuilder
import app.util4.ServerConfig
import com.soldalin.inventory.bean.QuickTransferProBean

class QuickTransferRepository : ServerConfig() {

    fun transferQuickly(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        // The JSON string is sent as the body unchanged. The outcome reaches resultCallBack
        // instead of being returned.
        val request = DownloadRequestBuilder()
            .newRequest()
            .url(getBaseUrl() + "/recover/recover-stock-transfer/app/quickly-transfer/v1")
            .body(json)
            .context(context)
            .build()
        request.execute(resultCallBack)
    }

    fun queryImeiTransfer(
        context: Context,
        areaId: String?,
        scanCode: String,
        resultCallBack: JsonResponseValidator<QuickTransferProBean>
    ) {
        // A null areaId is put into params as-is. The scanned code is sent under the "imei" key.
        val params = mapOf(
            "areaId" to areaId,
            "imei" to scanCode,
        )
        val request = DownloadRequestBuilder()
            .newRequest()
            .url(getBaseUrl() + "/recover/recover-stock/scan/v1")
            .params(params)
            .context(context)
            .build()
        request.execute(resultCallBack)
    }
}
