/*
 * Reports whether an order recording is running and whether it is paused, alongside the base
 * fields.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
class AppGetOrderRecordStatusResult(param: WebOrderRecordParam, success: Boolean, message: String?, val isRecording: Boolean, val isPaused: Boolean) : BaseAppOrderRecordResult(param, success, message)
