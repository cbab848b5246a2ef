/*
 * Holds the request builders for login and the user account as one singleton. Calls made before
 * login use getBASEURL, which picks the test or production common host. Calls made after login use
 * TENANTBASEURL on API.MOA_URL. Bodies are built as string maps, serialised with fastjson and
 * posted as string content. Each request is tagged with the context and answered through the
 * caller's typed callback.
 */
package com.ch999.soldalin.user.control

import android.content.Context

import com.alibaba.fastjson.JSON
import com.ch999.soldalin.base.bean.HomeNoCacheData
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.user.bean.TenantLoginBean
import com.ch999.soldalin.user.bean.UserCenterBean
import com.gardevex.baselib.http.OkHttpUtils
import com.gardevex.mylib.Tools.Logs

import app.cache.prefs.CacheFacade

import java.util.HashMap

object UserControl {
    /**
     * For example, isTest=true gives API.TEST_COMMON_URL + "/cloudapi_nc/small-saas-dc/api/". The
     * trailing slash means the paths appended below have no leading slash.
     */
    fun getBASEURL(isTest:Boolean): String {
        return (if (isTest) API.TEST_COMMON_URL else API.COMMON_URL) + "/cloudapi_nc/small-saas-dc/api/"
    }

    /**
     * Evaluated on each access, so it follows the current API.MOA_URL.
     */
    val TENANTBASEURL: String
        get() = API.MOA_URL + "/small-oa/app/api/"

    fun login(isTest:Boolean,context: Context, telephone: String, password: String, resultCallback: ResultCallback<LoginBean>) {
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        map["password"] = password
        // Logs only the base URL that was chosen, not the request body.
        Logs.Debug("testBaseUrl:${getBASEURL(isTest)}")
        OkHttpUtils().postString()
            .url("${getBASEURL(isTest)}tenant/app/login/v1")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Writes false under sp_key_is_test_url before sending, and always uses the production base.
     * The flag is stored whatever the request's outcome.
     */
    fun fastLogin(context: Context, content: String, tenantId: String, resultCallback: ResultCallback<LoginBean>) {
        // This write happens before the request is built, so the stored flag changes even if the
        // call fails.
        CacheFacade.putBoolean("sp_key_is_test_url", false)
        val map = HashMap<String, String>()
        map["content"] = content
        map["nameSpaceId"] = tenantId
        OkHttpUtils().postString()
            .url("${getBASEURL(false)}tenant/app-launch/entry/v1")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * Posts only the telephone, and the callback is typed as LoginBean.
     */
    fun getTenantConfig(isTest:Boolean, context: Context, telephone: String, resultCallback: ResultCallback<LoginBean>) {
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        OkHttpUtils().postString()
            .url(getBASEURL(isTest) + "tenant/config/v1")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun applyBind(isTest:Boolean, context: Context, telephone: String, comment: String, resultCallback: ResultCallback<Boolean>) {
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        map["comment"] = comment
        OkHttpUtils().postString()
            .url(getBASEURL(isTest) + "tenant-info/device/apply/v1?")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 猴子登录
     */
    fun tenantLogin(context: Context, telephone: String, password: String, resultCallback: ResultCallback<TenantLoginBean>) {
        // Uses the MOA base rather than getBASEURL, so it takes no isTest flag.
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        map["password"] = password
        OkHttpUtils().postString()
            .url(TENANTBASEURL + "sys-user/login/oa/v1")
            .content(JSON.toJSONString(map))
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun personalCenter(context: Context, resultCallback: ResultCallback<UserCenterBean>) {
        // A GET with no parameters. The request carries nothing about which user is meant.
        OkHttpUtils().get().url(TENANTBASEURL + "sys-user/personal-center/v1")
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 修改头像
     */
    fun changeAvatar(context: Context, json: String, resultCallback: ResultCallback<String>) {
        OkHttpUtils().postString()
            .url(TENANTBASEURL + "sys-user/change-avatar/v1")
            .content(json)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 首页无缓存数据
     */
    fun getNoCacheData(context: Context, resultCallback: ResultCallback<HomeNoCacheData>) {
        // A POST with no parameters or body content.
        OkHttpUtils().post().url(TENANTBASEURL + "main-page/no-cache/v2")
            .tag(context)
            .build()
            .execute(resultCallback)
    }
}
