/*
 * Reports whether the active network is usable. From API 23 it requires cellular, Wi-Fi or
 * Ethernet transport on the active network; below that it checks that the legacy network info is
 * connected.
 */
package com.sytenix.ticloudrtc.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * 当前网络是否可用
 * @param context
 */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // Only the transport type is checked, not validated internet access. A network with none
        // of these three transports returns false.
        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            return true
        }
    } else {
        val info = manager.activeNetworkInfo
        if (info != null && info.isConnected) {
            return true
        }
    }
    return false
}
