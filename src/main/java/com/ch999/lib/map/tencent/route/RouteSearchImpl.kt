/*
 * Offers the RouteSearch interface on top of TencentSearch, but every calculate method throws
 * NullPointerException at once. setRouteSearchListener keeps nothing, so no route query finishes
 * through this class.
 */
package com.ch999.lib.map.tencent.route

import android.content.Context
import com.ch999.lib.map.core.interfaces.RouteSearch
import com.tencent.lbssearch.TencentSearch

class RouteSearchImpl(context: Context) : TencentSearch(context), RouteSearch {
    override fun calculateBusRouteAsyn(query: RouteSearch.RouteQuery) {
        throw NullPointerException()
    }

    override fun calculateDriveRouteAsyn(query: RouteSearch.RouteQuery) {
        throw NullPointerException()
    }

    override fun calculateRideRouteAsyn(query: RouteSearch.RouteQuery) {
        throw NullPointerException()
    }

    override fun calculateWalkRouteAsyn(query: RouteSearch.RouteQuery) {
        throw NullPointerException()
    }

    /**
     * The listener is discarded, so it is never called.
     */
    override fun setRouteSearchListener(listener: RouteSearch.OnRouteSearchListener) {
    }
}
