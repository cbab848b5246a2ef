/*
 * Wraps the home screen's HTTP calls. Each method builds a fresh OkHttpUtils request, tags it with
 * the caller's Context and hands the asynchronous result to a ResultCallback typed to the expected
 * bean. Every URL joins API.MOA_URL with a fixed path, except getRecyclerInfo, which takes a full
 * URL from the caller. Bodies come in two forms: postString sends a caller-built JSON string
 * verbatim, while post and get send named form or query parameters. The object holds no state, and
 * its two private map builders serve only the image upload and update calls.
 */
package com.soldalin.home.control

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.FileServiceData
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.soldalin.home.bean.CertBean
import com.soldalin.home.bean.HomeSearchBean
import com.soldalin.home.bean.MemberInfoBean
import com.soldalin.home.bean.RecyclerInfoBean
import com.soldalin.home.bean.RegisterInfoBean
import com.soldalin.home.bean.ScanIMEIBean
import com.soldalin.home.bean.UrlByBarcodeListBean
import com.gardevex.baselib.http.OkHttpUtils
import com.gardevex.baselib.http.builder.PostFormBuilder
import com.gardevex.mylib.utils.FileUtil
import com.xuexiang.xutil.net.JsonUtil

object HomeControl {

    /**
     * Prefix for the app-api endpoints; uploadImeiToMq writes out the same path inline instead of
     * calling this.
     */
    private fun getBaseUrl(): String {
        return API.MOA_URL + "/small-oa/app/api/"
    }
    /**
     * Customer prefix, used only by registerNewUser.
     */
    private fun getRegistBaseUrl(): String {
        return API.MOA_URL + "/small-oa/customer/"
    }
    /**
     * 首页楼层数据
     */
    fun getIndexFloorData(
        context: Context,
        resultCallback: ResultCallback<HomeFloorBean>
    ) {
        OkHttpUtils()
            .post()
            .url(getBaseUrl() + "main-page/floor/v1")
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Delivers the response as a raw fastjson JSONObject, so the caller picks out fields itself.
     */
    fun getNoCacheData(
        context: Context,
        resultCallback: ResultCallback<JSONObject>
    ) {
        OkHttpUtils()
            .post()
            .url(getBaseUrl() + "main-page/no-cache/v2")
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun searchUserInfo(
        context: Context,
        json: String,
        resultCallback: ResultCallback<HomeSearchBean>
    ) {
        // The json string becomes the request body unchanged, so the caller must build it in the
        // shape this search endpoint reads.
        OkHttpUtils()
            .postString()
            .url(getBaseUrl() + "common/search/v2")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    fun searchOrderList(
        context: Context,
        json: String,
        resultCallback: ResultCallback<PagingBean<HomeSearchBean>>
    ) {
        // Same body style as searchUserInfo, but the result arrives wrapped in PagingBean for
        // paged lists.
        OkHttpUtils()
            .postString()
            .url(getBaseUrl() + "order/last/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    fun registerNewUser(context: Context,  infoEntity: RegisterInfoBean,resultCallback: ResultCallback<String>){
        // Unlike the other postString calls, the bean is serialised here with JsonUtil rather than
        // passed in as a string, so its field names follow that serializer.
        OkHttpUtils()
            .postString()
            .url(getRegistBaseUrl()+ "register/v1")
            .content(JsonUtil.toJson(infoEntity))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     *
     * 确定登录到pc端
     */
    fun loginPc(
        context: Context,
        json: String,
        resultCallback: ResultCallback<String>
    ) {
        OkHttpUtils()
            .postString()
            .url(getBaseUrl() + "sys-user/qr-code-login/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * pc注销登录
     */
    fun logoutPc(
        context: Context,
        json: String,
        resultCallback: ResultCallback<String>
    ) {
        OkHttpUtils()
            .postString()
            .url(getBaseUrl() + "sys-user/tick-pc-logout/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 批量上传图片
     */
    fun uploadfiles(context: Context, uris: MutableList<String>?, resultCallbackFile: ResultCallback<MutableList<FileServiceData>>){
        (OkHttpUtils()
            .post()
            .url(API.MOA_URL + "/small-oa/adminApi/upload/uploadBatch-mini-file/v1") as PostFormBuilder)
            .fileUris(
                context,
                "file",
                uriMap(context, uris))
            .tag(context)
            .build()
            .execute(resultCallbackFile)
    }


    /**
     *
     * 批量更新商品图片
     */
    fun updateProductImgBatch(context: Context, ext_params: String, fileList: MutableList<FileServiceData>, resultCallback: ResultCallback<String>){
        val map = uploadParamsMap(ext_params)
        // Set after parsing, so this entry replaces any query parameter that is also named list.
        map["list"] = fileList
        // fastjson serialises the whole map, including the FileServiceData items, as the JSON
        // body.
        OkHttpUtils()
            .postString()
            .url(API.MOA_URL + "/small-oa/recover/update-product-img-batch/v1")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }
    /**
     * Turns the query part of a URI-like string into key/value pairs; an empty string yields an
     * empty map.
     */
    private fun uploadParamsMap(ext_params: String): MutableMap<String, Any?> {
        var map: MutableMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(ext_params)) {
            var uri = Uri.parse(ext_params)
            // Uri.query holds only the part after '?'. A non-empty ext_params with no query leaves
            // it null, and the !! then throws NullPointerException.
            var list = uri.query?.replace("?", "")?.split("&")!!
            for (s in list) {
                // "flag" splits into one piece and is stored with "", "k=" gives ["k",""], and
                // "a=b=c" keeps only "b". A repeated key keeps its last value.
                var ss = s.split(Regex("=")).toTypedArray()
                map.put(
                    ss[0],
                    if (ss.size > 1) ss[1] else ""
                )
            }
        }
        return map
    }
    /**
     * Builds the file-part map for uploadfiles, keyed by the name of the File that
     * FileUtil.uriToFile returns for each URI; a null list gives an empty map.
     */
    private fun uriMap(context: Context, uris: List<String?>?): LinkedHashMap<String, Uri> {
        // LinkedHashMap keeps the input order. Two URIs that resolve to the same file name
        // collapse into one entry, and the later one wins.
        var map: LinkedHashMap<String, Uri> = LinkedHashMap()
        uris?.let {
            for (all in uris) {
                // Null entries and entries equal to "0" are skipped, so they never reach
                // uriToFile.
                if (all == null || all == "0") {
                    continue
                }
                var uri = Uri.parse(all)
                map[
                    FileUtil.uriToFile(
                        context,
                        uri
                    ).name] = uri
            }
        }
        return map
    }


    /**
     *
     * OCR识别图片
     */
    fun getImgIMEI(context: Context,  image: String, resultCallback: ResultCallback<ScanIMEIBean>
    ){
        // Sends image as a single form field, not a file part, so the caller passes the image
        // content as a string.
        OkHttpUtils()
            .post()
            .url(API.MOA_URL + "/small-oa/api/general-basic/identify/v1")
            .param("image", image)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 上传IMEI到mq
     */
    fun uploadImeiToMq(context: Context, json: String, resultCallback: ResultCallback<Any>){
        // The path equals getBaseUrl plus sys-user/code/message/v1. The result type is Any, so the
        // caller gets no typed bean.
        OkHttpUtils()
            .postString()
            .url(API.MOA_URL + "/small-oa/app/api/sys-user/code/message/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 获取证书申请条件
     */
    fun getCertAppPcType(context: Context,  key: String, resultCallback: ResultCallback<CertBean>
    ){
        // A GET request, so key travels as a URL query parameter; certInstall sends its key the
        // same way.
        OkHttpUtils()
            .get()
            .url(API.MOA_URL + "/small-oa/sys/sys-user-certificate/apply/relate-info/v2")
            .tag(context)
            .param("key", key)
            .build()
            .execute(resultCallback)
    }

    /**
     *
     * 提交证书申请
     */
    fun commitCertApp(context: Context,  json: String, resultCallback: ResultCallback<Any>
    ){
        // Posts the caller's JSON verbatim, and the result is the untyped Any.
        OkHttpUtils()
            .postString()
            .url(API.MOA_URL + "/small-oa/sys/sys-user-certificate/apply/v2")
            .tag(context)
            .content(json)
            .build()
            .execute(resultCallback)
    }

    /**
     *
     * 安装证书
     */
    fun certInstall(
        context: Context,  key: String, resultCallback: ResultCallback<Any>
    ){
        OkHttpUtils()
            .get()
            .url(API.MOA_URL + "/small-oa/sys/sys-user-certificate/install/v2")
            .tag(context)
            .param("key", key)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 根据条码获取订单和id
     */
    fun urlByBarcode(context: Context, barcode: String, resultCallback: ResultCallback<UrlByBarcodeListBean>){
        // barcode goes out as a query parameter, and the response parses into
        // UrlByBarcodeListBean.
        OkHttpUtils()
            .get()
            .url(API.MOA_URL + "/small-oa/api/order/url-by-barcode/v1")
            .tag(context)
            .param("barcode", barcode)
            .build()
            .execute(resultCallback)
    }

    /**
     *
     * 回收机型信息
     */
    fun getRecyclerInfo(context: Context, url: String, resultCallback: ResultCallback<RecyclerInfoBean>){
        // url is used exactly as given, with no MOA_URL prefix, so the caller must supply a
        // complete address.
        OkHttpUtils()
            .get()
            .url(url)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 创建回收单
     */
    fun createRecyclerOrder(context: Context, json: String, resultCallback: ResultCallback<String>){
        // Posts the caller-built order JSON unchanged, and the result comes back as a String.
        OkHttpUtils()
            .postString()
            .url(API.MOA_URL + "/small-oa/api/recover/submitAppRecoverOrder/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }


    /**
     *
     * 关联回收单
     */
    fun lineRecyclerOrder(context: Context, json: String, resultCallback: ResultCallback<String>){
        OkHttpUtils()
            .postString()
            .url(API.MOA_URL + "/small-oa/api/recover/appLinkOrder/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     *
     * 根据手机号获取会员信息
     */
    fun getMemberInfo(context: Context,  phone: String, resultCallback: ResultCallback<MemberInfoBean>
    ){
        // The phone argument is sent under the query name phoneNumber.
        OkHttpUtils()
            .get()
            .url(API.MOA_URL + "/small-oa/customer/detail/v1")
            .param("phoneNumber", phone)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

}
