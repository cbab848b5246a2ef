/*
 * Wraps the geocode search class that MapManagerLoader supplies, building it through its (Context)
 * constructor and forwarding the listener and both lookup calls. Without an impl class, or when
 * the class does not itself declare IGeocodeSearch, construction throws, so calls never silently
 * do nothing.
 */
package com.ch999.lib.map.search

import android.content.Context
import com.ch999.lib.map.core.data.GeocodeQuery
import com.ch999.lib.map.core.data.RegeocodeQuery
import com.ch999.lib.map.core.interfaces.IGeocodeSearch
import mapapi.GeocodeSearchListener
import app.map.MapManagerLoader

class JiujiGeocodeSearch(context: Context) : IGeocodeSearch {

    private var geocodeSearch : IGeocodeSearch? = null

    init {

        val implClass = MapManagerLoader.mapImplClass
        if (implClass != null) {
            val cls = implClass.geocodeSearchClass
            // Only interfaces the class declares itself count; inherited ones are not listed.
            if(cls.interfaces.contains(IGeocodeSearch::class.java)){
                val cons = cls.getDeclaredConstructor(Context::class.java)
                geocodeSearch = cons?.newInstance(context) as IGeocodeSearch
            }
        }
        // Catches both a missing impl class and a failed interface check.
        if (geocodeSearch == null){
            throw Exception("Can't find GeocodeSearch Implement")
        }


    }

    override fun setOnGeocodeSearchListener(listener: GeocodeSearchListener) {
        geocodeSearch?.setOnGeocodeSearchListener(listener)
    }

    override fun getFromLocationAsyn(query: RegeocodeQuery) {
        geocodeSearch?.getFromLocationAsyn(query)
    }

    override fun getFromLocationNameAsyn(query: GeocodeQuery) {
        geocodeSearch?.getFromLocationNameAsyn(query)
    }
}
