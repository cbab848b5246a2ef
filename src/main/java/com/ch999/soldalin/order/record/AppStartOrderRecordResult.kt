/*
 * Result of a start request, with only the base success, message and order fields.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
class AppStartOrderRecordResult(param: WebOrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
