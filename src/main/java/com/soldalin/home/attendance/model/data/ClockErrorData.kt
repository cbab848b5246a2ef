/*
 * Holds one clock error entry with optional text, icon, link and Wi-Fi details.
 */
package com.soldalin.home.attendance.model.data

data class ClockErrorData (
    val title: String?,
    val content: String?,
    val icon: String?,
    val link: String?,
    val type: Int,
    val wifiInfo: ClockWifiInfoData?
)
