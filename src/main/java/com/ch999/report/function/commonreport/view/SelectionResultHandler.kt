/*
 * Stores the chosen headers on the activity, then reloads the data only when the reload flag is
 * true.
 */
package com.ch999.report.function.commonreport.view

class SelectionResultHandler(private val activity: CommonReportActivity) : (Boolean, List<String>?) -> Unit {
    override fun invoke(reload: Boolean, headers: List<String>?) {
        activity.setSelectHeaders(headers)
        if (reload) {
            activity.reloadData()
        }
    }
}
