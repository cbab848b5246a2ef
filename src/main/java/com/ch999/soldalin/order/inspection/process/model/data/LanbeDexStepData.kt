/*
 * Holds one step's current option id and its option items.
 */
package com.ch999.soldalin.order.inspection.process.model.data

data class LanbeDexStepData(
    val currStepOptionId: String?,
    val items: List<LanbeDexStepOptionData>?
) {

    fun updateIsCompleteToChildren(isComplete: Boolean) {
        // Does nothing when items is null.
        items?.forEach { it.isComplete = isComplete }
    }

}
