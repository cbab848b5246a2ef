/*
 * Sends two requests to the upgrade service: a GET for an app's latest version and a paged POST
 * for its upgrade log. Each call picks its base URL from UpgradeManager.isDialogShowing() and
 * sends the app's version name in a Platform header. Each request is tagged with the context, uses
 * 15-second connect, read and write timeouts, and hands its response to the caller's
 * ResultCallback2.
 */
package app.upgrade3

import android.content.Context
import app.common.AppConfig
import app.upgrade.UpgradeManager
import com.blankj.utilcode.util.AppUtils
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpgradeLogData
import app.network.DownloadRequestBuilder
import com.alibaba.fastjson.JSONObject

class UpgradeApi {
    companion object

    fun getUpdateVersion( context: Context, appId: String, resultCallback: ResultCallback2<UpdateBean>) {
        // While UpgradeManager.isDialogShowing() returns true, the request goes to the dev base
        // URL instead of the regular one. The path after the host is the same either way.
        val url = if (UpgradeManager.isDialogShowing())
            "${AppConfig.upgradeDevUrl}/saasManager/api/appUpgradeDetail/getUpdateVersion/v2" else
            "${AppConfig.upgradeUrl}/saasManager/api/appUpgradeDetail/getUpdateVersion/v2"
        DownloadRequestBuilder()
            .get()
            .withUrl(url)
            .addHeader("Platform", "Android/" + AppUtils.getAppVersionName())
            .addParam("AppId", appId)
            .withTag(context)
            .build()
            .connTimeOut(15000)
            .readTimeOut(15000)
            .writeTimeOut(15000)
            .execute(resultCallback)
    }

    /**
     * 获取升级列表
     */
    fun listUpgradeLog(
        context: Context,
        appId: String,
        page: Int,
        resultCallback: ResultCallback2<UpgradeLogData>
    ) {
        val url = if (UpgradeManager.isDialogShowing())
             "${AppConfig.upgradeDevUrl}/saasManager/api/appUpgradeDetail/listUpgradeLog/v1" else
            "${AppConfig.upgradeUrl}/saasManager/api/appUpgradeDetail/listUpgradeLog/v1"
        // The page size is fixed at 20, so callers only move currentPage forward. sysType is
        // always sent as 0.
        val content = JSONObject().apply {
            put("appId", appId)
            put("sysType", 0)
            put("currentPage", page)
            put("pageSize", 20)
        }
        // The body built above is sent as JSON text, with the same header and timeouts as
        // the version check.
        DownloadRequestBuilder()
            .post()
            .withUrl(url)
            .addHeader("Platform", "Android/" + AppUtils.getAppVersionName())
            .setTextContent(content.toJSONString())
            .withTag(context)
            .build()
            .connTimeOut(15000)
            .readTimeOut(15000)
            .writeTimeOut(15000)
            .execute(resultCallback)
    }


}
