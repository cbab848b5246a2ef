/*
 * Wraps the activity's child-screen refresh as a no-argument callback.
 */
package com.ch999.report.function.commonreport.view

class RefreshAction(private val activity: CommonReportActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshChildScreensOf()
    }
}
