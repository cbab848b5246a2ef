/*
 * Holds one camera entry, and only deviceCode is required to be non-null.
 */
package com.ch999.soldalin.message.bean

data class Monitor (
    val image: String?,
    val link: String?,
    val name: String?,
    val rtcKey: String?,
    val deviceCode: String,
)
