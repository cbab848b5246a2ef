/*
 * Converts map types between the shared com.ch999 map model and the Tencent map and search SDK, in
 * both directions. Most converters return null for a null receiver, so calls can be chained. The
 * POI converters also remove the region prefix from addresses. The camera, marker, circle and
 * location-style converters turn shared options into Tencent builder calls. Missing values become
 * 0 or fall back to a default.
 */
package galsatro

import android.graphics.Bitmap
import app.map.search.PoiSearchParams
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.InputTipsQuery
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.PoiItem
import com.ch999.lib.map.core.data.PoiSearchQuery
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle

//转换类
fun com.tencent.tencentmap.mapsdk.maps.model.CameraPosition?.toCameraPosition(): CameraPosition? {
    if (this == null) {
        return null
    }
    // The target goes through toLatLng, so a null target gives a CameraPosition with a null
    // position.
    return CameraPosition(target.toLatLng()
            , zoom
            , tilt
            , bearing)
}

fun com.tencent.tencentmap.mapsdk.maps.model.LatLng?.toLatLng(): LatLng? {
    if (this == null) {
        return null
    }
    return LatLng(latitude, longitude)
}

fun SearchResultObject.SearchResultData.toPoiItem(): PoiItem {
    // The province, city and district are joined with no separator. An address that starts with
    // this text has it removed: with "P", "C", "D" and address "PCD5 Main St", the stored address
    // is "5 Main St". A null address stays null.
    val admap = ad_info.province + ad_info.city + ad_info.district
    return PoiItem(latLng.toLatLng(), title
            , ad_info.province
            , ad_info.city
            , ad_info.district, ad_info.adcode,
            if (address == null) address
            else if (address?.startsWith(admap) == true) address?.removePrefix(admap)
            else address).apply {
        tel = this@toPoiItem.tel
        // The SDK distance is converted to Int with toInt.
        distance = this@toPoiItem.distance.toInt()
    }
}

fun SuggestionResultObject.SuggestionData.toPoiItem(): PoiItem {
    val admap = province + city + district
    return PoiItem(latLng.toLatLng(), title
            , province
            , city
            , district, adcode,
            if (address?.startsWith(admap) == true) address?.removePrefix(admap)
            else address)
}

fun PoiSearchQuery.toSearchParam(): SearchParam {
    // The query's page number and size are applied to the parameters built by
    // PoiSearchParams.create.
    return PoiSearchParams.create(keywords, cityId, bound).apply {
        pageIndex(pageNum)
        pageSize(pageSize)
    }
}

fun InputTipsQuery.toSuggestionParam(): SuggestionParam {
    // cityLimit is passed to the SDK as regionFix.
    return SuggestionParam(keywords, city)
            .pageIndex(pageNum)
            .pageSize(pageSize)
            .regionFix(cityLimit)
}

fun CameraPosition?.toCameraUpdate(): CameraUpdate? {
    if (this == null)
        return null
    // With no bounds, the camera is placed by point, zoom, skew and rotation. Otherwise, it is
    // fitted to the bounds of every non-null point.
    return if (boundLatLng.isNullOrEmpty())
        CameraUpdateFactory.newCameraPosition(
                com.tencent.tencentmap.mapsdk.maps.model.CameraPosition(
                        this.latLng.toTencentLatLng(),
                        this.zoomLevel,
                        this.skew,
                        this.rotate
                )
        )
    else {
        val boundsBuilder = LatLngBounds.builder()
        this.boundLatLng?.forEach {
            val latlng = it.toTencentLatLng()
            latlng?.let {
                boundsBuilder.include(it)
            }
        }
        // A nonzero padding is used on all sides. With a padding of 0, the per-side values are
        // passed in the order left, right, top, bottom.
        if (this.padding != 0)
            CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), this.padding)
        else {
            CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom)
        }
    }
}

fun com.ch999.lib.map.core.data.CircleOptions.toCircleOptions(): CircleOptions {
    // A missing center, radius or colour becomes 0, so a circle with no center is placed at
    // latitude 0, longitude 0.
    return CircleOptions()
            .center(
                    com.tencent.tencentmap.mapsdk.maps.model.LatLng
                    (
                            center?.lat ?: 0.toDouble(),
                            center?.lng ?: 0.toDouble()
                    )
            )
            .radius(radius ?: 0.toDouble())
            .fillColor((fillColor ?: 0))
            .strokeColor(strokeColor ?: 0)
            .strokeWidth(this.strokeWidth)
            .clickable(this.clickable)
            .visible(this.visible)
            .zIndex(this.zIndex)

}


//扩展函数
fun LatLng?.toTencentLatLng(): com.tencent.tencentmap.mapsdk.maps.model.LatLng? {
    if (this == null) {
        return null
    }
    return com.tencent.tencentmap.mapsdk.maps.model.LatLng(this.lat, this.lng)
}

fun com.ch999.lib.map.core.data.MarkerOptions?.toMarkerOptions(): MarkerOptions? {
    if (this == null) {
        return null
    }
    // A null position gives null rather than a marker.
    return position.toTencentLatLng()?.let {
        MarkerOptions(it)
                .anchor(anchorU, anchorV)
                .draggable(draggable)
                .zIndex(zIndex).apply {
                    // The first icon source present wins: a view, then a resource id, then a
                    // bitmap, then the middle item of iconResIds. For example, 3 ids pick index 1
                    // and 4 ids pick index 2. With no source present, no icon is set.
                    if (this@toMarkerOptions.iconView != null) icon(BitmapDescriptorFactory.fromView(this@toMarkerOptions.iconView))
                    else if (this@toMarkerOptions.iconResId != null) icon(BitmapDescriptorFactory.fromResource(this@toMarkerOptions.iconResId!!))
                    else if (this@toMarkerOptions.iconBitmap != null) icon(BitmapDescriptorFactory.fromBitmap(this@toMarkerOptions.iconBitmap!!))
                    else if (this@toMarkerOptions.iconResIds.isNotEmpty()) {
                        val resId =
                                this@toMarkerOptions.iconResIds[this@toMarkerOptions.iconResIds.size / 2]
                        icon(BitmapDescriptorFactory.fromResource(resId))
                    }
                }
    }
}

fun com.ch999.lib.map.core.data.MyLocationStyle?.toLocationStyle(): MyLocationStyle? {
    if (this == null) {
        return null
    }

    // Type 0 maps to 0 and type 1 maps to 2; any other type maps to 2.
    val typeMap = mapOf(
            (0 to 0),
            (1 to 2)
    )

    return MyLocationStyle().myLocationType(typeMap[this.type] ?: 2).apply {
        // Hidden mode sets the colours and stroke width to 0 and uses a 1×1 bitmap as the icon.
        if (!this@toLocationStyle.showMyLocation) {
            strokeColor(0)
            fillColor(0)
            strokeWidth(0)
            icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)))
        } else {
            // Only non-null values are applied; the others keep the SDK defaults.
            this@toLocationStyle.strokeColor?.let { strokeColor(it) }
            this@toLocationStyle.radiusFillColor?.let { fillColor(it) }
            this@toLocationStyle.strokeWidth?.let { strokeWidth(it) }
        }
    }
}
