/*
 * Holds one order's recording record: order identifiers, file name, start, stop and submit times,
 * accumulated duration in ms, and a status from the STATUS_ constants.
 */
package com.ch999.soldalin.order.record.helper

import androidx.annotation.Keep

@Keep
data class OrderRecordMarkData(
    val orderId: String?,
    val orderType: String?,
    var status: Int,
    val fileName: String?,
    val startTime: Long?,
    var stopTime: Long?,
    var submitTime: Long?,
    var recordedDurationMs: Long = 0L
) {
    companion object {
        const val STATUS_STARTED = 0
        const val STATUS_STOPPED = 1
        const val STATUS_SUBMITTED = 2
    }
}
