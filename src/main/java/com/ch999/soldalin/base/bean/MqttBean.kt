/*
 * Holds MQTT broker settings (TCP and WebSocket URLs, port, credentials) plus STUN and TURN server
 * lists and TURN credentials; it is Serializable, and only mqttTopic can be reassigned.
 */
package com.ch999.soldalin.base.bean

import java.io.Serializable

data class MqttBean(
    val agentTopicPrefix: String,
    val mqttHostname: String,
    val mqttPassword: String,
    val mqttPort: Int,
    val mqttTcpUrl: String,
    var mqttTopic: String,
    val mqttUsername: String,
    val mqttWssUrl: String,
    val stunUrls: List<String>,
    val turnPassword: String,
    val turnUrls: List<String>,
    val turnUsername: String
) : Serializable
