/*
 * Catches a few special app URLs before general routing. routeUrl returns true when it handled the
 * URL, and false for null, empty or unmatched URLs so the caller can route them itself.
 * openContactSelect opens the contact page in selection mode with the caller's extras.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.AppConfig

/**
 * 页面路由入口。
 */
object UrlRouter {

    fun routeUrl(context: Context?, url: String?): Boolean {
        if (url == null || url.isEmpty()) {
            return false
        }

        // Checked first, so a URL that contains logout and another known path still logs out.
        if (url.contains("app/outLogin")) {
            AppUtils.logout(context, "")
            return true
        }

        if (AppConfig.isDebugMode) {
            if (url.contains("app/native/myAttendance")) {
                // In debug mode only, attendance pages are swapped for their new versions. For
                // example, "x/app/native/myAttendance?m=1" opens
                // "x/app/native/newMyAttendance?m=1".
                PageRouter.openUrl(context, url.replace("app/native/myAttendance", "app/native/newMyAttendance"))
                return true
            }

            if (url.contains("app/native/monthlyAttendance")) {
                PageRouter.openUrl(context, url.replace("app/native/monthlyAttendance", "app/native/newMonthlyAttendance"))
                return true
            }
        }

        if (url.contains("app/updateLog")) {
            context?.let {
                it.startActivity(Intent().setClassName(it, "com.ch999.upgrade.UpgradeLogActivity"))
            }
            // Reports the URL as handled even when context is null and nothing opens.
            return true
        }
        return false
    }

    fun openContactSelect(context: Context, eventAction: Int, bundle: Bundle? = null) {
        // The caller's bundle is copied, so it is left unchanged. The three flags are written
        // after putAll, so they override any keys with the same names.
        val newBundle = Bundle()
        if (bundle != null) {
            newBundle.putAll(bundle)
        }
        newBundle.putBoolean("isSelect", true)
        newBundle.putInt("eventAction", eventAction)
        newBundle.putString("hideChatIcon", "true")
        PageRouter.openUrlWithParams(context, "app/native/ContactSelect", newBundle)
    }
}
