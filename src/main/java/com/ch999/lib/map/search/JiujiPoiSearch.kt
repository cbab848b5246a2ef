/*
 * Creates the POI search implementation by reflection from MapManagerLoader's class and hands each
 * search and listener to it. A missing or unfit class makes the constructor throw rather than
 * leave a null delegate.
 */
package com.ch999.lib.map.search

import android.content.Context
import com.ch999.lib.map.core.data.PoiSearchQuery
import com.ch999.lib.map.core.interfaces.IPoiSearch
import mapapi.PoiSearchListener
import app.map.MapManagerLoader

class JiujiPoiSearch(context: Context) : IPoiSearch {

    private var poiSearch : IPoiSearch? = null

    init {

        val implClass = MapManagerLoader.mapImplClass
        if (implClass != null) {
            // Inherited interfaces fail this direct check.
            if(implClass.poiSearchClass.interfaces.contains(IPoiSearch::class.java)) {
                val cons =
                    implClass.poiSearchClass.getDeclaredConstructor(Context::class.java)
                poiSearch = cons?.newInstance(context) as IPoiSearch
            }
        }
        if (poiSearch == null){
            throw Exception("Can't find PoiSearch Implement")
        }
    }


    override fun doSearch(params: PoiSearchQuery, listener: PoiSearchListener) {
        poiSearch?.doSearch(params, listener)
    }
}
