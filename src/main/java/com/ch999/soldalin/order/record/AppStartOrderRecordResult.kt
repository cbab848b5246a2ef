package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.OrderRecordParam

/**
 * No extra fields; orderId and orderType are taken from param.
 */
@Keep
class AppStartOrderRecordResult(param: OrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
