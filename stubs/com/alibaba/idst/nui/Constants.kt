// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, a vendor AAR no registry serves):
// the constants the app passes and the events it receives.
package com.alibaba.idst.nui

class Constants {
    enum class AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    enum class NuiEvent {
        EVENT_TRANSCRIBER_STARTED, EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_END,
        EVENT_TRANSCRIBER_COMPLETE, EVENT_ASR_ERROR, EVENT_MIC_ERROR
    }

    enum class NuiVprEvent { EVENT_VPR_NONE }

    enum class VadMode { TYPE_P2T, TYPE_VAD }

    enum class ModeType { MODE_DIALOG, MODE_STREAM_INPUT_TTS }

    enum class LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE;

        companion object {
            @JvmStatic
            fun toInt(level: LogLevel): Int = level.ordinal
        }
    }
}

/** A recognition result: the text and the whole server message it came in. */
class AsrResult(@JvmField val asrResult: String?, @JvmField val allResponse: String?)

/** Wake-word results; the stand-in has no wake word. */
class KwsResult

interface INativeNuiCallback {
    fun onNuiEventCallback(event: Constants.NuiEvent?, resultCode: Int, extraCode: Int, kwsResult: KwsResult?, asrResult: AsrResult?)
    fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int
    fun onNuiAudioStateChanged(state: Constants.AudioState?)
    fun onNuiAudioRMSChanged(rms: Float)
    fun onNuiVprEventCallback(event: Constants.NuiVprEvent?)
}

interface INativeStreamInputTtsCallback {
    enum class StreamInputTtsEvent {
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED, STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS,
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE, STREAM_INPUT_TTS_EVENT_TASK_FAILED
    }

    fun onStreamInputTtsEventCallback(
        event: StreamInputTtsEvent, taskId: String, sessionId: String, retCode: Int,
        errorMsg: String, timestamp: String, allResponse: String
    )

    fun onStreamInputTtsDataCallback(data: ByteArray)
    fun onStreamInputTtsLogTrackCallback(level: Constants.LogLevel, log: String)
}
