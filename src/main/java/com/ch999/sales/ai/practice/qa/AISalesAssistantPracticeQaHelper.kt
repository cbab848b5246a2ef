/*
 * Runs a timed sales-practice Q&A session on top of the shared Q&A helper, with AI chat and
 * optional video recording. Loaded detail is read as a practice result: earlier questions are
 * merged in, and its recordVideo flag chooses between a camera-and-microphone or microphone-only
 * service and permission request. Each new question comes either from a start-time fetch or from
 * the answer-submit response. Showing the answer list starts a countdown, and ending the session
 * by timer, confirm dialog or after a submit all goes through onPracticeFinished. The finished,
 * reportedFinish and recordingStarted flags keep its stop, upload and report steps from running
 * twice.
 */
package com.ch999.sales.ai.practice.qa

import android.app.Dialog
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.assistant.CountdownHelper
import app.binding9.ToolbarPageBinding
import app.dialog8.DialogFactory
import app.foregroundservice.ClassBoundServiceHelper
import app.foregroundservice.ForegroundServiceHelperApi
import app.res3.ToastHelper
import app.sales.assistant.AiSalesAssistantManager
import app.util3.loadWithLoadingState
import app.widget.floating.PracticeUploadRequest
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailResultData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeSubmitResultData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaSubmitParam
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantDetailData
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantSubmitResultData
import com.ch999.sales.ai.common.service.CameraAndMicrophoneForegroundService
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.sales.ai.common.service.DataSyncForegroundService
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import com.ch999.sales.ai.qa.view.helper.AISalesAssistantQaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.round

internal class AISalesAssistantPracticeQaHelper(fragment: FragmentHelperFragment<ToolbarPageBinding>) : AISalesAssistantQaHelper(fragment) {
    override val isChatWithAi: Boolean = true
    /**
     * Chosen once, on first access. If the detail is not loaded yet, shouldRecordVideo is false
     * and the microphone-only service is kept for the life of this helper.
     */
    override val serviceHelper: ForegroundServiceHelperApi by lazy {
        if (shouldRecordVideo()) {
            ClassBoundServiceHelper(CameraAndMicrophoneForegroundService::class.java)
        } else {
            ClassBoundServiceHelper(MicrophoneForegroundService::class.java)
        }
    }
    /**
     * Set by startCountDown when at least 3600 seconds remain; it switches the title to an
     * hours:minutes:seconds format.
     */
    private var showHours = false
    private var finished = false
    /**
     * Limits stopAnswering(true) to one call. It is cleared again when a failed submit navigates
     * to the detail page.
     */
    private var reportedFinish = false
    private var recordingStarted = false
    /**
     * Kept so that a finish triggered by the timer can dismiss a confirm dialog that is still
     * open.
     */
    private var confirmDialog: Dialog? = null

    private var countDownTimer: CountdownHelper? = null


    /**
     * When navigate is false, the response must be a practice result with a titled question;
     * otherwise a toast is shown and UI state 23 is applied. If the session already ended while
     * this submit was running, the question is stored and onPracticeFinished runs again, now with
     * a chance to report the finish.
     */
    override fun onAnswerSubmitted(resultData: CommonAISalesAssistantSubmitResultData, navigate: Boolean) {
        if (navigate) {
            navigateToResult(resultData)
            return
        }
        val practiceSubmitData = resultData as? AISalesAssistantPracticeSubmitResultData
        val question = practiceSubmitData?.question
        if (question == null) {
            ToastHelper.show("提交后返回问题为空")
            updateUiState(23)
            return
        }
        if (question.title.isNullOrEmpty()) {
            ToastHelper.show("提交后返回问题为空")
            updateUiState(23)
            return
        }
        if (finished) {
            getPracticeDetailResult()?.addQuestionAndUpdateAnswerIndex(question)
            onPracticeFinished()
        } else {
            getPracticeDetailResult()?.addQuestion(question)
            AiSalesAssistantManager.onEvent("提交后取题成功，沿用服务端余额校验")
            // The question came from the server, so the flag is cleared here;
            // onStartBalanceChecked sets it only for a question that was already held locally.
            balanceChecked = false
            super.onAnswerSubmitted(resultData, false)
        }
    }

    private fun getPracticeDetailResult(): AISalesAssistantPracticeDetailResultData? {
        return detailData as? AISalesAssistantPracticeDetailResultData
    }

    override suspend fun submitAnswerSuspend(param: AISalesAssistantQaSubmitParam): Result<CommonAISalesAssistantSubmitResultData> {
        // A successful but null response is turned into a failure.
        return repository.submitPracticeAnswer(param).mapCatching { it ?: throw IllegalStateException("提交结果为空") }
    }

    /**
     * Earlier questions are merged into the result before it is returned. A null result, or data
     * of another type, becomes a failure through mapCatching.
     */
    override suspend fun loadDetail(): Result<CommonAISalesAssistantDetailData> {
        return repository.getPracticeDetail(questionId).mapCatching { data ->
            val practiceDetailData = data as AISalesAssistantPracticeDetailData
            val resultData = practiceDetailData.result
            if (resultData != null) {
                practiceDetailData.previousQuestionList?.forEach {
                    resultData.addQuestionAndUpdateAnswerIndex(it)
                }
            }
            resultData ?: throw IllegalArgumentException("接口返回 result 为 null")
        }
    }

    override fun checkPermissionsAndStart() {
        // Falls back to the current activity; with neither available, nothing is requested.
        val activity = this.activity ?: JiujiContextProvider.getCurrentActivity() ?: return
        if (shouldRecordVideo()) {
            AiSalesAssistantManager.requestPermissions(activity) {
                onPermissionsGranted()
            }
        } else {
            AiSalesAssistantManager.requestRecordPermission(activity) {
                onPermissionsGranted()
            }
        }
    }

    override fun onForegroundServiceStarted(service: CommonForegroundService) {
        if (shouldRecordVideo()) {
            getVideoRecorder()?.registerStartListener()
        }
        super.onForegroundServiceStarted(service)
    }

    private fun shouldRecordVideo(): Boolean {
        return getPracticeDetailResult()?.recordVideo == true
    }

    private fun getVideoRecorder(): AISalesAssistantPracticeQaVideoRecorder? {
        // Returns the first helper in the fragment's list that is the practice video recorder, or
        // null if there is none.
        return fragment.helperList.firstNotNullOfOrNull { it as? AISalesAssistantPracticeQaVideoRecorder }
    }

    /**
     * Returns null when currentAnswerIndex is out of range, for example -1. Otherwise it prefers
     * the question's own non-empty record id, then the practice-level id, then an empty string.
     */
    private fun getCurrentPracticeRecordId(): String? {
        val practiceData = getPracticeDetailResult() ?: return null
        val currentQuestion = practiceData.questionList
            .getOrNull(practiceData.currentAnswerIndex) ?: return null
        return currentQuestion.practiceRecordId?.takeIf { it.isNotEmpty() } ?: practiceData.practiceRecordId.orEmpty()
    }

    /**
     * practiceId is added only for a non-empty questionId. The report runs on IO without waiting,
     * and runCatching discards any failure.
     */
    private fun reportPracticeCountDownStart() {
        val params = linkedMapOf<String, Any>().apply {
            questionId
                ?.takeIf { it.isNotEmpty() }
                ?.let { put("practiceId", it) }
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            kotlin.runCatching { repository.reportPracticeCountDownStart(params) }
        }
    }

    /**
     * The timer is stopped first so it cannot call this again. The finish is reported only when no
     * submit is in flight; otherwise onAnswerSubmitted or onSubmitFailed calls this again later.
     */
    private fun onPracticeFinished() {
        confirmDialog?.dismiss()
        confirmDialog = null
        finished = true
        stopCountDown()
        stopRecordingAndUpload()
        if (!isSubmitting() && !reportedFinish) {
            reportedFinish = true
            stopAnswering(true)
        }
    }

    /**
     * Requires remainingSeconds > 0. For example, 3725 s gives 3 725 000 ms and showHours true.
     * Any earlier timer is cancelled before the new one starts, so only one ticks, every 500 ms.
     */
    private fun startCountDown() {
        val practiceData = getPracticeDetailResult() ?: return
        val remainingSeconds = practiceData.remainingSeconds?.takeIf { it > 0 } ?: return
        val remainingTime = remainingSeconds * 1000L
        showHours = remainingSeconds >= 3600L
        binding?.titleText?.visibility = View.VISIBLE
        updatePracticeCountDown(remainingTime)
        stopCountDown()
        countDownTimer = CountdownHelper(
            remainingTime,
            500L,
            onTick = this::updatePracticeCountDown,
            onFinish = {
                updatePracticeCountDown(0L)
                onPracticeFinished()
            }
        ).also { it.start() }
        reportPracticeCountDownStart()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun updatePracticeCountDown(millisUntilFinished: Long) {
        // Rounds to the nearest second, so 1499 ms shows 1 and 1600 ms shows 2. For 3 725 000 ms
        // this gives 3725 s, 62 minutes and 5 seconds, shown with hours as 01:02:05.
        val remainingSeconds = round(millisUntilFinished / 1000.0).toLong()
        val minutes = remainingSeconds / 60L
        val seconds = remainingSeconds % 60L
        binding?.titleText?.text = if (showHours) {
            val hours = minutes / 60L
            "本次演练倒计时：%02d:%02d:%02d".format(hours, minutes % 60L, seconds)
        } else {
            "本次演练倒计时：%02d:%02d".format(minutes, seconds)
        }
    }

    /**
     * Without an activity no dialog is shown. Confirming ends the session through the same path as
     * the timer.
     */
    override fun onPracticeSubmitClick() {
        val hostActivity = activity ?: return
        confirmDialog = DialogFactory.showDialogWithTwoButtons(
            hostActivity,
            "确定结束本次演练吗？",
            okCallback = { onPracticeFinished() }
        )
    }

    /**
     * The first local question with no answer becomes current, and -1 means there is none. In that
     * case a question is fetched behind a loading dialog. A fetch failure goes to onSubmitError,
     * and an untitled question shows a toast and stops without starting.
     */
    override fun onStartBalanceChecked() {
        val practiceDetailResult = getPracticeDetailResult() ?: return
        practiceDetailResult.currentAnswerIndex = practiceDetailResult.questionList.indexOfFirst {
            it.answer.isNullOrEmpty()
        }
        if (practiceDetailResult.currentAnswerIndex >= 0) {
            AiSalesAssistantManager.onEvent("销售演练存在本地未回答问题，标记 TTS 前余额校验")
            balanceChecked = true
            super.onStartBalanceChecked()
            return
        }
        AiSalesAssistantManager.onEvent("销售演练没有本地未回答问题，通过 chatWithAI 请求题目")
        lifecycleOwner.lifecycleScope.loadWithLoadingState({
            repository.getPracticeQuestion(questionId).mapCatching { it ?: throw IllegalStateException("未获取到演练问题") }
        }, onFailure = { onSubmitError(it) }, dialog = this) { questionData ->
            if (questionData.question?.title.isNullOrEmpty()) {
                AiSalesAssistantManager.onEvent("chatWithAI 未返回有效演练题目")
                ToastHelper.show("未获取到演练问题，请重试")
                return@loadWithLoadingState
            }
            getPracticeDetailResult()?.addQuestionAndUpdateAnswerIndex(questionData.question)
            AiSalesAssistantManager.onEvent("chatWithAI 取题成功，沿用服务端余额校验")
            balanceChecked = false
            super.onStartBalanceChecked()
        }
    }

    /**
     * Cancels the timer so that its onFinish cannot fire after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopCountDown()
        super.onDestroy(owner)
    }

    /**
     * Runs only when video is recorded and the flag has not been set yet. The flag is set before
     * stopping so that repeated finishes do not stop twice. The finished file is queued for upload
     * in the data-sync foreground service, tagged with the current record id as read when the
     * callback runs.
     */
    private fun stopRecordingAndUpload() {
        if (!shouldRecordVideo() || recordingStarted) {
            return
        }
        recordingStarted = true
        getVideoRecorder()?.stopRecording { file ->
            AiSalesAssistantManager.onEvent("停止录制，当前文件大小 ${file.length()} ")
            ClassBoundServiceHelper(DataSyncForegroundService::class.java).addTask(
                AiSalesAssistantManager.createPresenter(
                    PracticeUploadRequest(
                        practiceRecordId = getCurrentPracticeRecordId(),
                        file = file,
                        onSuccess = {},
                    )
                )
            )
        }
    }

    /**
     * Each time the list is shown, the countdown restarts from remainingSeconds.
     */
    override fun showAnswerList() {
        super.showAnswerList()
        startCountDown()
    }

    /**
     * When the failed submit does not navigate and the session has ended, the finish path runs
     * again, now that submitting is over.
     */
    override fun onSubmitFailed(navigateToDetail: Boolean) {
        super.onSubmitFailed(navigateToDetail)
        if (navigateToDetail) {
            reportedFinish = false
        } else if (finished) {
            onPracticeFinished()
        }
    }

    /**
     * Clears the flag and re-registers the start listener, so the next finish will stop and upload
     * the new recording.
     */
    override fun retryAnswer() {
        super.retryAnswer()
        if (shouldRecordVideo()) {
            recordingStarted = false
            getVideoRecorder()?.registerStartListener()
        }
    }
}
