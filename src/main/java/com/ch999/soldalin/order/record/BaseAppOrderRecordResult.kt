/*
 * Holds the success flag, message and order identifiers that every order-recording result shares.
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.ch999.soldalin.order.record

import androidx.annotation.Keep
import app.orderrecord.WebOrderRecordParam

@Keep
open class BaseAppOrderRecordResult(val success: Boolean, val message: String?, val orderId: String?, val orderType: String?) {
    /**
     * Copies orderId and orderType from the request param, so each result names the order it
     * answers.
     */
    constructor(param: WebOrderRecordParam, success: Boolean, message: String?) : this(success, message, param.orderId, param.orderType)
}
