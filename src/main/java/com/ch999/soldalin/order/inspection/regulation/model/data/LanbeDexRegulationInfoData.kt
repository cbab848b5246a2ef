/*
 * A plain title and content pair; both fields may be null.
 */
package com.ch999.soldalin.order.inspection.regulation.model.data

data class LanbeDexRegulationInfoData(
    val title: String?,
    val content: String?
)
