/*
 * Groups a record string with its record info and SPS info as immutable values.
 */
package com.ch999.soldalin.bean

data class MonitorSizeItem(
    val Record: String,
    val RecordInfo: RecordInfo,
    val SPSInfo: SPSInfo
)
