package app.wifi

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import app.ui2.WifiInfo2
import app.ui2.WifiInfoHelper

/**
 * Follows the Wi-Fi state for the whole app: registered once on the application, it keeps the
 * connected network ([current]) up to date on each Wi-Fi or network state broadcast.
 */
object WifiBroadcast {
    @Volatile
    var current: WifiInfo2 = WifiInfo2()
        private set

    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            current = WifiInfoHelper.getWifiInfo()
        }
    }

    fun init(application: Application) {
        if (registered) return
        registered = true
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        application.registerReceiver(receiver, filter)
        current = WifiInfoHelper.getWifiInfo()
    }
}
