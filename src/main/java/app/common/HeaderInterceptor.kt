/*
 * Adds identification, session and region headers to each OkHttp request before passing it down
 * the chain. Every call reads the cookie for AppConfig.domainSuffix, the current user's token and
 * uuid, app and OS versions, and the stored area. New login or area data therefore take effect on
 * the next request.
 */
package app.common

import android.content.Context
import app.util4.AppUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.database.UserDatabase
import okhttp3.Interceptor
import okhttp3.Response
import common.StringUtils
import java.io.IOException

/**
 * 请求头拦截器
 */
class HeaderInterceptor
/**
 * 构造方法
 */
(private val mContext: Context) : Interceptor {

    // Computed once per interceptor instance and reused in the System header.
    private val deviceId: String by lazy {
        com.blankj.utilcode.util.DeviceUtils.getSDKVersionName()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        //获取COOKIE
        val cookie = AppUtils.getCookie(mContext, AppConfig.domainSuffix)
        // Cookie and Authorization are added only when non-empty, while UUID is always added.
        if (!StringUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie)
        }
        val session = UserDatabase.getCurrentUser(mContext)
        //TOKEN追加至HEADER
        if (!StringUtils.isEmpty(session.token)) {
            builder.addHeader("Authorization", session.token!!)
        }
        //UUID追加至HEADER
        builder.addHeader("UUID", UserDatabase.getCurrentUser(mContext).uuid)
        builder.addHeader("xservicename", "small-saas-dc")
        //请求来源和UA信息
        builder.addHeader("Platform", "Android/" + StringUtils.getOsVersion(mContext))
        builder.addHeader("Device", AppUtils.getDeviceName())
        builder.addHeader("System", "Android/$deviceId")
        builder.addHeader("User-Agent", "appcloud/" + StringUtils.getVersionName(mContext) + "/Android")
        //设置请求地域
        val areaBean = AreaBean.getArea()
        val areaCode = areaBean?.code
        // The Area header is left out when no area is stored or it has no code.
        if (areaCode != null) {
            builder.addHeader("Area", areaCode)
        }
        return chain.proceed(builder.build())
    }
}
