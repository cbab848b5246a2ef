/*
 * Holds mutable settings for a location client; defaults are battery-saving mode, repeated rather
 * than one-shot location, addresses requested, interval 1000 and HTTP timeout 30000.
 */
package com.ch999.lib.map.core.data

class MapLocationClientOption {
    var locationMode: MapLocationMode = MapLocationMode.Battery_Saving
    var isGpsFirst = false
    var isOnceLocation = false
    var isLocationCacheEnable = false
    var interval = 1000L
    var isNeedAddress = true
    var httpTimeOut = 30000L

    enum class MapLocationMode {
        Battery_Saving,//节电模式
        Device_Sensors,//仅设备模式
        Hight_Accuracy//高精度模式
    }
}
