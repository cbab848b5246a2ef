/*
 * Immutable holder for AVC configuration integers, with SPS and PPS entries kept as string lists.
 */
package com.ch999.soldalin.bean

data class RecordInfo(
    val AVCLevelIndication: Int,
    val AVCProfileIndication: Int,
    val LengthSizeMinusOne: Int,
    val PPS: List<String>,
    val ProfileCompatibility: Int,
    val SPS: List<String>
)
