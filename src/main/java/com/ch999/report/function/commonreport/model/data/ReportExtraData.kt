/*
 * Groups four optional ReportData entries for extra product details, nested inside ReportData.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ReportExtraData(
    var inSourceName: ReportData? = null,
    var productName: ReportData? = null,
    var productColor: ReportData? = null,
    var skuId: ReportData? = null,
): Serializable
