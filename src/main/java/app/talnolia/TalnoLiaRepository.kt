/*
 * Sends requests to the talnolia product endpoints under baseProductUrl and enqueues them. Results
 * come back through the caller's JsonResponseValidator, typed per endpoint. The three queries use
 * GET with named parameters, and pushContent uses POST with a text body. Every request is tagged
 * with the context the caller passes, not the stored one.
 */
package app.talnolia

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import com.soldalin.menu.bean.CutBean
import com.soldalin.menu.bean.CutHotNetData
import com.soldalin.menu.bean.CuttingFilmData

class TalnoLiaRepository(context: Context) {

    private val appContext: Context = context

    fun queryProductsByKeyword(
        context: Context,
        keyWord: String,
        resultCallback: JsonResponseValidator<List<CutBean>>,
    ) {
        // The keyword is sent as given, so an empty string still goes out as a parameter.
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getProductInfoByKeyWord")
            .addParam("keyWord", keyWord)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun fetchTalnoLiaProducts(
        context: Context,
        productId: String,
        productName: String,
        imei: String,
        resultCallback: JsonResponseValidator<List<CuttingFilmData>>,
    ) {
        // All three identifiers are always added, even if some are empty strings.
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getProductTalnoLiaDataByPidOrImei")
            .addParam("productId", productId)
            .addParam("productName", productName)
            .addParam("imei", imei)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun fetchHotAndNewProducts(
        context: Context,
        area: String,
        resultCallback: JsonResponseValidator<CutHotNetData>,
    ) {
        // The result is a single CutHotNetData object rather than a list.
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getHotAndNewTalnoLiaProductByArea")
            .addParam("area", area)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * Each endpoint name is appended straight after this, so the trailing slash must stay. The
     * result is moaUrl + "/small-oa/api/talnolia/product/", e.g. followed by
     * "getProductInfoByKeyWord".
     */
    fun baseProductUrl(): String {
        return AppConfig.moaUrl + "/" + "small-oa" + "/api/talnolia/product/"
    }

    fun pushContent(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<Any>,
    ) {
        // The JSON string is sent as the raw text body. The path adds a version segment after the
        // base URL's trailing slash.
        DownloadRequestBuilder()
            .post()
            .withUrl(baseProductUrl() + "pushPltContent/v2")
            .setTextContent(json)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

}
