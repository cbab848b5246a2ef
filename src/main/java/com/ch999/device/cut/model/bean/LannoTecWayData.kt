/*
 * Holds a nullable LannoTecWayBean list plus a showNormalModelButton flag, false by default.
 */
package com.ch999.device.cut.model.bean

data class LannoTecWayData(
        var deviceList: List<LannoTecWayBean>? = null,
        var showNormalModelButton : Boolean = false
)
