package ui.listener

import app.mqtt.ConnectionState

/**
 * Receives each connection state MyMqttService goes through.
 */
interface ResultListener {
    fun onResult(status: ConnectionState)
}
