/*
 * Pairs a nullable list of WifiInfo2 with one nullable WifiInfo2, both read-only.
 */
package com.soldalin.home.attendance.model.data

import app.ui2.WifiInfo2

data class ClockWifiInfoData(
    val clockWifi: List<WifiInfo2>?,
    val connectWifi: WifiInfo2?,
)
