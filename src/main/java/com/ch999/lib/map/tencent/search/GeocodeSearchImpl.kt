/*
 * Turns a coordinate into an address and a place name into coordinates through one Tencent search
 * client, built lazily from the context. Each lookup builds Tencent request parameters from the
 * shared query type and sends them with an anonymous response listener.
 */
package com.ch999.lib.map.tencent.search

import android.content.Context

import com.ch999.lib.map.core.data.GeocodeQuery
import com.ch999.lib.map.core.data.RegeocodeQuery
import com.ch999.lib.map.core.interfaces.IGeocodeSearch
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Address2GeoParam
import com.tencent.lbssearch.`object`.param.CoordTypeEnum
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Address2GeoResultObject
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject

import mapapi.GeocodeSearchListener

import galsatro.toTencentLatLng

class GeocodeSearchImpl(private val context: Context) : IGeocodeSearch {
    /**
     * Built on first use, so no TencentSearch exists until a lookup runs, and both lookups then
     * share this one instance.
     */
    private val searchClient by lazy { TencentSearch(context) }

    // Never assigned: setOnGeocodeSearchListener does not keep the listener
    val geocodeSearchListener: GeocodeSearchListener? = null

    override fun getFromLocationAsyn(query: RegeocodeQuery) {
        // The coordinate is sent marked as GPS, and the radius for nearby places is cut to an Int,
        // so a radius of 500.9 becomes 500.
        searchClient.geo2address(
            Geo2AddressParam(query.latLng.toTencentLatLng())
                .coord_type(CoordTypeEnum.GPS)
                .setPoiOptions(
                    Geo2AddressParam.PoiOptions()
                        .setRadius(query.radius.toInt())
                        .setPolicy(2)
                ),
            object : HttpResponseListener<Geo2AddressResultObject> {
                override fun onSuccess(i: Int, response: Geo2AddressResultObject?) {
                    geocodeSearchListener
                }

                override fun onFailure(i: Int, msg: String, throwable: Throwable) {
                    geocodeSearchListener
                }

            }
        )

    }

    override fun getFromLocationNameAsyn(query: GeocodeQuery) {
        // The name is geocoded with the search limited to the region given by query.cityId.
        searchClient.address2geo(Address2GeoParam(query.name).region(query.cityId),
            object : HttpResponseListener<Address2GeoResultObject> {
                override fun onSuccess(i: Int, response: Address2GeoResultObject?) {
                    geocodeSearchListener
                }

                override fun onFailure(i: Int, msg: String?, throwable: Throwable?) {
                    geocodeSearchListener
                }

            }
        )
    }

    override fun setOnGeocodeSearchListener(listener: GeocodeSearchListener) {
    }
}
