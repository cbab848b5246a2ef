/*
 * Speaks text through the NUI engine's stream-input TTS mode and plays the returned PCM audio
 * through a lazily built player, forwarding progress and errors to an optional AssistantActions
 * callback on the main thread. startSpeak uses the volatile isPlaying flag to reject overlapping
 * requests, then runs asyncPlayTts on the lifecycle scope with the SDK call on the IO dispatcher.
 * The engine callback starts the player when synthesis starts, writes each audio chunk to it,
 * finishes it on completion or failure, and records token usage from sentence events. stopSpeak
 * and onDestroy stop the player and cancel a running task, and onDestroy also releases both.
 */
package com.ch999.sales.ai.qa.view.helper.cosyvoice

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.assistant.AssistantActions
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeStreamInputTtsCallback
import com.alibaba.idst.nui.INativeStreamInputTtsCallback.StreamInputTtsEvent
import com.alibaba.idst.nui.NativeNui
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResult
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResultUsageData
import executor2.AppExecutors
import app.util.GsonHelper
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sales.assistant.AiSalesAssistantManager
import app.speech.AudioSink
import app.speech.PcmPlayer
import app.speech.SpeechCallback
import app.speech.SpeechConfig

class AliCosyVoiceTextSpeaker(
    lifecycleOwner: LifecycleOwner,
    private var callback: AssistantActions?
) : BaseLifecycleHelper(lifecycleOwner), AssistantActions {

    /**
     * Built on first access, like the player; onDestroy reads both, so it creates them there if no
     * speech was ever started.
     */
    private val nuiLazy = lazy {
        val result = NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS)
        log("create speaker nui, sdk version = ${result.GetVersion()}")
        result
    }
    private val playerLazy = lazy {
        PcmPlayer(object : SpeechCallback {
            override fun onText(text: String) {
            }

            // Playback starting is reported as onReset, and playback completing as onStop2.
            override fun onStart() {
                onReset()
            }

            override fun onComplete() {
                onStop2()
            }
        }).also {
            // synthesized audio is delivered at 24 kHz
            it.setSampleRate(24000)
        }
    }

    // true while a stream-input TTS task is running on the NUI engine
    @Volatile
    private var isPlaying = false
    /**
     * Usage from the most recent sentence-synthesis event that parsed; cleared when a new
     * synthesis starts, so it describes only the current task.
     */
    var usage: AliAsrResultUsageData? = null

    private val nui get() = nuiLazy.value
    private val player: AudioSink get() = playerLazy.value

    fun log(o: Any) {
        AiSalesAssistantManager.onEvent(o)
    }

    init {
        onFinish()
    }

    /**
     * Every callback is re-posted through AppExecutors.postToMain. With no callback set, events are
     * dropped.
     */
    override fun onReset() {
        callback?.let {
            AppExecutors.postToMain {
                it.onReset()
            }
        }
    }

    override fun onUpdate(error: String) {
        callback?.let {
            AppExecutors.postToMain {
                it.onUpdate(error)
            }
        }
    }

    override fun onStop2() {
        callback?.let {
            AppExecutors.postToMain {
                it.onStop2()
            }
        }
    }

    /**
     * The player is stopped and released before the engine. The task is cancelled only while
     * isPlaying is set, and the engine is released in every case.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        player.stop()
        player.release()
        if (isPlaying) {
            isPlaying = false
            nui.cancelStreamInputTts()
        }
        nui.release()
        super.onDestroy(owner)
    }

    /**
     * Runs the SDK call on the IO dispatcher and returns its return code. The callback below
     * drives playback for the task it starts.
     */
    private suspend fun asyncPlayTts(text: String) = withContext(Dispatchers.IO) {
        val result = nui.asyncPlayStreamInputTts(
            object : INativeStreamInputTtsCallback {

                // Shared by the complete and failed events. Clearing isPlaying here is what lets
                // the next startSpeak be accepted.
                fun onSynthesisDone() {
                    isPlaying = false
                    player.finish()
                }

                override fun onStreamInputTtsDataCallback(data: ByteArray) {
                    // Empty chunks are not passed to the player.
                    if (data.isNotEmpty()) {
                        player.write(data)
                    }
                }

                override fun onStreamInputTtsLogTrackCallback(
                    level: Constants.LogLevel,
                    log: String
                ) {
                }

                override fun onStreamInputTtsEventCallback(
                    event: StreamInputTtsEvent,
                    taskId: String,
                    sessionId: String,
                    i: Int,
                    errorMsg: String,
                    timestamp: String,
                    allResponse: String
                ) {
                    when (event) {
                        StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED -> {
                            log(
                                "合成开始，开始播放"
                            )
                            // Cleared so that usage left over from an earlier task is not reported
                            // for this one.
                            usage = null
                            player.start()
                        }

                        StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE -> {
                            onSynthesisDone()
                        }

                        StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_TASK_FAILED -> {
                            onSynthesisDone()
                            // The error code is read from the response header. For errorMsg
                            // "timeout" with error_code "E1", onUpdate receives "timeout(E1)". If
                            // the header or the code is missing, or the code is empty, onUpdate
                            // receives the bare errorMsg.
                            val header = JsonUtils.parseObject(allResponse)?.getJSONObject("header")
                            val errorCode = header?.getString("error_code") ?: ""
                            log(
                                "合成失败，ret_code=$i, error_msg=$errorMsg, error_code=$errorCode"
                            )
                            onUpdate(
                                if (errorCode.isNotEmpty()) {
                                    "$errorMsg($errorCode)"
                                } else {
                                    errorMsg
                                }
                            )
                        }

                        StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_SYNTHESIS -> {
                            parseUsage(allResponse)
                        }

                        else -> {
                        }
                    }
                }
            },
            SpeechConfig.buildConfig(),
            SpeechConfig.buildParams(true),
            text,
            "",
            Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_VERBOSE),
            false
        )
        // A non-zero result means no task started, so isPlaying is cleared and the failure goes
        // to the callback.
        if (result != 0) {
            log("play tts failed $result")
            isPlaying = false
            onUpdate(
                GsonHelper.buildClosePageMessage(
                    result,
                    "语音合成失败，"
                )
            )
        }
        result
    }

    fun startSpeak(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // Checking and setting the flag under one lock means only one of two concurrent calls can
        // start a task. The other returns silently. Null or empty text returns earlier without
        // touching the flag.
        synchronized(this) {
            if (isPlaying) {
                return
            }
            isPlaying = true
        }
        // The coroutine belongs to the owner's lifecycle scope, so it is cancelled when the owner
        // is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            asyncPlayTts(text)
        }
    }

    /**
     * The player is stopped even when no task is running. The engine task is cancelled only while
     * isPlaying is set.
     */
    fun stopSpeak() {
        player.stop()
        if (isPlaying) {
            isPlaying = false
            nui.cancelStreamInputTts()
        }
    }

    /**
     * Any parse exception is swallowed. A null parse result or a missing payload or usage returns
     * before the assignment, so the previous usage value stays.
     */
    private fun parseUsage(allResponse: String?) {
        if (allResponse.isNullOrEmpty()) {
            return
        }
        try {
            val parsData = GsonHelper.getGson().fromJson(
                allResponse,
                AliAsrResult::class.java
            ) ?: return
            usage = parsData.payload?.usage ?: return
            log("解析到 usage = $usage")

        } catch (e: Throwable) {
        }

    }
}
