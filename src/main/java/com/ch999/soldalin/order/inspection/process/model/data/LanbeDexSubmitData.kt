/*
 * Bundles one submission: record and step ids, option answers, recording url and pause flag; only
 * recordUrl can be reassigned.
 */
package com.ch999.soldalin.order.inspection.process.model.data

data class LanbeDexSubmitData(
    val serviceRecordId: String?,
    val currStepId: String?,
    val currStepOptionId: String?,
    val items: List<LanbeDexSubmitOptionData>?,
    var recordUrl: String?,
    val pause: Boolean
)
