/*
 * A bound service whose binder is a LanbeDexRecordServiceHelper built from this service, so
 * clients reach recording control through onBind.
 */
package com.ch999.soldalin.order.inspection.recorder

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.LifecycleService

class LanbeDexRecordService : LifecycleService() {

    private val helper = LanbeDexRecordServiceHelper(this)

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return helper
    }
}
