package app.mqtt

/**
 * States MyMqttService reports to its status listener, in the order a connection goes through them.
 */
enum class ConnectionState {
    INIT,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    ERROR
}
