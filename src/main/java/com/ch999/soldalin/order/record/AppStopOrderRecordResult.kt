/*
 * Result of a stop request, with only the base success, message and order fields.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
class AppStopOrderRecordResult(param: WebOrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
