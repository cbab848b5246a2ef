/*
 * Default IMIntentData in which every field is optional and null unless given.
 */
package com.ch999.imoa.chat.common.model.data

data class DefaultIMIntentData(
    override val requestOrderId: String? = null,
    override val requestOrderType: String? = null,
    override val salesAssistantIntentData: SalesAssistantIntentData? = null,
) : IMIntentData
