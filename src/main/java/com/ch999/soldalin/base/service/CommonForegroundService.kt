/*
 * Base for the typed foreground services: it returns one binder built around itself to every
 * client, and each subclass supplies its foreground type.
 */
package com.ch999.soldalin.base.service

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import binder.ForegroundServiceBinder

abstract class CommonForegroundService : LifecycleService() {

    private val binder = ForegroundServiceBinder(this)

    override fun onBind(intent: Intent): IBinder {
        // The super call still runs so LifecycleService can update its lifecycle state; its result
        // is discarded.
        super.onBind(intent)
        return binder
    }

    abstract fun getForegroundType(): Int
}
