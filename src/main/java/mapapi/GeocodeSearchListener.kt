package mapapi

import com.ch999.lib.map.core.data.GeocodeResult
import com.ch999.lib.map.core.data.RegeocodeResult

/**
 * Results of IGeocodeSearch: coordinates to a city, and a place name to coordinates.
 */
interface GeocodeSearchListener {
    fun onRegeocodeSearched(result: RegeocodeResult)

    fun onGeocodeSearched(result: GeocodeResult)
}
