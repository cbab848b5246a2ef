/*
 * Starts the Tencent map and location SDKs and reports which classes implement each map feature.
 * init records privacy consent with both SDKs, starts the map initializer, and returns a
 * MapImplClass naming the location client, route search, route overlay, POI search, input tips and
 * geocode search classes.
 */
package com.ch999.lib.map.tencent

import android.content.Context
import com.ch999.lib.map.core.data.MapImplClass
import com.ch999.lib.map.core.interfaces.IMapManager
import com.ch999.lib.map.tencent.route.RouteOverlayImpl
import com.ch999.lib.map.tencent.route.RouteSearchImpl
import com.ch999.lib.map.tencent.search.GeocodeSearchImpl
import com.ch999.lib.map.tencent.search.InputTipsQueryImpl
import com.ch999.lib.map.tencent.search.PoiSearchImpl
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

class MapManagerImpl : IMapManager {
    override fun init(context: Context): MapImplClass {
        // Consent is set to true for the location and map SDKs before start is called.
        TencentLocationManager.setUserAgreePrivacy(true)
        TencentMapInitializer.setAgreePrivacy(context, true)
        TencentMapInitializer.start(context)
        // Class objects are returned rather than instances, so creating each implementation is up
        // to the caller.
        return MapImplClass(
            clientClass = TencentMapClient::class.java,
            routeClass = RouteSearchImpl::class.java,
            routeOverlayClass = RouteOverlayImpl::class.java,
            poiSearchClass = PoiSearchImpl::class.java,
            inputTipsQueryClass = InputTipsQueryImpl::class.java,
            geocodeSearchClass = GeocodeSearchImpl::class.java
        )
    }
}
