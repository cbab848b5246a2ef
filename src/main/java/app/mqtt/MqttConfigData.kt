package app.mqtt

import java.io.Serializable

/**
 * Broker address and account for MyMqttService, handed over in the bind intent ("config") or
 * fetched by MqttConfigFetcher. A null field keeps the service's current value.
 */
data class MqttConfigData(
    var mqttHostUrl: String? = null,
    var mqttUsername: String? = null,
    var mqttUserPwd: String? = null
) : Serializable
