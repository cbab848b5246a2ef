/*
 * Holds what one report screen shows: a left title and right titles on top, a left total and right
 * totals at the bottom, header, content and bottom rows, and paging and refresh flags.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportViewData(
    var leftTopTitle: ReportData? = null,
    var rightTopTitleList: MutableList<ReportData> = mutableListOf(),

    var leftBottomTotal: ReportData? = null,
    var rightBottomTotalList: MutableList<ReportData> = mutableListOf(),

    var header: ReportRowData = ReportRowData(),
    var content: MutableList<ReportRowData> = mutableListOf(),
    var bottom: ReportRowData = ReportRowData(),
    var isPaging: Boolean = false,
    var isRefresh: Boolean = false
)
