/*
 * Pairs a status label and value with a count that can be updated in place.
 */
package com.ch999.soldalin.message.bean

data class NotificationStatusBean(
    var count: Int,
    val label: String,
    val value: Int
)
