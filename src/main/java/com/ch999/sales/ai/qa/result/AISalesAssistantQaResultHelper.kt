/*
 * Shows a submission result page. The page title, heading and message are read from the fragment
 * arguments under three string keys. The companion also offers the matching writer, so a caller
 * can put the same keys on an Intent.
 */
package com.ch999.sales.ai.qa.result

import android.content.Intent
import android.os.Bundle
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionSubmitResultData
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantSubmitResultData
import app.binding9.HeaderBarBinding

class AISalesAssistantQaResultHelper(
    fragment: FragmentHelperFragment<HeaderBarBinding>
) : FragmentHelper<HeaderBarBinding>(fragment) {

    /**
     * Lazy, so the arguments are parsed only once, on first access from onBindingReady.
     */
    private val resultData = lazy { fromBundle(fragment.arguments) }

    val _resultData get() = resultData.value

    override fun onBindingReady(binding: HeaderBarBinding) {
        binding.toolBar.setCenterTitle(_resultData.pageTitle)
        binding.actionText.text = _resultData.title
        binding.titleText.text = _resultData.message
    }

    companion object {

        /**
         * A null bundle or an absent key gives an empty string, so the text views receive ""
         * rather than null.
         */
        internal fun fromBundle(bundle: Bundle?): CommonAISalesAssistantSubmitResultData {
            return AISalesAssistantQaQuestionSubmitResultData(
                bundle?.getString("pageTitle") ?: "",
                bundle?.getString("title") ?: "",
                bundle?.getString("message") ?: ""
            )
        }

        /**
         * Writes the same three keys that fromBundle reads; a null intent makes this a no-op.
         */
        fun writeToIntent(
            intent: Intent?,
            resultData: CommonAISalesAssistantSubmitResultData
        ) {
            if (intent == null) return
            intent.putExtra("pageTitle", resultData.pageTitle)
            intent.putExtra("title", resultData.title)
            intent.putExtra("message", resultData.message)
        }
    }
}
