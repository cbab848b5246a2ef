/*
 * Requests report header data with the given parameter map through the activity's view model,
 * returning null when there is no view model.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ReportHeaderData

suspend fun CommonReportActivity.loadHeaderRequest(map: Map<String, Any>): Result<ReportHeaderData>? {
    val viewModel = getViewModel() ?: return null
    return viewModel.getReportHeader(map)
}
