package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.OrderRecordParam

/**
 * Same shape as the base result; ids come from param.
 */
@Keep
class AppResumeOrderRecordResult(param: OrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
