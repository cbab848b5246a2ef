/*
 * Sales-assistant details in which every field is required and non-null; being Serializable, it
 * can be carried by Java serialization.
 */
package com.ch999.imoa.chat.common.model.data

import java.io.Serializable

data class SalesAssistantIntentData(
    val assistantType: Int,
    val orderId: String,
    val orderType: String,
    val isConfirmed: Boolean,
    val repairType: String,
) : Serializable
