/*
 * Foreground service declared with only the data sync type.
 */
package com.ch999.sales.ai.common.service

import android.content.pm.ServiceInfo

class DataSyncForegroundService : CommonForegroundService() {
    override val serviceType: Int
        get() = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
}
