package com.ch999.sales.ai.qa.view.helper

import android.content.Intent
import app.sales.assistant.AiSalesAssistantManager
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantBalanceCheckResult
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionData
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantSubmitResultData
import app.binding9.ToolbarPageBinding
import com.ch999.sales.ai.qa.result.AISalesAssistantQaResultHelper
import java.io.File
import kotlin.math.round

class AISalesAssistantQaHelper {

    private suspend fun checkBalanceBeforeSdk(
        showLoading: Boolean,
        helper: AISalesAssistantQaHelper,
        requestSeq: Long,
        type: RequestType,
        onAllowed: () -> Unit
    ) {
        AiSalesAssistantManager.apply {
            // Loading is hidden before the staleness check, so a dropped result never leaves it
            // showing.
            if (showLoading) helper.showLoading()
            val result = helper.repository.checkBalance()
            if (showLoading) helper.hideLoading()
            // A newer requestSeq or an existing block makes this result stale, and onAllowed is
            // not called.
            if (requestSeq != helper.requestSeq || helper.isBalanceBlocked) {
                onEvent("$type SDK 前余额校验结果已过期，忽略回调")
                return
            }
            when (result) {
                AISalesAssistantBalanceCheckResult.Available -> {
                    onEvent("$type SDK 前余额校验通过")
                    helper.isBalanceBlocked = false
                    onAllowed()
                }

                is AISalesAssistantBalanceCheckResult.Insufficient -> {
                    onEvent("$type SDK 前余额不足，阻断当前页面")
                    helper.onInsufficientBalance(result.message)
                }

                is AISalesAssistantBalanceCheckResult.Unavailable -> {
                    onEvent("$type SDK 前余额校验失败，可重试：${result.error}")
                    // Unlike Insufficient, this does not call onInsufficientBalance, so a later
                    // check can still pass.
                    helper.showInsufficientMessage(result.error.localizedMessage)
                }
            }
        }
    }

    private suspend fun deleteFiles(
        inputFile: File,
        outputFile: File
    ) = AiSalesAssistantManager.run {
        onEvent("删除 $inputFile")
        // The result of delete is ignored; the second file is attempted even if the first fails.
        inputFile.delete()
        onEvent("删除 $outputFile")
        outputFile.delete()
    }

    class RemainingSecondsUpdater(
        private val _data: AISalesAssistantQaQuestionData,
        private val _helper: AISalesAssistantQaHelper
    ) : Function1<Long, Unit> {

        override operator fun invoke(remainingMillis: Long) {
            this.updateRemainingSeconds(remainingMillis)
        }

        fun updateRemainingSeconds(remainingMillis: Long) {
            _data.run {
                // Rounds to the nearest second with ties to even: 1499 ms gives 1, 1500 ms gives
                // 2, 2500 ms gives 2.
                displayRemainingSeconds = round(remainingMillis.div(1000.0)).toLong()
                _helper.startAnswering(_data)
            }
        }
    }

    class ArgumentIdProvider(
        private val _fragment: FragmentHelperFragment<ToolbarPageBinding>
    ) : Function0<String?> {
        override operator fun invoke(): String? {
            // Null when the fragment has no arguments or no "id" entry.
            return _fragment.arguments?.getString("id")
        }
    }

    object DeleteCacheAction : Function0<Unit> {

        override fun invoke() {
            AiSalesAssistantManager.run {
                getRecordDir(false).run {
                    onEvent("删除 $this")
                    // Removes the directory together with its contents; failures are not reported.
                    deleteRecursively()
                }
            }
        }
    }

    class ResultIntentInitializer(
        private val _data: CommonAISalesAssistantSubmitResultData,
        private val _helper: AISalesAssistantQaHelper
    ) : Function1<Intent, Unit> {

        override operator fun invoke(intent: Intent) {
            this.populateIntent(intent)
        }

        private fun populateIntent(intent: Intent) {
            _data.apply {
                // Overwrites pageTitle on the passed data object before writing, so the result
                // page shows the current centre title.
                pageTitle = _helper.centerTitle
                AISalesAssistantQaResultHelper.writeToIntent(intent, _data)
            }
        }
    }
}
