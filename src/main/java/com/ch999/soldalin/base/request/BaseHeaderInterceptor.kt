/*
 * OkHttp interceptor that copies each outgoing request and adds session, app and device headers
 * before passing it on down the chain. Cookie, Authorization and Area are added only when a value
 * exists. UUID, xservicename, Platform, Device and User-Agent are added on every request.
 */
package com.ch999.soldalin.base.request

import android.content.Context

import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.utils.SoldalinTools
import com.gardevex.mylib.Tools.Tools

import okhttp3.Interceptor
import okhttp3.Response

class BaseHeaderInterceptor(private val mContext: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Headers go on a builder copy because an okhttp3 Request cannot be changed in place.
        val builder = request.newBuilder()

        val cookie = SoldalinTools.getCookie(mContext, API.HOST_URL)
        if (!Tools.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie)
        }
        val token = UserDatabase.getCurrentUser(mContext)?.token
        if (!token.isNullOrEmpty()) {
            builder.addHeader("Authorization", token)
        }
        builder.addHeader("UUID", UserDatabase.getCurrentUser(mContext).uuid)
        builder.addHeader("xservicename", "small-saas-dc")
        builder.addHeader("Platform", "Android/${Tools.getVersionName(mContext)}")
        builder.addHeader("Device", SoldalinTools.getDeviceModel())
        builder.addHeader("User-Agent", "jiuxunyun/${Tools.currentVersion(mContext)}/Android")
        // Skipped when there is no current area or its code is null.
        AreaBean.getArea()?.code?.let {
            builder.addHeader("Area", it)
        }
        return chain.proceed(builder.build())
    }
}
