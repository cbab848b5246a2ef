/*
 * Routes text-to-speech through a speaker whose callbacks onReset, onUpdate and onStop2 each log
 * an event and forward codes 2, 3 and 4 to the fragment's AISalesAssistantQaHelper. speakText
 * sends code 1 first. When AiSalesAssistantManager.isDebugEnabled, no audio is played; instead a
 * coroutine reports a start and, one second later, a failure.
 */
package com.ch999.sales.ai.qa.view.helper

import androidx.lifecycle.lifecycleScope
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.qa.view.helper.cosyvoice.AliCosyVoiceTextSpeaker
import app.assistant.AssistantActions
import app.binding9.ToolbarPageBinding
import app.sales.assistant.AiSalesAssistantManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AISalesAssistantSpeechHelper(
    fragment: FragmentHelperFragment<ToolbarPageBinding>
) : FragmentHelper<ToolbarPageBinding>(fragment),
    AssistantActions {

    private val speaker = AliCosyVoiceTextSpeaker(fragment, this)

    /**
     * The lookup is cached after first access, and a null result drops every update.
     */
    private val qaHelperLazy = lazy {
        fragment.helperList.filterIsInstance<AISalesAssistantQaHelper>().firstOrNull()
    }

    /**
     * The debug path never calls this, so code 4 is not sent there.
     */
    override fun onStop2() {
        AiSalesAssistantManager.onEvent("朗读结束")
        sendToQaHelper(4)
    }

    override fun onUpdate(error: String) {
        AiSalesAssistantManager.onEvent("朗读失败 $error")
        sendToQaHelper(3, error)
    }

    override fun onReset() {
        AiSalesAssistantManager.onEvent("朗读开始")
        sendToQaHelper(2)
    }

    val speakUsage get() = speaker.usage

    val qaHelper by qaHelperLazy


    private var speakJob: Job? = null


    // 发送状态到ai问答页
    fun sendToQaHelper(type: Int, text: CharSequence? = null) {
        qaHelper?.updateUiState(type, text)
    }


    fun speakText(text: String?) {
        sendToQaHelper(1)
        if (!AiSalesAssistantManager.isDebugEnabled) {
            speaker.startSpeak(text)
        } else {
            // 调试时模拟朗读开始后失败
            speakJob?.cancel()
            // Cancelling the previous job first means a repeated call restarts the one-second
            // timer instead of reporting two failures.
            speakJob = lifecycleOwner.lifecycleScope.launch {
                onReset()
                delay(1000)
                onUpdate("测试朗读失败")
            }
        }
    }

    /**
     * In the debug path this only cancels the coroutine and sends no code. Stopping within the
     * first second prevents the simulated failure (code 3).
     */
    fun stopSpeaking() {
        if (!AiSalesAssistantManager.isDebugEnabled) {
            speaker.stopSpeak()
        } else {
            speakJob?.cancel()
        }
    }
}
