/*
 * Wraps the key-setting list used for header caching; the list itself may be null.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportHeaderCacheData(
    val list: MutableList<ReportKeySettingData>?
)
