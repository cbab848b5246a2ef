/*
 * Writes MQTT diagnostics to Android's error log under one fixed tag, and only while enabled is
 * set, which it is not by default.
 */
package app.mqtt2

import android.util.Log

object MqttLog {
    var enabled = false

    fun log(msg: String) {
        if (enabled)
            Log.e("MyMqttService", "${msg})")
    }

    fun logWithTopic(msg: String?, topic: String?) {
        if (enabled)
            Log.e("MyMqttService", "$msg(Topic:${topic})")
    }

    fun logThrowable(e: Throwable?) {
        if (enabled)
            Log.e("MyMqttService", "Throwable:${e?.message}")
    }
}
