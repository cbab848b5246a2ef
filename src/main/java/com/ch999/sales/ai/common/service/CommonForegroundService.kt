/*
 * Base lifecycle-aware service; subclasses supply a foreground type bitmask, and binding returns
 * one shared ForegroundServiceBinder.
 */
package com.ch999.sales.ai.common.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import app.foregroundservice.ForegroundServiceBinder

abstract class CommonForegroundService : LifecycleService() {

    abstract val serviceType: Int

    private val binder = ForegroundServiceBinder(this)

    override fun onBind(intent: Intent): IBinder {
        // Called so LifecycleService still dispatches its lifecycle event; its return value is
        // ignored.
        super.onBind(intent)
        return binder
    }
}
