/*
 * Connects a speech recognizer to the QA helper on the same fragment. Recognizer callbacks and
 * this helper's own calls log an event and forward an integer state code, with optional text, to
 * AISalesAssistantQaHelper.updateUiState. recognizeFile either starts recognition of a recorded
 * file or, when AiSalesAssistantManager.isDebugEnabled, replays a fixed text one character at a
 * time from a coroutine. cancelRecognition stops both paths.
 */
package com.ch999.sales.ai.qa.view.helper

import androidx.lifecycle.lifecycleScope
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.qa.view.helper.paraformer.AliParaformerTextRecognizer
import app.assistant.AssistantView
import app.binding9.ToolbarPageBinding
import app.sales.assistant.AiSalesAssistantManager
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AI销售助手语音识别助手
 */
class AISalesAssistantRecognitionHelper(
    fragment: FragmentHelperFragment<ToolbarPageBinding>
) : FragmentHelper<ToolbarPageBinding>(fragment),
    AssistantView {


    /**
     * The recognizer gets this helper as its AssistantView, so its results come back through
     * showError, onClear and appendText.
     */
    private val recognizer = AliParaformerTextRecognizer(fragment, this)

    /**
     * The lookup runs once, on first access, and the result is cached. If no
     * AISalesAssistantQaHelper is in the helper list at that moment, qaHelper stays null and every
     * later state update is silently dropped.
     */
    private val qaHelperLazy = lazy {
        fragment.helperList.filterIsInstance<AISalesAssistantQaHelper>().firstOrNull()
    }

    override fun showError(error: String?) {
        AiSalesAssistantManager.onEvent("识别失败：$error")
        sendToQaHelper(13, error)
    }

    override fun onClear() {
        AiSalesAssistantManager.onEvent("识别开始")
        // This sends code 12 with null text, the same code that appendText sends with text.
        sendToQaHelper(12, null)
    }

    val recognitionUsage get() = recognizer.usage

    val qaHelper by qaHelperLazy

    /**
     * 发送状态到ai问答页
     */
    fun sendToQaHelper(type: Int, text: CharSequence? = null) {
        qaHelper?.updateUiState(type, text)
    }

    /**
     * 重置识别状态
     */
    fun startListening() {
        recognizer.reset()
    }

    /**
     * 开始处理录音文件
     */
    fun recognizeFile(file: File) {
        sendToQaHelper(11)
        if (!AiSalesAssistantManager.isDebugEnabled) {
            recognizer.startRecognition(file)
        } else {
            // 调试时模拟逐字返回的识别结果
            recognitionJob?.cancel()
            // The coroutine runs in the lifecycle owner's scope, so it also stops when that
            // lifecycle ends. The cancel just before it keeps only one simulated stream writing at
            // a time.
            recognitionJob = lifecycleOwner.lifecycleScope.launch {
                delay(500)
                onClear()
                val fullText =
                    "唧唧复唧唧，木兰当户织。\n不闻机杼声，惟闻女叹息。\n问女何所思？问女何所忆？\n女亦无所思，女亦无所忆。\n昨夜见军帖，可汗大点兵。\n军书十二卷，卷卷有爷名。\n阿爷无大儿，木兰无长兄。\n愿为市鞍马，从此替爷征。"
                var index = 0
                // The bound is one past the length, so the loop emits length + 1 prefixes. For a
                // 3-character text it sends the empty prefix, then 1, 2 and 3 characters, 50 ms
                // apart.
                val lastIndex = fullText.length + 1
                while (index < lastIndex) {
                    delay(50)
                    appendText(fullText.subSequence(0, index++))
                }
            }
        }
    }

    private var recognitionJob: Job? = null

    fun cancelRecognition() {
        // Code 14 is sent before anything is cancelled, so the page is notified even when nothing
        // was running.
        sendToQaHelper(14)
        recognitionJob?.cancel()
        recognizer.cancelDialog()
    }


    override fun appendText(text: CharSequence) {
        sendToQaHelper(12, text)
    }
}
