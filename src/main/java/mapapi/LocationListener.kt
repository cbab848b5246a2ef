package mapapi

import com.ch999.lib.map.core.data.LocationBean

/**
 * Receives the fixes of an IMapLocationClient. A failed fix arrives too, with isSuc false.
 */
interface LocationListener {
    fun onLocationChanged(location: LocationBean)
}
