/*
 * Fetches the MQTT broker settings for one device with an HTTP GET on a new background thread and
 * hands the result to a callback on the main thread. fetchConfig builds the request, readStream
 * collects the body and parseConfig turns it into MqttConfigData. The callback runs exactly once:
 * with the parsed config after an HTTP 200, or with null after any other status or any exception.
 */
package app.mqtt2

import app.mqtt.MqttConfigData
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * MQTT 配置信息请求
 * 从网络获取 mqtt 配置
 */
class MqttConfigFetcher {

    interface ConfigCallback {

        fun onConfigLoaded(config: MqttConfigData?)
    }

    /**
     * 从网络获取 mqtt 配置信息
     */
    fun fetchConfig(mClientId: String, callback: ConfigCallback) {
        ThreadExecutor().execute {
            kotlin.runCatching {
                // Token 校验
                val TOKEN_KEY = mClientId + "<TOKEN_SALT>"
                // The header value comes from the sign extension applied to the client id joined
                // with a fixed suffix, so each device sends a different value.
                val TOKEN = TOKEN_KEY.sign()
                // 请求配置信息
                var getUrl = configUrl
                // configUrl is read at call time, so changing the companion value affects only
                // later fetches.
                getUrl = "$getUrl?device_id=$mClientId"
                val url = URL(getUrl)
                val con = url.openConnection() as HttpURLConnection
                con.requestMethod = "GET"
                // Ten seconds each for connecting and reading; a timeout throws and ends in the
                // null callback below.
                con.connectTimeout = 10 * 1000 // 网络超时时间设定
                con.readTimeout = 10 * 1000
                con.setRequestProperty("webrtc-token", TOKEN)
                try {
                    con.connect()
                    // 请求成功
                    if (con.responseCode == HttpURLConnection.HTTP_OK) {
                        val ism = con.inputStream

                        val text = readStream(ism)
                        val config = parseConfig(text)
                        MqttLog.log("Mqtt配置信息网络请求成功")
                        ThreadExecutor().runOnMainThread {
                            callback.onConfigLoaded(config)
                        }
                        // Returning from the task skips the null callback below, while the finally
                        // block still disconnects.
                        return@execute
                    }
                } finally {
                    con.disconnect()
                }
            }.onFailure {
                MqttLog.logThrowable(it)
            }
            // Reached on a non-200 status or after any exception, so the caller always hears back.
            ThreadExecutor().runOnMainThread {
                callback.onConfigLoaded(null)
            }
        }
    }

    /**
     * configUrl is a mutable value shared by every instance.
     */
    companion object {
        /** The RTC admin's client-config address; the broker address comes from its answer. */
        var configUrl = "https://webrtc.service.example/rtc/admin/client/config"
    }

    /**
     * Lines are joined with no separator, so newlines in the body are dropped before trimming,
     * which is harmless for JSON.
     */
    private fun readStream(inputStream: InputStream): String {
        val br = BufferedReader(InputStreamReader(inputStream, "utf-8"))
        val sb = StringBuilder()
        var line = br.readLine()
        while (line != null) {
            sb.append(line)
            line = br.readLine()
        }
        inputStream.close()
        br.close()
        return sb.toString().trim()
    }

    /**
     * 解析配置
     */
    private fun parseConfig(config: String?): MqttConfigData? {
        if (config == null) {
            return null
        }
        val mqttConfig = MqttConfigData()

        val json = JSONObject(config)
        // getInt throws when "code" is missing, which makes fetchConfig report null. With
        // {"code":1}, parseConfig returns a default-constructed MqttConfigData, not null.
        val errorCode = json.getInt("code")
        if (errorCode == 0 && json.has("data")) {
            // data
            val jsonObject = JSONObject(json.getString("data"))

            // optString with a null fallback yields null only when the key is absent, so only then
            // is the fallback used; a key that is present but empty keeps "".
            mqttConfig.mqttHostUrl = jsonObject.optString("mqttTcpUrl", null) ?: "tcp://iot.mqtt.example:1883"

            mqttConfig.mqttUsername = jsonObject.optString("mqttUsername", null) ?: "client"

            mqttConfig.mqttUserPwd = jsonObject.optString("mqttPassword", null) ?: "<MQTT_PASSWORD>"

        }
        return mqttConfig
    }
}
