/*
 * Looks up addresses for a coordinate. It sends a GET with lat and lng query parameters and an
 * xservicename header to the address path under AppConfig.addressLookupUrl, tags the request with
 * the context, and hands the parsed address list to the callback.
 */
package app.location

import android.content.Context
import app.common.AppConfig
import app.network.JsonResponseCallback
import com.ch999.lib.view.watermark.map.model.data.LocationAddressListData
import app.network.DownloadRequestBuilder

class AddressLookup {

    fun requestAddress(
        context: Context,
        lat: Double,
        lng: Double,
        callback: JsonResponseCallback<LocationAddressListData>
    ) {
        DownloadRequestBuilder().get()
            .withUrl("${AppConfig.addressLookupUrl}/cloudapi_nc/ncSegments/api/common/map/getAddressByMap/v1")
            .addHeader("xservicename", "oa-ncSegments")
            .addParam("lat", lat.toString())
            .addParam("lng", lng.toString())
            .withTag(context)
            .build()
            .execute(callback)
    }
}
