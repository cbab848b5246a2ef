/*
 * Routes report table clicks back to the activity: sorting a column, opening a cell's link, and
 * showing its description in a dialog.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ReportData
import app.dialog5.DialogUtils
import report.ReportClickListener

class ReportActionListener(private val activity: CommonReportActivity) : ReportClickListener {
    override fun onSort(data: ReportData) {
        // Paged reports sort through sortByColumnOf, while the rest go through handleSortOf.
        if (activity.isSupportPaging()) {
            activity.sortByColumnOf(data)
        } else {
            activity.handleSortOf(data)
        }
    }

    override fun onSelect(data: ReportData) {
        activity.showUrl(data.link)
    }

    override fun onDetail(data: ReportData) {
        // A null or empty description shows no dialog.
        val description = data.description ?: return
        if (description.isNotEmpty()) {
            DialogUtils.showSimpleConfirmDialog(activity, description, false)
        }
    }
}
