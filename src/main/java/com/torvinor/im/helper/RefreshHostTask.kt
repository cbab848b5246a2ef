/*
 * Resolves one host name on a background thread, trying once a second until a lookup returns an
 * address or ten tries have failed. The task returns 0 whatever the outcome, and it uses the
 * helper only for its log tag.
 */
package com.torvinor.im.helper

import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import java.net.InetAddress
import java.net.UnknownHostException

class RefreshHostTask(private val host: String, private val helper:IIMHelper) : AsyncTask<Void, Int, Int>() {

    /**
     * Returns the resolved address, or an empty string when the name cannot be resolved.
     */
    private fun lookupHost(host: String): String {
        var inetAddress: InetAddress
        var ipAddress: String = ""
        try {
            inetAddress = InetAddress.getByName(host)
            Log.i("beetle", "host name: " + inetAddress.hostName + " " + inetAddress.hostAddress)
            ipAddress = inetAddress.hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        return ipAddress
    }

    /**
     * n is counted before each lookup and checked after each sleep, so ten failures give ten
     * lookups with a one-second pause after each, and the loop then stops.
     */
    override fun doInBackground(vararg arg: Void): Int {
        var n = 0
        while (true) {
            n++
            val ip = lookupHost(host)
            // The first lookup that returns a non-empty address ends the loop without sleeping.
            if (!TextUtils.isEmpty(ip)) {
                break
            }
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                Log.e(helper.TAG, e.localizedMessage)
            }
            if (n > 9) {
                break
            }
        }
        return 0
    }
}
