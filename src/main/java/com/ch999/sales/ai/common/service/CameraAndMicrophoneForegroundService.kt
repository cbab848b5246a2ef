/*
 * Foreground service whose type joins the camera and microphone flags with a bitwise or.
 */
package com.ch999.sales.ai.common.service

import android.content.pm.ServiceInfo

class CameraAndMicrophoneForegroundService : CommonForegroundService() {
    override val serviceType: Int
        get() = ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
}
