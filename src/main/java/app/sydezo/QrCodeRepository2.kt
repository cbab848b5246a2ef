/*
 * Posts a caller-built JSON string as the raw body to the QR-code upload endpoint under the app
 * base, tagging the request with the Context.
 */
package app.sydezo

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder

class QrCodeRepository2 {

    /**
     * Recomputed from AppConfig.moaUrl on each read.
     */
    val sydeZoAppBase: String
        get() = (AppConfig.moaUrl + "/small-oa/app")

    fun uploadQrCode(
        context: Context,
        json: String,
        resultCallBack: JsonResponseValidator<String>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(sydeZoAppBase + "/upload/qrCode/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallBack);
    }
}
