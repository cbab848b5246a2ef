/*
 * Groups request builders for login, customer, certificate, recycling-order and upload endpoints,
 * all rooted at AppConfig.moaUrl as read at call time. Most calls go through
 * DownloadRequestBuilder, with the Context as tag and a JsonResponseValidator or
 * ParsedJsonCallback for the reply. The others use HttpClient and either deliver to a NoOpCallback
 * or bind a LiveData Result. Two helpers prepare data: parseQueryParams turns a query string into
 * a map for the batch image update, and buildUploadUris turns path strings into a file-name-to-Uri
 * map for FileUploader.
 */
package app.sydezo

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.image.StorageUtils
import app.net.callback.NoOpCallback
import callback2.ParsedJsonCallback
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.ch999.upload.library.FileUploader.BatchUploadCallback
import com.soldalin.home.bean.AddCodeData
import com.soldalin.home.bean.AfterSaleSubmitData
import com.soldalin.home.bean.AssociateData
import com.soldalin.home.bean.CertBean
import com.soldalin.home.bean.ClientListBean
import com.soldalin.home.bean.ListRecentSearchBean
import com.soldalin.home.bean.MemberInfoBean
import com.soldalin.home.bean.RecyclerInfoBean
import com.soldalin.home.bean.RegisterInfoBean
import com.soldalin.home.bean.ScanIMEIBean
import com.soldalin.home.bean.UrlByBarcodeListBean
import com.ch999.soldalin.base.bean.PagingBean
import http.HttpClient
import json.JsonUtils
import app.network.DownloadRequestBuilder
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object SydeZoApi {
    //上传图片：获取token
    val tokenUrl: String get() = AppConfig.moaUrl + ("/small-oa/fileService/api/getToken/v1")

    fun scanLogin(key: String?, resultCallback: NoOpCallback<Any>) {
        // fastjson's JSONObject implements MutableMap, so it serves directly as the parameter map;
        // a null key argument is stored as a null value.
        val m: MutableMap<String, Any?> = JSONObject()
        m["key"] = key
        HttpClient.postAs<Any>(AppConfig.moaUrl + "/small-oa/api/open-platform/9xun-cloud-api/scanLogin")
            .setParams(m).executeAsync(resultCallback)
    }

    fun loginByUuid(
        context: Context,
        uuid: String,
        resultCallback: JsonResponseValidator<String>
    ) {
        // The uuid travels as a query parameter on a GET. getAppApiBase already ends with a slash,
        // so the path is appended without one.
        DownloadRequestBuilder().get()
            .withUrl(getAppApiBase() + "sys-user/login/9xun/v1")
            .addParam("uuid", uuid)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun qrCodeLogin(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<String>
    ) {
        // The caller's JSON string is sent unchanged as the body; this method neither builds nor
        // checks it, and the same holds for tickPcLogout and searchSomething.
        DownloadRequestBuilder().post()
            .withUrl(getAppApiBase() + "sys-user/qr-code-login/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun tickPcLogout(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<String>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(getAppApiBase() + "sys-user/tick-pc-logout/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Unlike its neighbours, the reply goes to a ParsedJsonCallback typed as a fastjson
     * JSONObject, leaving field access to the caller.
     */
    fun searchSomething(
        context: Context,
        json: String,
        resultCallback: ParsedJsonCallback<JSONObject>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(getAppApiBase() + "common/searchSomething/v2")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun registerUser(
        context: Context,
        infoEntity: RegisterInfoBean,
        resultCallback: JsonResponseValidator<String>
    ) {
        // The bean is serialised here with JsonUtils, so callers pass an object rather than a
        // string. The URL resolves to moaUrl + /small-oa/customer/register/v1.
        DownloadRequestBuilder().post()
            .withUrl(getCustomerApiBase() + "register/v1")
            .setTextContent(JsonUtils.toJson(infoEntity))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchCustomerDetail(
        context: Context,
        phoneNumber: String,
        resultCallback: JsonResponseValidator<MemberInfoBean>
    ) {
        // phoneNumber is a query parameter of a GET. The path spells out the same
        // /small-oa/customer/ prefix that getCustomerApiBase builds.
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/customer/detail/v1")
            .addParam("phoneNumber", phoneNumber)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchCertRelateInfo(
        context: Context,
        key: String,
        resultCallback: JsonResponseValidator<CertBean>
    ) {
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys/sys-user-certificate/apply/relate-info/v2")
            .withTag(context)
            .addParam("key", key)
            .build()
            .execute(resultCallback)
    }

    fun identifyGeneralBasic(
        context: Context,
        data: String,
        resultCallback: JsonResponseValidator<ScanIMEIBean>
    ) {
        // The image data string is passed as the parameter image of a multipart request, and the
        // callback receives the reply parsed as a ScanIMEIBean.
        DownloadRequestBuilder().multipart()
            .withUrl(AppConfig.moaUrl + "/small-oa/api/general-basic/identify/v1")
            .addParam("image", data)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Splits the query of a URL into a key-to-string map, and an empty or null url gives an empty
     * map. Example: "?id=7&flag" has query "id=7&flag", giving id to "7" and flag to "" because a
     * part without "=" gets an empty value. A repeated key keeps its last value, since later puts
     * overwrite earlier ones.
     */
    fun parseQueryParams(url: String?): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            //获取?拼接的参数字符串
            val paramString = uri.query
                ?.replace("?", "")
            //根据&拆分每组参数
            val args = paramString?.split("&")
            //拆分参数
            for (arg in args!!) {
                val strings =
                    Regex("=").split(arg, 0)
                        .toTypedArray()
                map[strings[0]] =
                    (if (strings.size > 1) strings[1] else "") as Any
            }
        }
        return map
    }

    fun updateProductImgBatch(
        context: Context,
        param: String,
        imgUrl: List<FileUploadResult>,
        resultCallback: JsonResponseValidator<String?>
    ) {
        // A bare param such as "id=5" gets a leading ? so Uri.parse reads it as a query, giving
        // {id=5}. An empty param stays empty and yields an empty map, and a param already
        // containing ? is parsed as is.
        val paramMap = parseQueryParams(if (param.isEmpty() || param.contains("?")) param else "?$param")
        // The upload results are added under list after parsing, so they replace any list key
        // taken from param. fastjson then serialises the whole map as the body.
        paramMap.put("list", imgUrl)
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/recover/update-product-img-batch/v2")
            .setTextContent(JSON.toJSONString(paramMap))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun submitRecoverOrder(
        context: Context,
        orderInfoBean: String,
        resultCallback: JsonResponseValidator<String>
    ) {
        // orderInfoBean is a String posted unchanged as the body.
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/api/recover/submitAppRecoverOrder/v1")
            .setTextContent(orderInfoBean)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchMyCustomers(
        context: Context,
        page: Int,
        keyword: String,
        resultCallback: JsonResponseValidator<PagingBean<ClientListBean>>
    ) {
        // page is sent under the parameter name current, alongside keyword, and the reply is
        // parsed as a PagingBean of ClientListBean.
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys/my-customer")
            .addParam("current", page)
            .addParam("keyword", keyword)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun applyCertificate(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys/sys-user-certificate/apply/v2")
            .withTag(context)
            .setTextContent(json)
            .build()
            .execute(resultCallback)
    }

    fun sendCodeMessage(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/app/api/sys-user/code/message/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun installCertificate(
        context: Context,
        entId: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        // entId is sent under the parameter name key, the same name fetchCertRelateInfo uses.
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys/sys-user-certificate/install/v2")
            .withTag(context)
            .addParam("key", entId)
            .build()
            .execute(resultCallback)
    }

    fun bindScanOrder(
        context: Context,
        body: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/order/scan/bind/app/v1")
            .setTextContent(body)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchLatestOrders(
        context: Context,
        resultCallback: JsonResponseValidator<ListRecentSearchBean>
    ) {
        // A multipart request with no parameters: only the URL and the tag are set.
        DownloadRequestBuilder().multipart()
            .withUrl(getAppApiBase() + "common/order/latest/v1")
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun fetchUrlByBarcode(
        context: Context,
        barcode: String,
        resultCallback: JsonResponseValidator<UrlByBarcodeListBean>
    ) {
        // Unlike the string-body posts, the barcode is handed to setJsonContent as a one-entry map
        // keyed barcode.
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/api/order/url-by-barcode/v2")
            .setJsonContent(mapOf("barcode" to barcode))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun linkOrder(context: Context, json: String, resultCallback: JsonResponseValidator<String>) {
        DownloadRequestBuilder().post()
            .withUrl(AppConfig.moaUrl + "/small-oa/api/recover/appLinkOrder/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Instead of a callback, the outcome is bound to liveData as a Result, so its observers
     * receive it.
     */
    fun searchByKeywords(keyword: String, liveData: MutableLiveData<Result<AssociateData>>) {
        HttpClient.postAs<AssociateData>(AppConfig.moaUrl + "/small-oa/app/api/common/search-by-keywords/v1")
            .setParam("keywords", keyword)
            .bindResult(liveData)
    }

    fun scanProductBarcode(
        scanContent: String,
        map: Map<String, Any>?,
        callback: NoOpCallback<Any>
    ) {
        // The caller's optional map supplies extra parameters, and scanContent is set in addition
        // to it.
        HttpClient.postAs<Any>(AppConfig.moaUrl + "/small-oa/app/api/common/scan-product-barcode/v1")
            .setParams(map)
            .setParam("scanContent", scanContent)
            .executeAsync(callback)
    }

    /**
     * Paths become a file-name-to-Uri map through buildUploadUris, so a path that is null or "0"
     * is never uploaded. The fixed string given to uploadUriMap is the same for every upload.
     */
    fun uploadFiles(
        context: Context,
        paths: List<String>,
        uploadCallback: BatchUploadCallback
    ) {
        // tokenUrl follows the current moaUrl, like getAppApiBase().
        FileUploader.createBuilder(context)
            .setBaseUrl(tokenUrl)
            .getClient()
            .uploadUriMap("jiuxunyunneo-huishou", buildUploadUris(context, paths), uploadCallback)
    }

    /**
     * Keys are file names from StorageUtils.uriToFile, and the LinkedHashMap keeps path order; a
     * null list gives an empty map. Two paths with the same file name share a key, so the later
     * Uri replaces the earlier one but keeps the first one's position.
     */
    fun buildUploadUris(
        context: Context,
        paths: List<String?>?
    ): LinkedHashMap<String, Uri> {
        val result = LinkedHashMap<String, Uri>()
        if (paths != null) {
            for (path in paths) {
                // Null entries and the literal "0" are skipped before any parsing.
                if (path == null || path == "0") {
                    continue
                }
                val uri = Uri.parse(path)
                val file = StorageUtils.uriToFile(context, uri)
                val fileName: String = file.name
                result.put(fileName, uri)
            }
        }
        return result
    }

    /**
     * Ends with a slash, so callers append paths without a leading one, e.g. moaUrl +
     * /small-oa/app/api/ + common/searchSomething/v2.
     */
    fun getAppApiBase(): String {
        return AppConfig.moaUrl + "/small-oa/app/api/"
    }

    fun getCustomerApiBase(): String {
        return AppConfig.moaUrl + "/small-oa/customer/"
    }

    /**
     * isRecover selects the path segment: true gives .../wx-qrcode/add-recover/v1 and false gives
     * .../wx-qrcode/add-order/v1. The reply is bound to liveData.
     */
    fun addWxQrCode(isRecover: Boolean, liveData: MutableLiveData<Result<AddCodeData>>) {
        HttpClient.getAs<AddCodeData>(
            AppConfig.moaUrl + "/small-oa/sys/wx-qrcode/add-" +
                    (if (isRecover) "recover" else "order") +
                    "/v1"
        ).bindResult(liveData)
    }

    fun syncResultInfo(context: Context, eveResultId: String, callBack: JsonResponseValidator<String>) {
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/api/recover/syncResultInfoToTenantByResultId")
            .addParam("eveResultId", eveResultId)
            .withTag(context)
            .build()
            .execute(callBack)
    }

    fun fetchEvaInfo(context: Context, id: String, callBack: JsonResponseValidator<RecyclerInfoBean>) {
        DownloadRequestBuilder().get()
            .withUrl(AppConfig.moaUrl + "/small-oa/recover/getEvaInfoById/v1")
            .addParam("id", id)
            .withTag(context)
            .build()
            .execute(callBack)
    }

    fun receiveImei(
        imei: String,
        userId: String?,
        callback: NoOpCallback<AfterSaleSubmitData>
    ) {
        // userId may be null and is passed under the parameter name staffId.
        HttpClient.getAs<AfterSaleSubmitData>(AppConfig.moaUrl + "/small-oa/after-sale/receive-imei/v1")
            .setParam("imei", imei)
            .setParam("staffId", userId)
            .executeAsync(callback)
    }

    /**
     * Adds nothing to NoOpCallback. It only supplies updateMessageStatus with a callback instance,
     * since that method takes none from its caller.
     */
    private class MessageStatusCallback : NoOpCallback<Any>()

    /**
     * Fire-and-forget: the caller supplies no callback, so the outcome reaches only
     * MessageStatusCallback.
     */
    fun updateMessageStatus(msgId: String) {
        HttpClient.getAs<Any>(
            AppConfig.moaUrl +
                    "/small-oa/app/api/order/update-message-status/v1"
        )
            .setParam("msgId", msgId)
            .executeAsync(MessageStatusCallback())
    }
}
