/*
 * Carries the map UI switches for zoom controls, zoom gestures, the compass and my-location, plus
 * where the logo sits and its margins. Each LogoPosition entry carries its own int for the amap
 * field and for the tencent field.
 */
package com.ch999.lib.map.core.data

import androidx.annotation.Keep

@Keep
data class MapConfig(
    var isZoomControlsEnabled: Boolean = false,
    var isZoomGesturesEnabled: Boolean = true,
    var isCompassEnabled: Boolean = false,
    var isMyLocationButtonEnabled: Boolean = false,
    var isMyLocationEnabled: Boolean = false,

    /**
     * 图片logo布局位置
     */
    @Keep
    var logoPosition: LogoPosition = LogoPosition.LOGO_POSITION_BOTTOM_RIGHT,
    /**
     * logo边距
     */
    var logoMargins: IntArray?=null
) {
    /**
     * 图片logo布局位置
     */
    enum class LogoPosition(val amap: Int, val tencent: Int) {
        LOGO_POSITION_BOTTOM_LEFT(0, 0),
        /**
         * The two codes differ here: 1 for amap and 4 for tencent. Callers must read the field
         * that matches their SDK.
         */
        LOGO_POSITION_BOTTOM_CENTER(1, 4),
        LOGO_POSITION_BOTTOM_RIGHT(2, 1);
    }

    /**
     * The class overrides toString because an IntArray prints by identity. contentToString lists
     * the margin values, or prints "null" when logoMargins is unset.
     */
    override fun toString(): String {
        return "MapConfig(isZoomControlsEnabled=$isZoomControlsEnabled, isZoomGesturesEnabled=$isZoomGesturesEnabled, isCompassEnabled=$isCompassEnabled, isMyLocationButtonEnabled=$isMyLocationButtonEnabled, isMyLocationEnabled=$isMyLocationEnabled, logoPosition=$logoPosition, logoMargins=${logoMargins.contentToString()})"
    }
}
