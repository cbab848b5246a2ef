/*
 * Carries the server's time as an optional string, null by default.
 */
package com.ch999.soldalin.base.bean

data class ServerTimeData(
    val serverTime: String? = null
)
