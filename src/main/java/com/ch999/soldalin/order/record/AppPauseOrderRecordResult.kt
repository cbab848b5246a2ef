package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.OrderRecordParam

/**
 * Only base fields; orderId and orderType are copied from param.
 */
@Keep
class AppPauseOrderRecordResult(param: OrderRecordParam, success: Boolean, message: String?) : BaseAppOrderRecordResult(param, success, message)
