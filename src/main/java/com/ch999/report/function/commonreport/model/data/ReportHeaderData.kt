/*
 * Pairs a header column list with a listJson string; both are optional and default to null.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportHeaderData(
    var header: MutableList<ReportData>? = null,
    var listJson: String? = null,
)
