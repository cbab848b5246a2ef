/*
 * Fetches cached report header data for a key through the activity's view model, returning null
 * when there is no view model.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ReportHeaderCacheItemData

suspend fun CommonReportActivity.loadHeaderCacheRequest(key: String): Result<ReportHeaderCacheItemData>? {
    val viewModel = getViewModel() ?: return null
    return viewModel.getReportHeaderCache(key)
}
