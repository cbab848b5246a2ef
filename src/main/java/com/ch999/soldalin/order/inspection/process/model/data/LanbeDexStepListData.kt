/*
 * Holds a step list's completion and record flags, service details and step titles.
 */
package com.ch999.soldalin.order.inspection.process.model.data

data class LanbeDexStepListData(
    val currStepId: String?,
    val isComplete: Boolean,
    val isRecord: Boolean,
    val orderDetailUrl: String?,
    val serviceName: String?,
    val options: List<LanbeDexStepTitleData>?
) {

    /**
     * Copies this list's own isComplete flag onto every title.
     */
    fun updateIsCompleteToChildren() {
        options?.forEach { it.isComplete = isComplete }
    }

}
