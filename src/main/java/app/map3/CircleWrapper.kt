package app.map3

import com.tencent.tencentmap.mapsdk.maps.model.Circle
import mapapi.Circle as CircleOverlay

/**
 * CircleOverlay 具体实现
 */
class CircleWrapper(
    val circle: Circle
) : CircleOverlay
