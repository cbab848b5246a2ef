/*
 * Wraps an integer code with a Data payload; both can be reassigned.
 */
package com.soldalin.home.bean

data class MqttMessageBean(
    var code: Int,
    var data: Data
)
