/*
 * Forwards a screen and the clicked item's position to the activity's applyScreenItemOf as a
 * two-argument callback.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.report.function.commonreport.model.data.ScreenData

class ScreenItemClickHandler(private val activity: CommonReportActivity) : (ScreenData, Int) -> Unit {
    override fun invoke(screen: ScreenData, position: Int) {
        activity.applyScreenItemOf(screen, position)
    }
}
