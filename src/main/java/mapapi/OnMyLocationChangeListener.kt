package mapapi

import com.ch999.lib.map.core.data.LocationBean

interface OnMyLocationChangeListener {
    fun onMyLocationChange(location: LocationBean)
}
