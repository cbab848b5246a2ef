/*
 * Delegates every RouteSearch call to an instance built by reflection from the route class that
 * MapManagerLoader supplies. The constructor throws unless that class directly declares
 * RouteSearch and has a (Context) constructor, so the private delegate is set once and afterwards
 * always present.
 */
package com.ch999.lib.map.route

import android.content.Context
import com.ch999.lib.map.core.interfaces.RouteSearch
import app.map.MapManagerLoader

class JiujiRouteSearch(context: Context):RouteSearch {
    private var routeSearch : RouteSearch? = null
    init {
        val implClass = MapManagerLoader.mapImplClass
        if (implClass != null) {
            val cls = implClass.routeClass
            // Class.interfaces lists only directly declared interfaces, so one inheriting
            // RouteSearch through a superclass fails here.
            if(cls.interfaces.contains(RouteSearch::class.java)){
                // Reflection throws NoSuchMethodException when no (Context) constructor exists.
                val cons = cls.getDeclaredConstructor(Context::class.java)
                    routeSearch = cons?.newInstance(context) as RouteSearch
            }
        }
        if(routeSearch==null){
            throw Exception("Can't find RouteSearch Implement")
        }
    }
    override fun setRouteSearchListener(listener: RouteSearch.OnRouteSearchListener) {
        routeSearch?.setRouteSearchListener(listener)
    }

    override fun calculateDriveRouteAsyn(query: RouteSearch.RouteQuery) {
        routeSearch?.calculateDriveRouteAsyn(query)
    }

    override fun calculateBusRouteAsyn(query: RouteSearch.RouteQuery) {
        routeSearch?.calculateBusRouteAsyn(query)
    }

    override fun calculateWalkRouteAsyn(query: RouteSearch.RouteQuery) {
        routeSearch?.calculateWalkRouteAsyn(query)
    }

    override fun calculateRideRouteAsyn(query: RouteSearch.RouteQuery) {
        routeSearch?.calculateRideRouteAsyn(query)
    }
}
