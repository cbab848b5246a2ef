/*
 * showWaterMark is true when the text is non-empty or time display is on; waterMarkContent never
 * returns null.
 */
package com.ch999.soldalin.base.bean

data class WaterMarkConfigBean(
    val waterMark: String? = null,
    val showTime: Boolean = false
) {
    val showWaterMark get() = !waterMark.isNullOrEmpty() || showTime
    val waterMarkContent get() = waterMark ?: ""
}
