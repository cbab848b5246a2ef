/*
 * Wraps a nullable list of search options; the list defaults to null.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportLinkSearchListData(
    var list: List<ReportLinkSearchData>? = null
)
