/*
 * Builds and sends HTTP requests through the OkHttpUtils builder chain, each tagged with the
 * calling Context and answered through a ResultCallback. Endpoints are built from API.MOA_URL,
 * either through the small-oa app api prefix from getBaseUrl or as full paths written inline,
 * while two methods take a full URL from the caller. Only uploadFile sets its own connect, read
 * and write timeouts, all from the shared CONNECTION_TIMEOUT.
 */
package com.ch999.soldalin.base.control

import android.content.Context
import android.net.Uri

import com.ch999.soldalin.base.bean.CurrentAreaResultBean
import com.ch999.soldalin.base.bean.UnReadConfigBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.gardevex.baselib.http.OkHttpUtils

object BaseControl {
    /**
     * 60 * 1000 milliseconds, so 60 seconds, used only for the upload timeouts.
     */
    private var CONNECTION_TIMEOUT: Long = (60 * 1000).toLong()

    private fun getBaseUrl(): String {
        return "${API.MOA_URL}/small-oa/app/api/"
    }

    /**
     * 获取消息和升级
     */
    fun getUnreadAndUpdate(context: Context, resultCallback: ResultCallback<UnReadConfigBean>) {
        OkHttpUtils()
            .post()
            .url(getBaseUrl() + "main-page/unread-message-and-config/v1")
            .tag(context)
            .build().execute(resultCallback)
    }

    /**
     * 切换地区
     */
    fun setDefaultArea(
        context: Context,
        areaId: String,
        resultCallback: ResultCallback<CurrentAreaResultBean>
    ) {
        OkHttpUtils()
            .post()
            .url("${API.MOA_URL}/small-oa/sys/area-info/app/setDefaultArea/v1")
            .param("areaId", areaId)
            .tag(context)
            .build().execute(resultCallback)
    }

    /**
     * Sends a GET to any full URL the caller gives and passes the result on untyped as Any.
     */
    fun requestComesWithUrl(context: Context, url: String, resultCallback: ResultCallback<Any>) {
        OkHttpUtils()
            .get()
            .url(url)
            .tag(context)
            .build().execute(resultCallback)
    }

    /**
     * Posts jsonContent as the raw string body to the caller's full URL.
     */
    fun requestComesWithUrlAndJson(
        context: Context,
        url: String,
        jsonContent: String,
        resultCallback: ResultCallback<String>
    ) {
        OkHttpUtils()
            .postString()
            .url(url)
            .content(jsonContent)
            .tag(context)
            .build().execute(resultCallback)
    }

    /**
     * 上传文件
     */
    fun uploadFile(context: Context, uri: Uri, resultCallback: ResultCallback<String>?) {
        // The multipart field is named file, and its file name is the current epoch milliseconds
        // plus .png, for example 1700000000000.png, whatever the uri holds.
        val build = OkHttpUtils()
            .post()
            .url("${API.MOA_URL}/small-oa/adminApi/upload/upload-mini-file/v1")
            .tag(context)
            .addFileUri(context, "file", "${System.currentTimeMillis()}.png", uri)
            .build()
            .connTimeOut(CONNECTION_TIMEOUT)
            .readTimeOut(CONNECTION_TIMEOUT)
            .writeTimeOut(CONNECTION_TIMEOUT)
        // The callback parameter is nullable, but !! means a null callback throws
        // NullPointerException here, so callers must pass one.
        build.execute(resultCallback!!)
    }

    /**
     * Sends json as a string body to the personal-center upload path under getBaseUrl().
     */
    fun uploadUserBg(context: Context, json: String, resultCallback: ResultCallback<String>) {
        OkHttpUtils()
            .postString()
            .url(getBaseUrl() + "sys-user/personal-center/upload/v1")
            .content(json)
            .tag(context)
            .build().execute(resultCallback)
    }
}
