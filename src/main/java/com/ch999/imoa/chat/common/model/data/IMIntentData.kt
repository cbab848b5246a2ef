/*
 * Read-only chat intent contract: an order id and type, and sales-assistant details, all nullable.
 */
package com.ch999.imoa.chat.common.model.data

interface IMIntentData {
    val requestOrderId: String?
    val requestOrderType: String?
    val salesAssistantIntentData: SalesAssistantIntentData?
}
