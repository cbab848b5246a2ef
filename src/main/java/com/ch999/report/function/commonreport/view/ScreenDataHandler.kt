/*
 * Adapts a ScreenData callback by forwarding each screen to the activity's handleScreenDataOf.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ScreenData

class ScreenDataHandler(private val activity: CommonReportActivity) : (ScreenData) -> Unit {
    override fun invoke(screen: ScreenData) {
        activity.handleScreenDataOf(screen)
    }
}
