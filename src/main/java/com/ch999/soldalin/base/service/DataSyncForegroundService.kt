/*
 * Foreground service variant that reports only the data-sync type to its base class.
 */
package com.ch999.soldalin.base.service

import android.content.pm.ServiceInfo

class DataSyncForegroundService : CommonForegroundService() {
    private val serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    override fun getForegroundType(): Int {
        return serviceType
    }
}
