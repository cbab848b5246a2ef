/*
 * Pairs a fixedData entry with a mutable list; neither one defaults to null.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportRowData(
  var fixedData: ReportData = ReportData(),
  var list: MutableList<ReportData> = mutableListOf()
)
