package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.OrderRecordParam

/**
 * Same fields as the record results: success, message and order ids.
 */
@Keep
class WebShowRecordTimeoutAlertParam(param: OrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
