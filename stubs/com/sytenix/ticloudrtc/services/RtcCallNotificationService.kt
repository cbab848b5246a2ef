/*
 * Stand-in for the call-centre RTC SDK's in-call service: a plain started service that the SDK
 * starts when a call joins its channel and stops when the call ends. It shows no notification.
 */
package com.sytenix.ticloudrtc.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

class RtcCallNotificationService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, RtcCallNotificationService::class.java))
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, RtcCallNotificationService::class.java))
        }
    }
}
