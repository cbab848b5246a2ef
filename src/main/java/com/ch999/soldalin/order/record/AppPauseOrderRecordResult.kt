/*
 * Result of a pause request, with only the base success, message and order fields.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
class AppPauseOrderRecordResult(param: WebOrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
