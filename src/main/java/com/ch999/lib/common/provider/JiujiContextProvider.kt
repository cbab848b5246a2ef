package com.ch999.lib.common.provider

import app.activity.ActivityTracker
import android.app.Activity
import android.app.Application
import android.content.Context

class JiujiContextProvider : JiujiBaseInitProvider() {
    companion object {
        /**
         * Set only in attachApplication. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("application") @set:JvmName("application")
        lateinit var application: Application

        @JvmStatic @get:JvmName("currentActivity")
        val currentActivity: Activity? get() = ActivityTracker.activity

        // Callers use both the property and the getter-call forms.
        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        @JvmStatic
        fun getApplication(): Application = application

        // No @JvmStatic: a static getContext() would clash with ContentProvider.getContext().
        fun getContext(): Context = application

        /** The current activity, when there is one: the context that can show windows. */
        @JvmStatic
        fun getContextWrapper(): Context? = currentActivity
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
