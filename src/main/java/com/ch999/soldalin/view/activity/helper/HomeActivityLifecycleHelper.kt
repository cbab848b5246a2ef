/*
 * Ties home-screen work to MainActivity's lifecycle. On create it schedules a delayed
 * RecordMarkManager recovery; on each resume it starts the contact cache loader; on destroy it
 * resets that loader's started state. The resume and destroy callbacks share one loader instance.
 */
package com.ch999.soldalin.view.activity.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.lib.helper.BaseLifecycleHelper
import app.contacts.cache.ContactCacheLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.orderrecord2.RecordMarkManager
import kotlin.time.Duration.Companion.seconds

class HomeActivityLifecycleHelper(activity: MainActivity) : BaseLifecycleHelper(activity) {

    private val contactCacheLoader = ContactCacheLoader()

    init {
        onFinish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleOwner.lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so if the owner is destroyed within these
            // three seconds it is cancelled and recovery is skipped.
            delay(3.seconds)
            RecordMarkManager.recoverOnLaunch()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        contactCacheLoader.onAppStart()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        contactCacheLoader.resetStarted()
        super.onDestroy(owner)
    }

}
