/*
 * Adds the same set of headers to each HttpRequest passed to onResult. Platform, device and system
 * strings are computed lazily once per instance. Cookie, current user and area code are read again
 * on every call, so a login or area change shows up on the next request. Cookie, Authorization and
 * Area are added only when a value is present; the other headers are always set.
 */
package app.header

import android.app.Application
import app.common.AppConfig
import app.database.dao.UserSession
import app.network2.ResultCallback2
import app.util4.AppUtils
import common.StringUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.database.UserDatabase
import request.HttpRequest

class RequestHeaderInterceptor(private val application: Application) : ResultCallback2 {

    private val platform by lazy {
        StringUtils.getOsVersion(
            application
        )
    }

    /**
     * lazy takes the CookieSupplier object as its initializer, and it returns the device name, not
     * a cookie.
     */
    private val device by lazy(CookieSupplier)

    private val userAgentVersion by lazy { StringUtils.getAppVersion(application) }

    private val systemVersion by lazy(SystemInfoSupplier)

    override fun onResult(request: HttpRequest<*>) {
        if (!StringUtils.isEmpty(cookie)) {
            request.addHeader("Cookie", cookie)
        }
        // user is a getter, so the current session is looked up here and again for UUID below.
        user.token?.let {
            request.addHeader(
                "Authorization",
                it
            )
        }
        request.addHeader("UUID", user.uuid)
        request.addHeader("xservicename", "small-saas-dc")
        request.addHeader("Platform", "Android/${platform}")
        request.addHeader("Device", device)
        request.addHeader("User-Agent", "sampleapp/$userAgentVersion/Android")
        areaCode?.let {
            request.addHeader(
                "Area",
                it
            )
        }
        request.addHeader("System", "Android/${systemVersion}")
    }

    private object CookieSupplier : () -> String {
        override fun invoke(): String {
            return AppUtils.getDeviceName()
        }
    }

    private object SystemInfoSupplier : () -> String {
        override fun invoke(): String {
            return DeviceUtils.getSDKVersionName()
        }
    }

    private val areaCode: String?
        get() = AreaBean.getArea()?.code

    private val cookie: String
        get() = AppUtils.getCookie(
            application,
            AppConfig.domainSuffix
        )

    val user: UserSession
        get() = UserDatabase.getCurrentUser(application)


}
