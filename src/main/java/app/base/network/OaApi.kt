package app.base.network

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import app.net.callback.ApiCallback
import com.torvinor.bauhinia.entity.IMSignature
import com.ch999.soldalin.base.bean.AreaTreeData
import com.ch999.soldalin.base.bean.CurrentAreaResultBean
import com.ch999.soldalin.base.bean.UnReadConfigBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.xpush.util.SettingSPUtils
import http.HttpClient

object OaApi {

    private const val TIMEOUT_MS = 60_000L

    /**
     * Root for the app API. Callers append their paths directly after the trailing slash.
     */
    fun baseUrl(): String {
        return AppConfig.moaUrl + "/" + "small-oa" + "/app/api/"
    }

    fun fetchDepartAndAreaTree(
        context: Context,
        resultCallback: JsonResponseValidator<AreaTreeData?>,
    ) {
        DownloadRequestBuilder()
            .get()
            .withUrl(baseUrl() + "/oa/commonApi/" + "getDepartAndAreaTreeData")
            .addParam("type", 2)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun fetchUnreadConfig(
        context: Context,
        resultCallback: JsonResponseValidator<UnReadConfigBean?>,
    ) {
        DownloadRequestBuilder()
            .get()
            .withUrl(baseUrl() + "main-page/" + "unread-message-and-config/v1")
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * The url is used as given, without baseUrl, so the caller must pass a full address.
     */
    fun getWithUrl(
        context: Context,
        url: String,
        resultCallback: JsonResponseValidator<Any>,
    ) {
        DownloadRequestBuilder()
            .get()
            .withUrl(url)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    /**
     * jsonContent is sent as the POST body unchanged, so the caller supplies already-serialized
     * JSON.
     */
    fun postJsonWithUrl(
        context: Context,
        url: String,
        jsonContent: String,
        resultCallback: JsonResponseValidator<String>,
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(url)
            .setTextContent(jsonContent)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun fetchImSignature(
        context: Context,
        callback: ApiCallback<IMSignature>,
    ) {
        val token = UserDatabase.getCurrentUser(context).token
        // With no signed-in user (no token), or an empty moaUrl, this returns before any
        // request and the callback is never invoked.
        if (token.isNullOrEmpty() || AppConfig.moaUrl.isEmpty()) {
            return
        }
        // This targets the neo-imservice service rather than small-oa. It uses HttpClient with an
        // ApiCallback, and sends deviceToken and platformId as headers.
        HttpClient
            .getAs(
                IMSignature::class.java,
                AppConfig.moaUrl + "/" + "neo-imservice" + "/api/common/" + "getOaSignature/v1"
            )
            .setHeader("deviceToken", SettingSPUtils.getInstance().pushRefId)
            .setHeader("platformId", "2")
            .executeAsync(callback)
    }

    fun setDefaultArea(
        context: Context,
        areaId: String,
        resultCallback: JsonResponseValidator<CurrentAreaResultBean?>,
    ) {
        // The URL is built from moaUrl directly because the path sits under /sys/ rather than
        // baseUrl's /app/api/.
        DownloadRequestBuilder()
            .get()
            .withUrl(AppConfig.moaUrl + "/" + "small-oa" + "/sys/area-info/app/" + "setDefaultArea/v1")
            .addParam("areaId", areaId)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun unbindPushDevice(
        context: Context,
        resultCallback: JsonResponseValidator<Boolean?>,
    ) {
        val token = UserDatabase.getCurrentUser(context).token
        // Same guard as fetchImSignature: returning early leaves resultCallback uncalled.
        if (token.isNullOrEmpty() || AppConfig.moaUrl.isEmpty()) {
            return
        }
        // Here deviceToken and platformId go as headers, as they do in
        // fetchImSignature.
        DownloadRequestBuilder()
            .get()
            .withUrl(AppConfig.moaUrl + "/" + "neo-imservice" + "/api/common/" + "neo/" + "unBindDeviceToken/v1")
            .withTag(context)
            .addHeader("deviceToken", SettingSPUtils.getInstance().pushRefId)
            .addHeader("platformId", "2")
            .addParam("appType", 1)
            .build()
            .enqueue(resultCallback)
    }

    fun verifyPasswordStatus(
        context: Context,
        resultCallback: JsonResponseValidator<Any>,
    ) {
        DownloadRequestBuilder()
            .get()
            .withUrl(AppConfig.moaUrl + "/" + "small-oa" + "/sys-user-api/verify_passWord_status/v1")
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

    fun uploadPersonalCenter(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<String>,
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(baseUrl() + "sys-user" + "/personal-center/upload/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .enqueue(resultCallback)
    }

}
