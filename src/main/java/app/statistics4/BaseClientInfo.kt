/*
 * Supplies the client fields the statistics model asks for. Browser and platform are fixed
 * strings. OS version, app version, device name and session id are computed lazily from Build, the
 * package manager and UUID, once per instance. The network label is computed on each call. Every
 * event read from one instance therefore shares the same session id.
 */
package app.statistics4

import android.app.Application
import android.content.Context
import android.os.Build
import com.ch999.lib.statistics.model.data.IStatisticsClientInfo
import java.util.UUID

/**
 * 客户端环境信息的默认实现，把平台、系统版本、应用版本、设备、网络等字段集中起来。
 */
abstract class BaseClientInfo(val application: Application): IStatisticsClientInfo {

    /**
     * Computed on first read and then reused for this instance; the getters below return the
     * cached value.
     */
    private val osVersion: Lazy<String> = lazy {
        "Android/${Build.VERSION.RELEASE}"
    }

    override fun getOsVersion(): String {
        return osVersion.value
    }

    override fun getBrowser(): String {
        return "app"
    }

    /**
     * One random UUID per instance, so the session id stays constant for as long as that instance
     * lives.
     */
    private val sessionId: Lazy<String> = lazy {
        UUID.randomUUID().toString()
    }

    override fun getSessionId(): String {
        return sessionId.value
    }

    private val appVersion: Lazy<String> = lazy {
        try {
            // Falls back to an empty string when versionName is null or the package lookup throws.
            application.packageManager.getPackageInfo(application.packageName, 0)?.versionName ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    override fun getAppVersion(): String {
        return appVersion.value
    }


    override fun getPlatform(): String = "2"

    private val deviceName: Lazy<String> = lazy {
        var deviceModel = Build.MODEL ?: ""
        val deviceBrand = Build.MANUFACTURER ?: ""
        // The brand is prefixed only when the model does not already contain it: model "M1" with
        // brand "B" gives "B M1", while model "B M1" stays as is. An empty brand always matches,
        // which leaves the model alone.
        deviceModel = if (deviceModel.contains(deviceBrand)) {
            deviceModel
        } else {
            "$deviceBrand $deviceModel"
        }
        deviceModel
    }

    override fun getDeviceName(): String {
        return deviceName.value
    }

    @Suppress("DEPRECATION")
    fun describeNetwork(application: Application): String {
        // Every failure path returns a descriptive label instead of throwing. The checks run in
        // order: service, active network, connected, then type and subtype.
        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            ?: return "no system service"
        val info = cm.activeNetworkInfo ?: return "no active"
        if (!info.isConnected) return "not connected"
        return when (info.type) {
            android.net.ConnectivityManager.TYPE_WIFI -> "WIFI"
            android.net.ConnectivityManager.TYPE_MOBILE -> {
                when (info.subtype) {
                    android.telephony.TelephonyManager.NETWORK_TYPE_GPRS,
                    android.telephony.TelephonyManager.NETWORK_TYPE_EDGE,
                    android.telephony.TelephonyManager.NETWORK_TYPE_CDMA,
                    android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT,
                    android.telephony.TelephonyManager.NETWORK_TYPE_IDEN,
                    android.telephony.TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                    android.telephony.TelephonyManager.NETWORK_TYPE_UMTS,
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0,
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A,
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA,
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA,
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSPA,
                    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B,
                    android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD,
                    android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP,
                    android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                    android.telephony.TelephonyManager.NETWORK_TYPE_LTE,
                    android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN,
                    // LTE_CA，SDK 中为隐藏常量
                    19 -> "4G"
                    android.telephony.TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "unknown subtype ${info.subtype}"
                }
            }
            else -> "unknown type ${info.type}"
        }
    }
    /**
     * Unlike the lazy fields, this reads the connectivity state afresh on every call.
     */
    override fun getNetworkType(): String {
        return describeNetwork(application)
    }
}
