/*
 * Foreground service variant that reports only the microphone type through getForegroundType to
 * its base.
 */
package com.ch999.soldalin.base.service

import android.content.pm.ServiceInfo

class MicrophoneForegroundService : CommonForegroundService() {
    private val serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
    override fun getForegroundType(): Int {
        return serviceType

    }
}
