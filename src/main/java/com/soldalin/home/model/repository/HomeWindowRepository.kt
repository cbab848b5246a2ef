/*
 * Wraps three tenant endpoints under the host inherited from ApiConfig: two GET requests whose
 * parsed responses go to the caller's callback, and one POST whose response is thrown away.
 */
package com.soldalin.home.model.repository

import net.ellazo.ApiConfig
import app.net.callback.NoOpCallback
import com.soldalin.home.bean.HomeWindowData
import com.soldalin.home.bean.UrgentNoticeWindowResult
import http.HttpClient

class HomeWindowRepository : ApiConfig() {

    /**
     * 获取首页弹窗通知
     */
    fun getHomeWindow(callback: NoOpCallback<HomeWindowData>) {
        HttpClient.getAs(HomeWindowData::class.java, "$host/small-oa/sys/tenant/unification/notify/v1")
            .executeAsync(callback)
    }

    /**
     * 获取系统公告弹窗消息
     */
    fun getUrgentNoticeWindow(callback: NoOpCallback<UrgentNoticeWindowResult>) {
        HttpClient.getAs(UrgentNoticeWindowResult::class.java, "$host/small-oa/sys/tenant/urgent-notice-window/v1")
            .executeAsync(callback)
    }

    /**
     * 确认运营费到期通知
     */
    fun reportMaturity() {
        // Fire-and-forget: the anonymous callback overrides nothing, so the caller gets no result
        // and no error back.
        HttpClient.postAs(Any::class.java, "$host/small-oa/sys/tenant/confirm-operation-fee-notify/v1")
            .executeAsync(object : NoOpCallback<Any>() {})
    }
}
