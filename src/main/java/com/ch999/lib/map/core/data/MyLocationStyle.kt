/*
 * Describes how the current-location marker is drawn: follow mode, update interval, visibility,
 * and optional stroke color, fill color and stroke width. A null style field means no value has
 * been set. The single-value setters return nothing, so, unlike MarkerOptions, they cannot be
 * chained. Equality and hashing cover all six constructor properties.
 */
package com.ch999.lib.map.core.data

/**
 * 自定义定位小蓝点的Style
 */
data class MyLocationStyle(
    /**
     * 定位小蓝点样式，默认为LOCATION_TYPE_FOLLOW_NO_CENTER
     * LOCATION_TYPE_FOLLOW：自定义定位模式，跟随并旋转
    LOCATION_TYPE_FOLLOW_NO_CENTER：自定义定位模式，跟随不旋转
     */
    var type: Int = LOCATION_TYPE_FOLLOW_NO_CENTER,
    var interval: Long = 2000,
    var showMyLocation: Boolean = true,
    var strokeColor: Int? = null,
    var radiusFillColor: Int? = null,
    var strokeWidth: Int? = null
) {
    /**
     * The two values accepted by type; the default is LOCATION_TYPE_FOLLOW_NO_CENTER (1).
     */
    companion object {
        const val LOCATION_TYPE_FOLLOW = 0
        const val LOCATION_TYPE_FOLLOW_NO_CENTER = 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyLocationStyle) return false

        if (type != other.type) return false
        if (interval != other.interval) return false
        if (showMyLocation != other.showMyLocation) return false
        if (strokeColor != other.strokeColor) return false
        if (radiusFillColor != other.radiusFillColor) return false
        if (strokeWidth != other.strokeWidth) return false

        return true
    }

    /**
     * Combines all six properties with the multiplier 31, matching equals; each null color or
     * width adds 0, so equal styles always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + interval.hashCode()
        result = 31 * result + (if (showMyLocation) 1 else 0)
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        result = 31 * result + (radiusFillColor?.hashCode() ?: 0)
        result = 31 * result + (strokeWidth?.hashCode() ?: 0)
        return result
    }

    fun interval(interval: Long) {
        this.interval = interval
    }

    fun myLocationType(type: Int) {
        this.type = type;
    }

    fun radiusFillColor(i: Int) {
        this.radiusFillColor = i
    }

    fun showMyLocation(showMyLocation: Boolean) {
        this.showMyLocation = showMyLocation
    }

    fun strokeColor(i: Int) {
        this.strokeColor = i
    }

    fun strokeWidth(i: Int) {
        this.strokeWidth = i
    }

}
