// Stand-in for the Alibaba NUI speech SDK's engine (com.alibaba.idst.nui.NativeNui; a vendor AAR
// with a native library, not served). It speaks DashScope's websocket task protocol itself
// (run-task, audio frames or continue-task, finish-task; task-started, result-generated,
// task-finished, task-failed) to the URL in the connect parameters, or to `endpoint` when a test
// or the start command sets it. No audio device: recognition pulls PCM through the callback.
package com.alibaba.idst.nui

import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

class NativeNui @JvmOverloads constructor(private val mode: Constants.ModeType = Constants.ModeType.MODE_DIALOG) {
    companion object {
        /** When set, every task connects here instead of the URL the app passes. */
        @JvmStatic
        var endpoint: String? = null
        private val client by lazy { OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build() }
    }

    private var callback: INativeNuiCallback? = null
    private var connectParams = JSONObject()
    private var params = JSONObject()
    private var socket: WebSocket? = null
    @Volatile
    private var streaming = false

    fun GetVersion(): String = "stand-in-1.0"

    fun initialize(callback: INativeNuiCallback, params: String, level: Constants.LogLevel, saveLog: Boolean): Int {
        this.callback = callback
        connectParams = JSONObject(params)
        return 0
    }

    fun setParams(params: String): Int {
        this.params = JSONObject(params)
        return 0
    }

    /** Starts one recognition task; the audio is pulled from the callback until cancelDialog. */
    fun startDialog(vadMode: Constants.VadMode, authParams: String): Int {
        val cb = callback ?: return 240001
        val nls = params.optJSONObject("nls_config") ?: JSONObject()
        val taskId = UUID.randomUUID().toString()
        val runTask = task("run-task", taskId).put(
            "payload", JSONObject().put("task_group", "audio").put("task", "asr").put("function", "recognition")
                .put("model", nls.optString("model")).put("input", JSONObject())
                .put("parameters", JSONObject().put("format", "pcm").put("sample_rate", nls.optInt("sample_rate", 16000)))
        )
        socket = open(connectParams.optString("url"), JSONObject(authParams).optString("apikey"), runTask, object : Listener() {
            override fun onEvent(event: String, message: JSONObject, text: String) {
                when (event) {
                    "task-started" -> {
                        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null)
                        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN)
                        pumpAudio(cb)
                    }
                    "result-generated" -> {
                        val sentence = message.optJSONObject("payload")?.optJSONObject("output")?.optJSONObject("sentence")
                        val end = sentence?.optBoolean("sentence_end") == true
                        cb.onNuiEventCallback(
                            if (end) Constants.NuiEvent.EVENT_SENTENCE_END else Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT,
                            0, 0, null, AsrResult(sentence?.optString("text"), text)
                        )
                    }
                    "task-finished" -> cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null)
                    else -> fail()
                }
            }

            override fun fail() {
                streaming = false
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, 240068, 0, null, null)
            }
        })
        return 0
    }

    private fun pumpAudio(cb: INativeNuiCallback) {
        streaming = true
        Thread {
            val buffer = ByteArray(3200)
            while (streaming) {
                val count = cb.onNuiNeedAudioData(buffer, buffer.size)
                if (count > 0) socket?.send(buffer.toByteString(0, count)) else Thread.sleep(100)
            }
        }.start()
    }

    /** Ends the dialog: the audio source is paused (the next dialog opens it again). */
    fun cancelDialog(): Int {
        if (streaming) {
            streaming = false
            callback?.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE)
        }
        socket?.close(1000, null)
        socket = null
        return 0
    }

    /** Ends the engine: the audio source is closed. */
    fun release(): Int {
        cancelDialog()
        cancelStreamInputTts()
        callback?.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE)
        callback = null
        return 0
    }

    private var ttsSocket: WebSocket? = null

    /** Synthesizes text as one task: the audio arrives as data callbacks, then SYNTHESIS_COMPLETE. */
    fun asyncPlayStreamInputTts(
        callback: INativeStreamInputTtsCallback, ticket: String, parameters: String, text: String,
        sessionId: String, logLevel: Int, saveLog: Boolean
    ): Int {
        val config = JSONObject(ticket)
        val tts = JSONObject(parameters)
        val taskId = UUID.randomUUID().toString()
        val runTask = task("run-task", taskId).put(
            "payload", JSONObject().put("task_group", "audio").put("task", "tts").put("function", "SpeechSynthesizer")
                .put("model", tts.optString("model")).put("input", JSONObject())
                .put("parameters", JSONObject().put("text_type", "PlainText").put("voice", tts.optString("voice"))
                    .put("format", "pcm").put("sample_rate", tts.optInt("sample_rate", 24000)))
        )
        val report = { e: INativeStreamInputTtsCallback.StreamInputTtsEvent, code: Int, msg: String, all: String ->
            callback.onStreamInputTtsEventCallback(e, taskId, sessionId, code, msg, "", all)
        }
        ttsSocket = open(config.optString("url"), config.optString("apikey"), runTask, object : Listener() {
            override fun onEvent(event: String, message: JSONObject, text: String) {
                when (event) {
                    "task-started" -> {
                        report(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED, 0, "", text)
                        ttsSocket?.send(task("continue-task", taskId).put("payload", JSONObject().put("input", JSONObject().put("text", textToSpeak))).toString())
                        ttsSocket?.send(task("finish-task", taskId).put("payload", JSONObject().put("input", JSONObject())).toString())
                    }
                    "result-generated" -> report(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS, 0, "", text)
                    "task-finished" -> report(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE, 0, "", text)
                    else -> report(
                        INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED, 240068,
                        message.optJSONObject("header")?.optString("error_message") ?: "task failed", text
                    )
                }
            }

            override fun onAudio(bytes: ByteString) = callback.onStreamInputTtsDataCallback(bytes.toByteArray())

            override fun fail() = report(INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED, 240068, "连接失败", "")

            val textToSpeak = text
        })
        return 0
    }

    fun cancelStreamInputTts(): Int {
        ttsSocket?.close(1000, null)
        ttsSocket = null
        return 0
    }

    private fun task(action: String, taskId: String) =
        JSONObject().put("header", JSONObject().put("action", action).put("task_id", taskId).put("streaming", "duplex"))

    private fun open(url: String, apiKey: String, runTask: JSONObject, listener: Listener): WebSocket {
        val request = Request.Builder().url(endpoint ?: url).header("Authorization", "bearer $apiKey").build()
        return client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(runTask.toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                listener.onEvent(message.optJSONObject("header")?.optString("event").orEmpty(), message, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) = listener.onAudio(bytes)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = listener.fail()
        })
    }

    private abstract class Listener {
        abstract fun onEvent(event: String, message: JSONObject, text: String)
        open fun onAudio(bytes: ByteString) {}
        abstract fun fail()
    }
}
