/*
 * Holds one location result in a form that does not depend on the map SDK: coordinates, accuracy,
 * altitude, address parts and an error code and message, plus an optional platform Location and
 * the raw SDK object. Success comes only from errorCode being 0, so a bean left at the default of
 * -1 reads as failed.
 */
package com.ch999.lib.map.core.data

import android.location.Location
import androidx.annotation.Keep

/**
 * 通用定位对象
 */
@Keep
data class LocationBean(
    var latLng: LatLng = LatLng(0.0,0.0),
    var accuracy: Float = 0.0f,
    var altitude: Double = 0.0,
    var address: String = "",
    var provinceName: String = "",
    var cityName: String = "",
    var cityId: String = "",
    var errorCode: Int = -1,
    var errorMsg: String = "",//错误描述
    var originalLatLng: LatLng = LatLng(0.0,0.0), //原始经纬度
    var locationExtra: Location? = null, //其它额外的属性
    var originalLocation: Any? = null //原始地图定位对象（根据不同地图SDK）
) {

    /**
     * 根据错误码判断是否定位成功
     */
    val isSuc: Boolean
        get() = errorCode == 0


    /**
     * The string leaves out accuracy, altitude, locationExtra and originalLocation. It also adds
     * the derived isSuc value.
     */
    override fun toString(): String {
        return "LocationBean(isSuc=$isSuc, latLng=$latLng, address=$address, provinceName=$provinceName, cityName=$cityName, cityId=$cityId, errorCode=$errorCode, errorMsg=$errorMsg, originalLatLng=$originalLatLng)"
    }

}
