package app.ui2

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.ch999.lib.common.provider.JiujiContextProvider
import androidx.core.content.ContextCompat

object WifiInfoHelper {
    
    /**
     * Returns an empty WifiInfo2 when the network is not Wi-Fi, when a service is unavailable,
     * or when anything throws. Callers cannot tell these cases apart.
     */
    fun getWifiInfo(): WifiInfo2 {
        val wifiCache = WifiInfo2()
        
        try {
            val context = JiujiContextProvider.application
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            
            val activeNetwork = connectivityManager?.activeNetworkInfo
            val isConnected = activeNetwork?.isConnected == true
            val isWifi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI
            
            if (isConnected && isWifi) {
                val wifiManager = ContextCompat.getSystemService(context, WifiManager::class.java)
                val wifiInfo = wifiManager?.connectionInfo
                
                wifiInfo?.let {
                    // Android reports SSIDs wrapped in double quotes, so the quotes are removed
                    // here. A null SSID becomes "".
                    wifiCache.name = it.ssid?.replace("\"", "") ?: ""
                    wifiCache.mac = it.bssid
                }
            }
        } catch (e: Throwable) {
            // Ignore errors
        }
        
        return wifiCache
    }
}
