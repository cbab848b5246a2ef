/*
 * Pairs an integer message type with a string payload, both reassignable.
 */
package com.ch999.soldalin.base.bean

data class MqttMessageData(
    var type: Int,
    var extra: String
)
