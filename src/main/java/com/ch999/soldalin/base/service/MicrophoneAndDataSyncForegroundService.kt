/*
 * Foreground service variant that reports the microphone and data-sync types joined with a bitwise
 * OR.
 */
package com.ch999.soldalin.base.service

import android.content.pm.ServiceInfo

class MicrophoneAndDataSyncForegroundService : CommonForegroundService() {

    private val serviceType =
        ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC

    override fun getForegroundType(): Int = serviceType
}
