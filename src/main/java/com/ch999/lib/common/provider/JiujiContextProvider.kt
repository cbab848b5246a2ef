package com.ch999.lib.common.provider

import app.activity.ActivityTracker
import android.app.Activity
import android.app.Application

class JiujiContextProvider : JiujiBaseInitProvider() {
    companion object {
        /**
         * Set only in attachApplication. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        @JvmStatic
        val currentActivity: Activity? get() = ActivityTracker.activity
    }

    override fun attachApplication(application: Application) {
        Companion.application = application
        ActivityTracker.let {
            // Unregistering first keeps the tracker registered once if this runs again.
            application.unregisterActivityLifecycleCallbacks(it)
            application.registerActivityLifecycleCallbacks(it)
        }
    }
}
