/*
 * Calls a callback whenever a Wi-Fi state or network state broadcast arrives while the activity is
 * started. The receiver is registered in onStart and unregistered in onStop, so no callbacks run
 * while the activity is stopped. Each start adds exactly one registration, which the following
 * stop removes.
 */
package com.ch999.soldalin.base.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper

class NetworkStateChangedHelper(
    private val activity: AppCompatActivity,
    private val onNetworkStateChanged: () -> Unit
) : BaseLifecycleHelper(activity) {
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The intent is not inspected, so each broadcast of either action triggers the callback.
        override fun onReceive(contxt: Context, intent: Intent) {
            onNetworkStateChanged()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // Registered on the activity, so it must be unregistered in onStop to avoid leaking the
        // activity.
        activity.registerReceiver(broadcastReceiver, filter)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The exception is swallowed so that an unregister failure never crashes the activity's
        // stop.
        try {
            activity.unregisterReceiver(broadcastReceiver)
        } catch (ex: Throwable) {
            // the receiver may not be registered
        }
    }

}
