package com.ch999.report.function.commonreport.view

/**
 * Callback with no arguments that reloads the activity's report data.
 */
class ReloadAction(private val activity: CommonReportActivity) : () -> Unit {
    override fun invoke() {
        // Both parameters take their default values
        activity.reloadData()
    }
}
