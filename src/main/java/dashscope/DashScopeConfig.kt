/*
 * Holds the DashScope API key and builds three JSON strings with fastjson: connection, speech
 * recognition and authentication parameters. Each call builds a new object from current values, so
 * apiKey must be set before buildAuthParams is called.
 */
package dashscope

import app.sales.assistant.AiSalesAssistantManager
import com.alibaba.fastjson.JSONArray as JsonArray
import com.alibaba.fastjson.JSONObject as JsonObject

/**
 * DashScope 服务配置
 */
object DashScopeConfig {
    /**
     * API Key
     */
    var apiKey: String = ""

    /**
     * 生成连接参数
     */
    fun buildConnectParams(): String {
        return JsonObject().apply {
            put("url", "wss://dashscope.aliyuncs.com/api-ws/v1/inference")
            // The device id is read from AiSalesAssistantManager each time this is called.
            put("device_id", AiSalesAssistantManager.getName())
            put("service_mode", "1")
        }.toString()
    }

    /**
     * 生成语音识别配置
     */
    fun buildRecognitionConfig(): String {
        return JsonObject().apply {
            // NLS 配置
            val nlsConfig = JsonObject().apply {
                put("model", "paraformer-realtime-v2")
                put("sr_format", "opus")
                // The sample rate is given in hertz and must match the opus audio that is sent.
                put("sample_rate", 16000)
                put("semantic_punctuation_enabled", false)
                // Recognition hints cover Chinese and English.
                put("language_hints", JsonArray(listOf("zh", "en")))
            }

            // 完整配置
            put("nls_config", nlsConfig)
            put("service_type", 4)
        }.toString()
    }

    /**
     * 认证参数
     */
    fun buildAuthParams(): String {
        return JsonObject().apply {
            // Puts the current apiKey into the auth JSON.
            put("apikey", apiKey)
        }.toString()
    }
}
