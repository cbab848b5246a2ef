/*
 * Describes a map camera view (center, zoom, tilt and rotation), with bounds and padding as
 * mutable extras set after construction.
 */
package com.ch999.lib.map.core.data

/**
 * 地图视角参数
 * zoomLevel:缩放级别
 * latLng位置中心点
 * skew：俯仰角
 * rotate：旋转角
 * */
data class CameraPosition(
    val latLng: LatLng?,
    val zoomLevel: Float,
    val skew: Float = 0f,
    val rotate: Float = 0f
){
    /**范围缩放参数*/
    var boundLatLng:List<LatLng>?=null

    var padding = 0

    var paddingLeft =0
    var paddingRight =0
    var paddingTop = 0
    var paddingBottom = 0
}
