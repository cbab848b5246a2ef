package app.talnolia

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.download.DownloadRequestBuilder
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
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getProductInfoByKeyWord")
            .addQuery("keyWord", keyWord)
            .setContext(context)
            .build()
            .executeAsync(resultCallback)
    }

    fun fetchTalnoLiaProducts(
        context: Context,
        productId: String,
        productName: String,
        imei: String,
        resultCallback: JsonResponseValidator<List<CuttingFilmData>>,
    ) {
        // Product id, product name and IMEI are all sent as query parameters on every call.
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getProductTalnoLiaDataByPidOrImei")
            .addQuery("productId", productId)
            .addQuery("productName", productName)
            .addQuery("imei", imei)
            .setContext(context)
            .build()
            .executeAsync(resultCallback)
    }

    fun fetchHotAndNewProducts(
        context: Context,
        area: String,
        resultCallback: JsonResponseValidator<CutHotNetData>,
    ) {
        DownloadRequestBuilder()
            .get()
            .withUrl(baseProductUrl() + "getHotAndNewTalnoLiaProductByArea")
            .addQuery("area", area)
            .setContext(context)
            .build()
            .executeAsync(resultCallback)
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
        // The json string is sent as the POST body exactly as given, with no query parameters
        // added.
        DownloadRequestBuilder()
            .post()
            .withUrl(baseProductUrl() + "pushPltContent/v2")
            .setBody(json)
            .setContext(context)
            .build()
            .executeAsync(resultCallback)
    }

}
