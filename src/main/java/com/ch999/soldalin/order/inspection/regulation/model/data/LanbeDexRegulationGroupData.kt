/*
 * A titled group of regulation items, nested in LanbeDexRegulationData's service list.
 */
package com.ch999.soldalin.order.inspection.regulation.model.data

data class LanbeDexRegulationGroupData(
    val title: String?,
    val serviceList: List<LanbeDexRegulationItemData>?
)
