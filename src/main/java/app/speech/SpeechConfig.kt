/*
 * Builds two JSON strings for a streaming speech-synthesis client. One is a connection config with
 * the key, device id, socket endpoint and log level. The other holds the request parameters, taken
 * from fixed constants.
 */
package app.speech

import app.sales.assistant.AiSalesAssistantManager
import com.alibaba.idst.nui.Constants
import com.alibaba.fastjson.JSONObject as JsonObject

object SpeechConfig {
    private const val URL = "wss://dashscope.aliyuncs.com/api-ws/v1/inference"
    private const val MODEL = "cosyvoice-v2"
    private const val VOICE = "longyumi_v2"
    private const val FORMAT = "mp3"
    private const val SAMPLE_RATE = 24000
    private const val VOLUME = 50
    private const val RATE = 1.0f
    private const val PITCH = 1.0f
    private const val SSML_FLAG_TRUE = true

    /**
     * Only buildConfig reads this, at call time, so assign it before building the config.
     */
    var apiKey: String = ""

    //配置文件
    fun buildConfig(): String {
        return JsonObject().apply {
            put("apikey", apiKey)
            put("device_id",AiSalesAssistantManager.getName())
            put("url", URL)
            // Sends the no-logging level as its integer form, converted to a string.
            put("log_track_level", Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_NONE).toString())
        }.toString()
    }

    //请求参数
    fun buildParams(longPlay: Boolean): String {
        return JsonObject().apply {
            put("model", MODEL)
            put("voice", VOICE)
            put("format", FORMAT)
            put("enable_audio_decoder", SSML_FLAG_TRUE)
            put("sample_rate", SAMPLE_RATE)
            put("volume", VOLUME)
            put("rate", RATE)
            put("pitch", PITCH)
            // When longPlay is false, enable_ssml is left out entirely rather than sent as false.
            if (longPlay) {
                put("enable_ssml", SSML_FLAG_TRUE)
            }
            // Word timestamps are disabled for every request.
            put("word_timestamp_enabled", false)
        }.toString()
    }
}
