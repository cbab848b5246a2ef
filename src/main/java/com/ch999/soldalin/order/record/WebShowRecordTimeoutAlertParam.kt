/*
 * Built the same way as the results, from a request param with a success flag and message.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
class WebShowRecordTimeoutAlertParam(param: WebOrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
