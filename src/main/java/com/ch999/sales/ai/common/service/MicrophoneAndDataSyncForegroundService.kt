/*
 * Foreground service whose type joins the data sync and microphone flags, so one service covers
 * both uses.
 */
package com.ch999.sales.ai.common.service

import android.content.pm.ServiceInfo

class MicrophoneAndDataSyncForegroundService : CommonForegroundService() {
    override val serviceType: Int
        get() = (ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
}
