/*
 * Runs one speech-recognition session at a time. startRecognition stores an optional output file
 * and launches startInThread on the IO dispatcher; that method initializes NativeNui once per
 * instance, applies recognition params and starts a dialog. The SDK then pulls PCM through
 * onNuiNeedAudioData from the lazily built AudioRecord and switches recording through audio-state
 * callbacks. Its events go to handleResult, which builds up the transcript. Clears, text and
 * errors reach the wrapped callback on the main thread, and onDestroy tears down the dialog, the
 * SDK and the recorder.
 */
package com.ch999.sales.ai.qa.view.helper.paraformer

import android.media.AudioRecord
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.assistant.AssistantView
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResult
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResultUsageData
import dashscope.DashScopeConfig
import executor2.AppExecutors
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sales.assistant.AiSalesAssistantManager
import app.util.GsonHelper

/**
 * Streams microphone audio into NativeNui and forwards each result through AppExecutors.postToMain. It
 * both implements AssistantView and wraps an optional one, so the recognizer can stand in wherever
 * an AssistantView is expected.
 */
class AliParaformerTextRecognizer(lifecycleOwner: LifecycleOwner,private var callback: AssistantView?
): BaseLifecycleHelper(lifecycleOwner),AssistantView{

    init {
        onFinish()
    }

    /**
     * Created on first access; onDestroy touching it creates the SDK object even if recognition
     * never started.
     */
    private val nui by lazy {
        NativeNui().apply {
            log("create recognizer nui, sdk version = ${GetVersion()}")
        }
    }

    /**
     * Invoking AudioRecordFactory builds one recorder that lives for this instance's whole
     * lifetime.
     */
    private val audioRecord by lazy { AudioRecordFactory() }
    /**
     * Set only after initialize returns 0, so a failed initialize is attempted again on the next
     * startRecognition.
     */
    private var initialized = false
    /**
     * When non-null, each chunk handed to the SDK is also appended raw to this file.
     */
    private var outputFile:File? = null

    override fun showError(err:String?) {
        log("onRecognitionFailed $err")
        callback?.let { cb->
            AppExecutors.postToMain {
                cb.showError(err)
            }
        }
    }

    /**
     * Holds finished sentences joined by newlines; resultText is a scratch buffer holding those
     * sentences plus the current partial one.
     */
    private val sentenceText = StringBuilder()
    private val resultText = StringBuilder()

    var usage:AliAsrResultUsageData? = null

    /**
     * Runs on EVENT_TRANSCRIBER_STARTED, so each dialog begins with empty text and no usage.
     */
    override fun onClear() {
        log("onRecognitionStart")
        usage = null
        resultText.clear()
        sentenceText.clear()
        callback?.let { cb->
            AppExecutors.postToMain {
                cb.onClear()
            }
        }
    }

    override fun appendText(text: CharSequence) {
        callback?.let { cb->
            AppExecutors.postToMain {
                cb.appendText(text)
            }
        }
    }

    /**
     * Each teardown step has its own guard, so a failure in one step does not skip the later ones.
     * The dialog is cancelled before the SDK and the recorder are released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        try {
            nui.cancelDialog()
        }catch (_:Throwable){

        }
        try {
            nui.release()
        }catch (_:Throwable){

        }
        try {
            audioRecord.stop()
        }catch (_:Throwable){

        }
        try {
            audioRecord.release()
        }catch (_:Throwable){

        }
        super.onDestroy(owner)
    }

    private val nuiCallback = object :INativeNuiCallback{
        override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
            when(state){
                Constants.AudioState.STATE_OPEN->{
                    log("录音开始")
                    audioRecord.startRecording()
                }
                Constants.AudioState.STATE_CLOSE->{
                    log("录音关闭")
                    // After release the recorder's state is no longer STATE_INITIALIZED, so later
                    // audio requests return -1.
                    audioRecord.release()
                }
                Constants.AudioState.STATE_PAUSE->{
                    log("录音暂停")
                    audioRecord.stop()
                }
                else->{

                }
            }
        }

        // The SDK pulls audio by asking for up to len bytes. This returns the byte count read, or
        // -1 when there is no buffer or the recorder is not initialized.
        override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
            if(buffer == null){
                return -1
            }
            if(audioRecord.state != AudioRecord.STATE_INITIALIZED){
                return -1
            }
            val dataCount = audioRecord.read(buffer, 0, len)
            val file = outputFile
            if(file != null && dataCount > 0){
                // Only the filled prefix is written: with len 2560 and a read of 1280, 1280 bytes
                // are appended.
                file.appendBytes(buffer.copyOf(dataCount))
            }
            return dataCount
        }

        override fun onNuiEventCallback(
            event: Constants.NuiEvent?,
            resultCode: Int,
            extraCode: Int,
            kwsResult: KwsResult?,
            asrResult: AsrResult?
        ) {
            log("{$event: {asrResult: ${asrResult?.asrResult}, allResponse: ${asrResult?.allResponse}} }, ")
            when(event){
                Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED ->onClear()
                Constants.NuiEvent.EVENT_ASR_ERROR,Constants.NuiEvent.EVENT_MIC_ERROR ->{
                    showError(GsonHelper.buildClosePageMessage(resultCode, "语音识别失败，"))
                }
                Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT,Constants.NuiEvent.EVENT_SENTENCE_END->{
                    handleResult(event, asrResult)
                }
                else ->{

                }
            }
        }

        override fun onNuiAudioRMSChanged(rms: Float) {

        }

        override fun onNuiVprEventCallback(event: Constants.NuiVprEvent?) {

        }

    }

    /**
     * Each emit carries the full transcript so far, not a delta. Example: sentence end "A" emits
     * "A"; partial "B" emits "A\nB"; sentence end "BC" emits "A\nBC".
     */
    private fun handleResult(event:Constants.NuiEvent?,asrResult: AsrResult?){
        val allResponse = asrResult?.allResponse
        if (allResponse == null || allResponse.isEmpty()) {
            return
        }
        // A response that fails to parse is dropped silently.
        val parseResult = runCatching {
            GsonHelper.getGson().fromJson(allResponse, AliAsrResult::class.java)
        }.getOrElse { return }
        val parsedText = parseResult.payload?.output?.sentence?.text
        if (parsedText.isNullOrEmpty()) {
            return
        }

        when (event) {
            Constants.NuiEvent.EVENT_SENTENCE_END -> {
                // The last known usage is kept when a sentence carries none
                parseResult.payload?.usage?.let {
                    usage = it
                    log("解析到 usage $usage")
                }
                if (sentenceText.isNotEmpty()) {
                    sentenceText.append('\n')
                }
                sentenceText.append(parsedText)
                appendText(sentenceText.toString())
            }
            else -> {
                // Rebuilt on every partial result, so a newer partial replaces the older one
                // rather than stacking on it.
                resultText.clear()
                resultText.append(sentenceText)
                if (resultText.isNotEmpty()) {
                    resultText.append('\n')
                }
                resultText.append(parsedText)
                appendText(resultText.toString())
            }
        }
    }

    fun log(message: Any?) {
        AiSalesAssistantManager.onEvent(message)
    }

    fun reset(){
    }

    private suspend fun startInThread(){
        // Initialization and dialog start block, so they run off the main thread.
        withContext(Dispatchers.IO){
            if(!initialized){
                val resultCode = nui.initialize(
                    nuiCallback,
                    DashScopeConfig.buildConnectParams(),
                    Constants.LogLevel.LOG_LEVEL_DEBUG,
                    false
                )
                if (resultCode != 0) {
                    log("识别初始化失败")
                    showError(GsonHelper.buildClosePageMessage(resultCode, "语音识别初始化失败，"))
                    return@withContext
                }
                initialized = true
                log("识别初始化成功")
            }

            val dashScopeConfig = DashScopeConfig
            // Params are applied before every startDialog, not only at initialization.
            nui.setParams(dashScopeConfig.buildRecognitionConfig())

            val resultCode = nui.startDialog(Constants.VadMode.TYPE_P2T, dashScopeConfig.buildAuthParams())
            if (resultCode == 0){
                log("startDialog 成功")
            }else{
                showError(GsonHelper.buildClosePageMessage(resultCode, "启动语音识别失败，"))
            }
        }
    }

    /**
     * Passing null turns off saving audio. The coroutine belongs to lifecycleScope, so it is
     * cancelled when the owner is destroyed.
     */
    fun startRecognition(file:File?){
        outputFile = file
        lifecycleOwner.lifecycleScope.launch {
            startInThread()
        }
    }

    fun cancelDialog(){
        nui.cancelDialog()
    }

}
