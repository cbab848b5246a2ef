/*
 * Bundles a report's header row, data rows, totals row and optional date text, with paging data
 * and the paging and refresh flags.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ReportContentData   (
    var header: List<ReportData>?,
    var values: List<List<ReportData>>?,
    var total: List<ReportData>?,
    var date: String? = null,
    val dateDes: String? = null,
    val pageData: ReportPagingBean<List<ReportData>>?,
    var isPaging: Boolean,
    var isRefresh: Boolean
): Serializable
