// Stand-in for the DashScope speech service (wss://dashscope.aliyuncs.com/api-ws/v1/inference) as
// the app's NUI engine speaks it: one websocket per task, "run-task" then audio frames (recognition)
// or "continue-task" texts (synthesis), then "finish-task". Plain, with no model: recognition
// reports how much audio it heard ("语音 N 秒"), synthesis returns silence as long as the text
// takes to read (0.2 s a character at the requested rate). Usage is reported the way the app reads
// it (payload.usage.duration / characters). Keys not in `apiKeys` are refused with task-failed.
package server

import java.net.InetAddress
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

class SpeechStandIn(val apiKeys: Set<String> = setOf("demo-speech-key")) {
    private val server = MockWebServer()

    /** Every text synthesized, in order. */
    val spoken: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** ws://127.0.0.1:port/api-ws/v1/inference */
    val url: String get() = "ws://127.0.0.1:${server.port}/api-ws/v1/inference"

    fun start(): SpeechStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val key = request.getHeader("Authorization")?.substringAfter(' ').orEmpty()
                return MockResponse().withWebSocketUpgrade(Task(key in apiKeys))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    private val live = java.util.Collections.synchronizedSet(mutableSetOf<WebSocket>())

    /** Closes the tasks still open (an app still streaming), then the server. */
    fun shutdown() {
        synchronized(live) { live.forEach { it.close(1001, "shutdown") } }
        server.shutdown()
    }

    private inner class Task(private val authorized: Boolean) : WebSocketListener() {
        private var taskId = ""
        private var kind = ""
        private var sampleRate = 16000
        private var audioBytes = 0L

        private fun event(ws: WebSocket, event: String, payload: JSONObject = JSONObject()) {
            ws.send(JSONObject().put("header", JSONObject().put("task_id", taskId).put("event", event)).put("payload", payload).toString())
        }

        private fun heard(end: Boolean): JSONObject {
            val seconds = audioBytes / (sampleRate * 2)
            return JSONObject()
                .put("output", JSONObject().put("sentence", JSONObject().put("text", "语音 $seconds 秒").put("sentence_end", end)))
                .put("usage", JSONObject().put("duration", seconds))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            live += webSocket
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            live -= webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JSONObject(text)
            val header = message.getJSONObject("header")
            taskId = header.optString("task_id")
            val payload = message.optJSONObject("payload") ?: JSONObject()
            when (header.optString("action")) {
                "run-task" -> {
                    if (!authorized) {
                        webSocket.send(JSONObject().put("header", JSONObject().put("task_id", taskId).put("event", "task-failed")
                            .put("error_code", "InvalidApiKey").put("error_message", "Invalid API-key provided.")).toString())
                        webSocket.close(1000, null)
                        return
                    }
                    kind = payload.optString("task")
                    sampleRate = payload.optJSONObject("parameters")?.optInt("sample_rate", 16000) ?: 16000
                    event(webSocket, "task-started")
                }
                "continue-task" -> {
                    val words = payload.optJSONObject("input")?.optString("text").orEmpty()
                    spoken += words
                    webSocket.send(ByteArray((words.length * sampleRate * 2 / 5)).toByteString())
                    event(webSocket, "result-generated", JSONObject().put("usage", JSONObject().put("characters", words.length)))
                }
                "finish-task" -> {
                    if (kind == "asr") event(webSocket, "result-generated", heard(true))
                    event(webSocket, "task-finished")
                    webSocket.close(1000, null)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val before = audioBytes / (sampleRate * 2)
            audioBytes += bytes.size
            // a partial result for every second of audio heard
            if (audioBytes / (sampleRate * 2) > before) event(webSocket, "result-generated", heard(false))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            live -= webSocket
        }
    }
}
