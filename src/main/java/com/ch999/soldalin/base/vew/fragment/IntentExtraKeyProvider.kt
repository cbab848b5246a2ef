/*
 * Defines an interface that supplies an intent extra key, plus a nested helper that reads that
 * extra as a string (falling back to empty) and starts an intent from the current activity or the
 * application.
 */
package com.ch999.soldalin.base.vew.fragment

import android.app.Activity
import android.content.Intent
import com.ch999.lib.common.provider.JiujiContextProvider

interface IntentExtraKeyProvider {
    fun getExtraKey(): String

    object IntentHelper {
        fun getStringExtraOrEmpty(provider: IntentExtraKeyProvider, intent: Intent?): String {
            return intent?.getStringExtra(provider.getExtraKey()) ?: ""
        }

        fun startActivitySafely(provider: IntentExtraKeyProvider, intent: Intent?) {
            if (intent == null) return

            val context = JiujiContextProvider.currentActivity
                ?: JiujiContextProvider.application
            // Starting an activity from a non-activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK, so that flag is added, along with exclusion from recents.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            context.startActivity(intent)
        }
    }
}
