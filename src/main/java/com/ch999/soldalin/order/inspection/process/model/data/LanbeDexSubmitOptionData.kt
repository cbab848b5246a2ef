/*
 * Carries one option's answer; only type is non-nullable, next to choice ids, text and image fids.
 */
package com.ch999.soldalin.order.inspection.process.model.data

data class LanbeDexSubmitOptionData(
    val stepOptionId: String?,
    val type: Int,
    val answer: String?,
    val choiceIds: List<String>?,
    val text: String?,
    val imageFids: String?,
)
