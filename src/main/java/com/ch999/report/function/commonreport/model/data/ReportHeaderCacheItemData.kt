/*
 * Holds a header list as one JSON string, which defaults to null.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportHeaderCacheItemData(
    val listJson: String? = null
)
