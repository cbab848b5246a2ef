/*
 * Reports whether location can currently be obtained from the device's providers.
 */
package app.core

import android.content.Context
import android.location.LocationManager

object LocationUtil {
    //判断定位是否打开
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider being on counts as enabled.
        return locationManager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        ) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
