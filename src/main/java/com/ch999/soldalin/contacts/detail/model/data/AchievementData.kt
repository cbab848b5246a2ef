/*
 * Multi-type list item of type 47 for a titled section with an optional sales chart and
 * evaluation.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

data class AchievementData(
    val title: String?,
    val salesChart: SalesChartBean? = null,
    val evaluate: EvaluateBean? = null
) : MultiItem {
    override val itemType: Int get() {
        return 47
    }
}
