/*
 * Base for location clients that holds the context, a default option object and an optional
 * listener, and leaves locating, start and stop, teardown and background mode to subclasses.
 */
package com.ch999.lib.map.core.interfaces

import android.app.Notification
import android.content.Context
import com.ch999.lib.map.core.data.MapLocationClientOption
import mapapi.LocationListener

abstract class IMapLocationClient(val context: Context) {

    var locationOption = MapLocationClientOption()

    /**
     * Starts null; the base class never assigns it.
     */
    var listener: LocationListener? = null

    abstract fun locate(listener: LocationListener)

    abstract fun setLocationListener(listener: LocationListener)

    abstract fun unRegisterLocationListener()

    abstract fun startLocation()

    abstract fun stopLocation()

    abstract fun onDestroy()

    abstract fun enableBackgroundLocation(notificationId: Int, notification: Notification)

    abstract fun disableBackgroundLocation(removeNotification: Boolean)

}
