/*
 * Declares a foreground service whose reported type combines the microphone and camera flags,
 * covering both capture kinds at once.
 */
package com.ch999.soldalin.base.service

import android.content.pm.ServiceInfo

class CameraAndMicrophoneForegroundService : CommonForegroundService() {
    private val serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA

    override fun getForegroundType(): Int {
        return serviceType
    }
}
