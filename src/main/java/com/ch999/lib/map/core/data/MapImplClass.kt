/*
 * Groups the Class references for one map SDK's features: map view, route planning, route overlay,
 * keyword POI search, input-tip search and geocoding. All six are required and non-null.
 */
package com.ch999.lib.map.core.data

data class MapImplClass(
    /**
     * 地图控件类
     */
    val clientClass: Class<*>,
    /**
     * 路线规划
     */
    val routeClass: Class<*>,
    /**
     * 路线规划展示
     */
    val routeOverlayClass: Class<*>,
    /**
     * 关键字搜索
     */
    val poiSearchClass: Class<*>,
    /**
     * 输入提示搜索
     */
    val inputTipsQueryClass: Class<*>,
    /**
     * 地图坐标解析
     */
    val geocodeSearchClass: Class<*>
) {
    /**
     * Each entry prints through Class.toString, which writes "class" or "interface" followed by
     * the fully qualified name.
     */
    override fun toString(): String {
        return "MapImplClass(clientClass=$clientClass, routeClass=$routeClass, routeOverlayClass=$routeOverlayClass, poiSearchClass=$poiSearchClass, inputTipsQueryClass=$inputTipsQueryClass, geocodeSearchClass=$geocodeSearchClass)"
    }
}
