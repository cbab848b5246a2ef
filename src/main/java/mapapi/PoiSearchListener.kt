package mapapi

import com.ch999.lib.map.core.data.PoiResult

/**
 * Result of IPoiSearch.doSearch, success or failure.
 */
interface PoiSearchListener {
    fun onComplete(result: PoiResult)
}
