/*
 * Runs a spoken question-and-answer session, either over a fixed question list or, when
 * isChatWithAi is overridden to true, as a practice conversation. After the detail loads, the
 * start button leads through permissions, a balance check and a foreground service to the message
 * list, where each question is spoken and the answer recorded by sibling speech and recognition
 * helpers on the same fragment. Submitting transcodes and uploads the recording, posts the answer,
 * then advances currentAnswerIndex or opens the result page. The flags balanceBlocked and
 * balanceChecked and the counter requestSeq gate speech and recognition starts, and updateUiState
 * reconfigures the action buttons.
 */
package com.ch999.sales.ai.qa.view.helper

import ai.qa.ui.QaMessageAdapter
import ai.qa.ui.QaReceiveItem
import ai.qa.ui.QaSendItem
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.sales.assistant.AiSalesAssistantManager
import assistant.R
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.ch999.sales.ai.common.model.data.AISalesAssistantBalanceCheckResult
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaSubmitParam
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantDetailData
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantSubmitResultData
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import com.ch999.sales.ai.qa.result.AISalesAssistantQaResultFragment
import app.binding9.ToolbarPageBinding
import app.dialog8.DialogFactory
import executor2.AppExecutor
import app.foregroundservice.ClassBoundServiceHelper
import app.foregroundservice.ServiceTask
import app.foregroundservice.ForegroundServiceHelperApi
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.fragment.helper.FragmentHelper2
import app.loading.DialogController
import neterror.ApiException
import dashscope.DashScopeConfig
import app.util3.loadWithLoadingState
import widget.drawable.DrawableRotation
import widget.drawable.ShapeFactory
import app.speech.SpeechConfig
import app.res3.ToastHelper
import app.assistant.AudioTranscoder
import app.assistant.CountdownHelper
import app.util5.ColorUtils
import app.android.util.DensityUtils
import android.content.Intent
import com.ch999.sales.ai.qa.result.AISalesAssistantQaResultHelper
import kotlin.math.round

/**
 * Open so that subclasses can override isChatWithAi, serviceHelper, the load and submit calls, and
 * each step of the start chain. DialogController points the loading indicator at leftContainer.
 */
open class AISalesAssistantQaHelper(fragment: FragmentHelperFragment<ToolbarPageBinding>) :
    FragmentHelper<ToolbarPageBinding>(fragment), DialogController {
    companion object {}

    /**
     * Used only to label the log messages written by the balance checks.
     */
    enum class RequestType {
        TTS,
        ASR
    }

    val repository: AISalesAssistantRepository = AiSalesAssistantManager.repository
    /**
     * Read lazily from the fragment arguments; a missing id becomes an empty string, which is then
     * passed to getQuestionDetail.
     */
    val questionId: String by lazy { fragment.arguments?.getString("id").orEmpty() }
    private val messageAdapter = QaMessageAdapter()

    /**
     * Set by bindDetail. Its questionList and currentAnswerIndex are mutated in place as the
     * session advances, and most methods return early while it is null.
     */
    var detailData: CommonAISalesAssistantDetailData? = null
        private set
    /**
     * Once true, playQuestionTts, startRecognitionWithBalanceCheck and checkBalanceThen return
     * without acting, and updateButtonStates keeps every action button disabled. Only an Available
     * result in checkBalanceBeforeStart or checkBalanceBeforeSdk sets it back to false.
     */
    private var balanceBlocked = false
    open val isChatWithAi: Boolean = false

    /**
     * 演练模式下首次 SDK 调用由 chatWithAI 结算，只跳过一次 SDK 前余额校验
     */
    var balanceChecked = false

    // 余额校验请求序号，用于丢弃过期的校验结果
    private var requestSeq = 0L
    /**
     * Non-null while a countdown runs. startCountdownIfNeeded checks it to avoid a restart, and
     * cancelCountdown stops the timer and clears it.
     */
    private var countdownTimer: CountdownHelper? = null
    /**
     * Binds MicrophoneForegroundService. A task added to it receives the service instance, and
     * onDestroy stops the service.
     */
    open val serviceHelper: ForegroundServiceHelperApi =
        ClassBoundServiceHelper(MicrophoneForegroundService::class.java)
    /**
     * Holds the last value passed to updateUiState; isSubmitting reads it.
     */
    private var uiState = 0
    /**
     * Private and only ever set, to true, by state 12 of updateUiState. It decides whether
     * fourthText, the practice submit button, is enabled.
     */
    private var canSubmit = false

    override fun onBindingReady(binding: ToolbarPageBinding) {
        super.onBindingReady(binding)
        // The callback is registered with the fragment as lifecycle owner, so it goes away with
        // the fragment. System back therefore goes through confirmExit instead of leaving the page
        // directly.
        activity?.onBackPressedDispatcher?.addCallback(fragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
        // The view inflated here is the loading indicator that showLoading and dismissLoading show
        // and hide.
        AiSalesAssistantManager.inflateInto(binding.leftContainer)

        val toolbar = binding.toolBar
        toolbar.leftImageButton?.let { btn ->
            ImageViewCompat.setImageTintList(btn, ColorStateList.valueOf(Color.WHITE))
            btn.setOnClickListener {
                confirmExit()
            }
        }
        toolbar.centerTitle = getCenterTitle()

        val messageBinding = binding.headerInclude
        val rvMessage = messageBinding.recyclerView
        rvMessage.adapter = messageAdapter
        rvMessage.layoutManager = LinearLayoutManager(rvMessage.context)
        // With no item animator, the frequent notifyItemChanged calls from countdown ticks and
        // partial text redraw rows without change animations.
        rvMessage.itemAnimator = null
        val leftColor = Color.parseColor("#0035C3FF")
        val linearDrawable = ShapeFactory.createGradient(
            0f,
            null,
            leftColor,
            ColorUtils.getColor(messageBinding.root.context, R.color.ai_assistant_primary),
            0,
            null,
            GradientDrawable.Orientation.LEFT_RIGHT
        ).apply {
            // setCompoundDrawablesRelative draws each drawable with its own bounds, so the bounds
            // (10dp by 2dp) must be set before the drawable is attached.
            setBounds(0, 0, DensityUtils.dp(10), DensityUtils.dp(2))
        }
        // A flipped copy of the same gradient sits on the end side of the title, mirroring the
        // start side.
        val iconDrawable = DrawableRotation.applyFlip(linearDrawable, true)
        messageBinding.titleText.setCompoundDrawablesRelative(
            linearDrawable,
            null,
            iconDrawable,
            null
        )

        // Click wiring: fourthText submits a practice turn, secondText stops and submits the
        // answer, firstText retries, and thirdText reuses firstText's listener, so both buttons
        // retry.
        messageBinding.fourthText.setOnClickListener {
            onPracticeSubmitClick()
        }
        messageBinding.secondText.setOnClickListener {
            stopAnswering(false)
        }
        messageBinding.firstText.setOnClickListener {
            retryAnswer()
        }
        messageBinding.thirdText.setOnClickListener {
            messageBinding.firstText.callOnClick()
        }
        // State 0 matches no branch, so it only applies the default button layout. The detail then
        // loads with leftContainer as the loading indicator and is bound on success.
        updateUiState(0)
        lifecycleOwner.lifecycleScope.loadWithLoadingState(
            onLoad = { loadDetail() },
            dialog = this,
            onSuccess = { bindDetail(it) }
        )
    }

    /**
     * Besides filling the start panel, this writes the API key into both speech SDK configs.
     * onStartButtonClick refuses to start while either key is empty.
     */
    private fun bindDetail(data: CommonAISalesAssistantDetailData) {
        detailData = data
        binding?.footerInclude?.let { startLayout ->
            startLayout.root.isVisible = true
            SpeechConfig.apiKey = data.apiKey.orEmpty()
            DashScopeConfig.apiKey = data.apiKey.orEmpty()
            // A non-empty server label wins. Otherwise non-practice mode picks between two labels,
            // depending on whether any question already has an answer, and practice mode uses a
            // fixed label.
            startLayout.primaryText.text = data.startButtonText.takeUnless { it.isNullOrEmpty() }
                ?: if (!isChatWithAi) {
                    val hasAnswered = data.questionList.orEmpty().any { !it.answer.isNullOrEmpty() }
                    if (!hasAnswered) "开始答题" else "继续答题"
                } else "开始演练"
            startLayout.secondaryText.text = data.questionsTips
            startLayout.primaryText.setOnClickListener { onStartButtonClick() }
            // Reflects balanceBlocked only at bind time; later changes go through
            // updateButtonStates on the message panel instead.
            startLayout.primaryText.isEnabled = !balanceBlocked
        }
    }

    /**
     * Non-practice mode resumes at the first unanswered question. With answers on questions 0 and
     * 1 of three, currentAnswerIndex becomes 2; if every question is answered, the index becomes
     * -1 and nothing starts. Practice mode keeps the existing index.
     */
    fun onStartButtonClick() {
        if (SpeechConfig.apiKey.isEmpty() || DashScopeConfig.apiKey.isEmpty()) {
            ToastHelper.show("接口返回的 apiKey 为空，请关闭页面后重新进入")
            return
        }
        if (!isChatWithAi) {
            val detail = detailData ?: return
            val questions = detail.questionList.orEmpty()
            if (questions.isEmpty()) {
                ToastHelper.show("无法开始答题，问题列表为空，请关闭页面后重新进入")
                return
            }
            detail.currentAnswerIndex = questions.indexOfFirst { it.answer.isNullOrEmpty() }
            if (detail.currentAnswerIndex == -1) {
                ToastHelper.show("所有问题均已回答完成，请关闭页面后重新进入")
                return
            }
        }
        checkPermissionsAndStart()
    }

    override fun dismissLoading() {
        binding?.leftContainer?.isGone = true
    }

    override fun showLoading() {
        binding?.leftContainer?.isVisible = true
    }

    /**
     * Falls back to the current activity from JiujiContextProvider when the fragment has none; if
     * neither exists, nothing happens.
     */
    open fun checkPermissionsAndStart() {
        val currentActivity: Activity = activity ?: JiujiContextProvider.getCurrentActivity() ?: return
        AiSalesAssistantManager.requestPermissions(currentActivity) {
            onPermissionsGranted()
        }
    }

    /**
     * The start chain runs permissions, then the balance check, then the foreground service, then
     * showAnswerList. Each step is open so that a subclass can insert behaviour.
     */
    open fun onPermissionsGranted() {
        checkBalanceBeforeStart()
    }

    /**
     * If the manager reports no support, the check is skipped and the chain continues.
     * Insufficient blocks the page and stops the chain. Unavailable leaves balanceBlocked
     * unchanged, so tapping start again retries.
     */
    open fun checkBalanceBeforeStart() {
        if (AiSalesAssistantManager.isSupported()) {
            AiSalesAssistantManager.onEvent("开始前请求接口检查余额")
            lifecycleOwner.lifecycleScope.launch {
                showLoading()
                val result = repository.checkBalance()
                dismissLoading()
                when (result) {
                    // Clearing the block here is what re-enables the pre-SDK checks after an
                    // earlier Insufficient.
                    AISalesAssistantBalanceCheckResult.Available -> {
                        AiSalesAssistantManager.onEvent("开始前请求检查余额通过")
                        balanceBlocked = false
                        onStartBalanceChecked()
                    }
                    is AISalesAssistantBalanceCheckResult.Insufficient -> {
                        AiSalesAssistantManager.onEvent("开始前请求检查余额不足，阻断当前页面")
                        balanceBlocked = true
                        showToast(result.message)
                    }
                    is AISalesAssistantBalanceCheckResult.Unavailable -> {
                        AiSalesAssistantManager.onEvent("开始前请求检查余额余额校验失败，可重试：${result.error}")
                        showToast(result.error.localizedMessage)
                    }
                }
            }
        } else {
            AiSalesAssistantManager.onEvent("无需检查余额")
            onStartBalanceChecked()
        }
    }

    open fun onStartBalanceChecked() {
        startForegroundService()
    }

    /**
     * The task is handed the service instance, which onForegroundServiceStarted passes to
     * AiSalesAssistantManager.startService before the list is shown.
     */
    open fun startForegroundService() {
        serviceHelper.addTask(object : ServiceTask {
            override suspend fun execute(service: CommonForegroundService) {
                onForegroundServiceStarted(service)
            }
        })
    }

    open fun onForegroundServiceStarted(service: CommonForegroundService) {
        AiSalesAssistantManager.onEvent("前台服务启动完成，开始问答")
        AiSalesAssistantManager.startService(service)
        showAnswerList()
    }

    /**
     * Hides the start panel, shows messages up to the current question, scrolls to the end and
     * then reads the current question aloud.
     */
    open fun showAnswerList() {
        binding?.footerInclude?.root?.isGone = true
        binding?.headerInclude?.let { messageBinding ->
            messageBinding.root.isVisible = true
            refreshMessageList()
            scrollToLatestMessage()
            playQuestionTts()
        }
    }

    fun refreshMessageList() {
        messageAdapter.setList(buildMessageList())
    }

    /**
     * Adds a receive item for each question up to and including currentAnswerIndex, plus a send
     * item when that question's answer is visible. With index 1 of three questions, question 2 is
     * left out; an index of -1 gives an empty list.
     */
    fun buildMessageList(): MutableList<Any> = mutableListOf<Any>().apply {
        val detail = detailData ?: return@apply
        detail.questionList.orEmpty().forEachIndexed { index, question ->
            if (index > detail.currentAnswerIndex) {
                return@forEachIndexed
            }
            add(QaReceiveItem(question))
            if (question.isAnswerVisible) {
                add(QaSendItem(question))
            }
        }
    }

    fun scrollToLatestMessage() {
        binding?.headerInclude?.recyclerView?.let {
            (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(messageAdapter.data.lastIndex, 0)
        }
    }

    /**
     * In practice mode, the first SDK call skips the balance check once. Because balanceChecked is
     * shared with startRecognitionWithBalanceCheck, whichever of the two runs first uses up the
     * skip. Otherwise the title is spoken only after checkBalanceThen allows it.
     */
    fun playQuestionTts() {
        val detail = detailData ?: return
        val question = detail.questionList?.getOrNull(detail.currentAnswerIndex) ?: return
        if (balanceBlocked) {
            AiSalesAssistantManager.onEvent("余额不足，跳过题目 TTS")
            return
        }
        if (isChatWithAi && !balanceChecked) {
            AiSalesAssistantManager.onEvent("销售演练题目来自 chatWithAI，跳过本次 TTS 余额校验")
            balanceChecked = true
            findSpeechHelper()?.speakText(question.title)
        } else {
            AiSalesAssistantManager.onEvent("开始题目 TTS 前检查余额")
            checkBalanceThen(RequestType.TTS, true) {
                AiSalesAssistantManager.onEvent("TTS 余额校验通过，启动题目朗读")
                findSpeechHelper()?.speakText(question.title)
            }
        }
    }

    /**
     * Matches the receive row by reference identity rather than equality and redraws only that
     * row; countdown ticks use this to refresh the remaining time.
     */
    private fun notifyQuestionAnswered(question: AISalesAssistantQaQuestionData) {
        for ((index, item) in messageAdapter.data.withIndex()) {
            if (item is QaReceiveItem && item.question === question) {
                messageAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * With three questions (lastIndex 2), finishing question 0 moves to question 1, rebuilds the
     * list and reads it aloud. Finishing question 2 opens the result page in non-practice mode and
     * does nothing further in practice mode.
     */
    open fun onAnswerSubmitted(result: CommonAISalesAssistantSubmitResultData, stopPractice: Boolean) {
        val detail = detailData ?: return
        val questions = detail.questionList.orEmpty()
        if (detail.currentAnswerIndex < questions.lastIndex) {
            detail.currentAnswerIndex += 1
            refreshMessageList()
            scrollToLatestMessage()
            playQuestionTts()
        } else if (!isChatWithAi) {
            navigateToResult(result)
        }
    }

    /**
     * Applies the same one-time practice skip as playQuestionTts; otherwise the ASR check runs
     * without showing the loading indicator.
     */
    fun startRecognitionWithBalanceCheck(question: AISalesAssistantQaQuestionData) {
        if (balanceBlocked) {
            AiSalesAssistantManager.onEvent("余额不足，跳过 ASR 启动")
            return
        }
        val proceed: () -> Unit = {
            AiSalesAssistantManager.onEvent("ASR 余额校验通过，启动录音识别")
            startAnswering(question)
        }
        if (isChatWithAi && !balanceChecked) {
            AiSalesAssistantManager.onEvent("销售演练 ASR 由 chatWithAI 结算，跳过本次 SDK 前余额校验")
            balanceChecked = true
            proceed()
            return
        }
        AiSalesAssistantManager.onEvent("即问即答开始 ASR 前检查余额")
        checkBalanceThen(RequestType.ASR, loading = false) {
            proceed()
        }
    }

    /**
     * State 1 is set by startAnswering while a question is recording, so this call never starts a
     * second recognition for the same question.
     */
    fun startAnsweringIfIdle() {
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        if (question.state == 1) {
            return
        }
        startRecognitionWithBalanceCheck(question)
    }

    /**
     * The remaining seconds become milliseconds and the timer ticks every 500 ms. Each tick value
     * is divided by 1000 and rounded up, so 29,400 shows as 30. When the timer finishes, the
     * answer is stopped and submitted. A remainingSeconds of zero or less starts no timer.
     */
    fun startCountdown(question: AISalesAssistantQaQuestionData) {
        cancelCountdown()
        val totalRemaining = question.remainingSeconds
        if (totalRemaining <= 0L) {
            return
        }
        // Shows the full value at once, before the first tick arrives.
        question.displayRemainingSeconds = question.remainingSeconds
        countdownTimer = CountdownHelper(1000 * question.remainingSeconds, 500L, { remaining ->
            question.displayRemainingSeconds = ceil(remaining / 1000.0).toLong()
            notifyQuestionAnswered(question)
        }, {
            AiSalesAssistantManager.onEvent("倒计时结束，自动提交")
            stopAnswering(false)
        }).also { it.start() }
    }

    /**
     * Starts only when no timer is running, so repeated state-12 updates while listening keep the
     * same countdown.
     */
    fun startCountdownIfNeeded() {
        if (countdownTimer != null) {
            return
        }
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        startCountdown(question)
    }

    fun resetDisplayRemainingSeconds(question: AISalesAssistantQaQuestionData) {
        question.displayRemainingSeconds = question.remainingSeconds
    }

    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Marks the question as recording and gives it a fresh timestamped PCM file. It also drops any
     * earlier upload result, so submitAnswer uploads the new recording.
     */
    private fun startAnswering(question: AISalesAssistantQaQuestionData) {
        question.state = 1
        val audioFile = createRecordFile()
        question.audioFile = audioFile
        question.uploadResult = null
        refreshMessageList()
        findRecognitionHelper()?.recognizeFile(audioFile)
        resetDisplayRemainingSeconds(question)
    }

    /**
     * The timer is cancelled first, so its finish callback cannot call this again. Speech and
     * recognition are halted, usage is reported, and only then is the answer submitted.
     */
    fun stopAnswering(stopPractice: Boolean) {
        cancelCountdown()
        findSpeechHelper()?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        reportUsage("停止回答时")
        submitAnswer(stopPractice)
    }

    /**
     * Halts everything stopAnswering halts but, instead of submitting, deletes the current
     * recording and restarts recognition through the balance check. The return inside let leaves
     * retryAnswer when there is no current question.
     */
    open fun retryAnswer() {
        cancelCountdown()
        val helper = findSpeechHelper()
        helper?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        reportUsage("重新回答时")
        findRecognitionHelper()?.startListening()
        detailData?.let { detail ->
            val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
            question.audioFile?.delete()
            startRecognitionWithBalanceCheck(question)
        }
    }

    /**
     * Empty hooks for subclasses. onSubmitFailed runs inside the submit load whenever the
     * submission fails.
     */
    open fun onPracticeSubmitClick() {}

    open fun onSubmitFailed(stopPractice: Boolean) {}

    /**
     * Stores the partial recognised text on the current question and redraws its send row, found
     * by identity; if that row is not in the list, nothing is redrawn.
     */
    fun updateOngoingAnswer(text: CharSequence?) {
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        question.ongoingAnswer = text
        for ((index, item) in messageAdapter.data.withIndex()) {
            if (item is QaSendItem && item.question === question) {
                messageAdapter.notifyItemChanged(index)
                break
            }
        }
        scrollToLatestMessage()
    }

    /**
     * Outside practice mode, empty text shows the manager's tip and stops, if a tip exists.
     * Otherwise the upload and submit run under the loading indicator, with states 21 and 22
     * marking the submit as in progress for isSubmitting.
     */
    fun submitAnswer(stopPractice: Boolean) {
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        val text = question.ongoingAnswer?.toString()
        if (text.isNullOrEmpty() && isChatWithAi.not()) {
            val result = AiSalesAssistantManager.getTip()
            if (result.isNullOrEmpty().not()) {
                activity?.let {
                    DialogFactory.showDialogWithOneButton(it, result)
                }
                updateUiState(23)
                return
            }
        }
        updateUiState(21)
        lifecycleOwner.lifecycleScope.loadWithLoadingState(
            onLoad = {
                updateUiState(22)
                runCatching {
                    // A stored upload result is reused, so a retry after a failed submit does not
                    // transcode or upload again.
                    var uploadResult = question.uploadResult
                    if (uploadResult != null) {
                        AiSalesAssistantManager.onEvent("已有上传结果，直接使用")
                    } else {
                        val audioFile = question.audioFile
                        if (audioFile == null) {
                            // Without a recording, only a stopPractice submit may continue, and it
                            // sends no file id.
                            if (!stopPractice) {
                                throw IllegalArgumentException("录音文件不存在")
                            }
                            AiSalesAssistantManager.onEvent("停止练习时没有录音文件")
                        } else {
                            val len = audioFile.length()
                            // Integer division: a file of 64,000 bytes gives a duration of 2, and
                            // 63,999 bytes gives 1.
                            val duration = len / 32000
                            question.audioDuration = duration
                            AiSalesAssistantManager.onEvent("文件大小 ${len}，时长 $duration s")
                            AiSalesAssistantManager.onEvent("开始转码 $audioFile")
                            val fileTrans = AudioTranscoder.transcodePcmFileToAacFile(audioFile, 16000)
                            fileTrans.onSuccess {
                                AiSalesAssistantManager.onEvent("转码成功 $it")
                            }.onFailure {
                                AiSalesAssistantManager.onEvent("转码失败: $it")
                            }
                            // A transcoding failure ends the load here, and the raw recording
                            // stays in place.
                            val transcodedFile = fileTrans.getOrThrow()
                            val uploadFile = AiSalesAssistantManager.uploadRecordFile(transcodedFile)
                            uploadFile.onSuccess {
                                // Stored before getOrThrow so that a later retry can reuse the
                                // upload.
                                question.uploadResult = it
                                AiSalesAssistantManager.onEvent("上传成功 ${it.fileUrl}")
                            }.onFailure {
                                AiSalesAssistantManager.onEvent("上传失败: $it")
                            }
                            uploadResult = uploadFile.getOrThrow()
                            // Both local files are deleted only after a successful upload, and the
                            // deletion runs off the main thread.
                            withContext(Dispatchers.IO) {
                                audioFile.delete()
                                transcodedFile.delete()
                            }
                        }
                    }
                    submitAnswerSuspend(
                        AISalesAssistantQaSubmitParam(
                            detail.id,
                            question.questionId,
                            text,
                            uploadResult?.fid,
                            question.audioDuration,
                            question.practiceRecordId,
                            stopPractice
                        )
                    ).onSuccess {
                        AiSalesAssistantManager.onEvent("提交成功")
                        // State 2 marks the question as submitted. The recording-active flag makes
                        // the list screen reload when it resumes.
                        question.state = 2
                        question.ongoingAnswer = text
                        AiSalesAssistantManager.setRecordingActive(true)
                    }.onFailure {
                        AiSalesAssistantManager.onEvent("提交失败: $it")
                    }.getOrThrow()
                }.also {
                    // On any failure, the buttons return to state 23 and onSubmitFailed runs
                    // before the Result is returned as the load result. The failure callback then
                    // passes it to onSubmitError.
                    if (it.exceptionOrNull() != null) {
                        updateUiState(23)
                        onSubmitFailed(stopPractice)
                    }
                }
            },
            onFailure = { onSubmitError(it) },
            dialog = this,
            onSuccess = {
                updateUiState(24)
                onAnswerSubmitted(it, stopPractice)
            }
        )
    }

    open suspend fun submitAnswerSuspend(
        param: AISalesAssistantQaSubmitParam
    ): Result<CommonAISalesAssistantSubmitResultData> {
        // A successful response whose body is null is turned into a failure.
        return repository.submitAnswer(param).mapCatching { it ?: throw IllegalStateException("提交结果为空") }
    }

    open suspend fun loadDetail(): Result<CommonAISalesAssistantDetailData> {
        return repository.getQuestionDetail(questionId)
    }

    /**
     * A GenericResponse with code 2009 inside an ApiException goes to onBalanceInsufficient; any
     * other error shows its message in a one-button dialog.
     */
    fun onSubmitError(throwable: Throwable) {
        val response = (throwable as? ApiException)?.response as? GenericResponse<*>
        if (response != null && response.code == 2009) {
            AiSalesAssistantManager.onEvent("提交接口返回余额不足 code=2009")
            onBalanceInsufficient(response.msg)
        } else {
            AiSalesAssistantManager.onEvent("提交接口失败，$throwable")
            activity?.let {
                DialogFactory.showDialogWithOneButton(it, throwable.localizedMessage)
            }
        }
    }

    /**
     * Bumping requestSeq makes any in-flight checkBalanceThen result stale, so a pending check
     * cannot start speech or recognition after the page is blocked.
     */
    fun onBalanceInsufficient(message: String?) {
        AiSalesAssistantManager.onEvent("余额不足，停止语音任务并禁用开始/发送/重录")
        balanceBlocked = true
        requestSeq += 1
        cancelCountdown()
        findSpeechHelper()?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        refreshActionButtons()
        showToast(message)
    }

    /**
     * Sets the recording-active flag so the list screen reloads, then finishes this activity.
     */
    fun navigateToResult(result: CommonAISalesAssistantSubmitResultData) {
        FragmentHelper2.startActivity(
            FragmentHelper2.createIntent(
                AISalesAssistantQaResultFragment::class.java.name,
                null,
                ResultIntentInitializer(result, this)
            )
        )
        AiSalesAssistantManager.setRecordingActive(true)
        activity?.finish()
    }

    /**
     * Each call takes a new sequence number, and a result is used only if no newer check or block
     * happened meanwhile. With checks 1 and 2 in flight, check 1's result is dropped. When
     * isRecording() is false, the action runs at once.
     */
    fun checkBalanceThen(type: RequestType, loading: Boolean, action: () -> Unit) {
        if (balanceBlocked) {
            AiSalesAssistantManager.onEvent("余额已阻断，跳过 $type SDK 前余额校验")
            return
        }
        if (!AiSalesAssistantManager.isRecording()) {
            AiSalesAssistantManager.onEvent("SDK 前余额校验开关关闭，直接放行 $type")
            action()
            return
        }
        requestSeq += 1
        val seq = requestSeq
        AiSalesAssistantManager.onEvent("请求 $type SDK 前余额校验，loading=$loading")
        lifecycleOwner.lifecycleScope.launch {
            if (loading) {
                showLoading()
            }
            val result = repository.checkBalance()
            if (loading) {
                dismissLoading()
            }
            // A check blocked during the wait is also ignored.
            if (seq != requestSeq || balanceBlocked) {
                return@launch
            }
            when (result) {
                AISalesAssistantBalanceCheckResult.Available -> action()
                is AISalesAssistantBalanceCheckResult.Insufficient -> onBalanceInsufficient(result.message)
                is AISalesAssistantBalanceCheckResult.Unavailable -> showToast(result.error.localizedMessage)
            }
        }
    }

    /**
     * The usage values are read synchronously at call time, before the launch, and are then sent
     * in the background together with the mode and the detail.
     */
    private fun reportUsage(text: String) {
        val speechUsage = findSpeechHelper()?.speakUsage
        val recognitionUsage = findRecognitionHelper()?.recognitionUsage
        lifecycleOwner.lifecycleScope.launch {
            repository.recordUsage(
                speechUsage,
                recognitionUsage,
                text,
                isChatWithAi,
                detailData
            )
        }
    }

    /**
     * Named by the current time in milliseconds with a .pcm extension, inside the record
     * directory.
     */
    fun createRecordFile(): File {
        val dir = AiSalesAssistantManager.getRecordDir(true)
        return File(dir, "${System.currentTimeMillis()}.pcm")
    }

    /**
     * Sibling helpers are looked up on the fragment on every call; when none is attached, the
     * callers' safe calls become no-ops.
     */
    private fun findSpeechHelper(): AISalesAssistantSpeechHelper? {
        return fragment.helperList.filterIsInstance<AISalesAssistantSpeechHelper>().firstOrNull()
    }

    fun findRecognitionHelper(): AISalesAssistantRecognitionHelper? {
        return fragment.helperList.filterIsInstance<AISalesAssistantRecognitionHelper>().firstOrNull()
    }

    /**
     * If any question is in state 1, this asks for confirmation with a mode-specific message; on
     * OK it stops the timer, reports usage and finishes. Otherwise it reports usage and finishes
     * directly.
     */
    private fun confirmExit() {
        val hasPendingAnswer = detailData?.questionList.orEmpty().any { it.state == 1 }
        if (hasPendingAnswer) {
            activity?.let {
                DialogFactory.showDialogWithTwoButtons(
                    it,
                    if (isChatWithAi) "你还未提交演练内容，确定退出本次演练吗？退出后本次演练内容将无效" else "你还未提交，确定退出本次检核吗？退出后本题回答无效",
                    okCallback = {
                        cancelCountdown()
                        reportUsage("返回页面时")
                        activity?.finish()
                    }
                )
            }
            return
        }
        reportUsage("返回页面时")
        activity?.finish()
    }

    /**
     * Prefers a one-button dialog and falls back to a toast when there is no activity or when the
     * dialog factory returns null.
     */
    private fun showToast(message: String?) {
        val currentActivity = activity
        if (currentActivity != null) {
            DialogFactory.showDialogWithOneButton(
                currentActivity,
                message
            ) ?: run {
                ToastHelper.show(message.orEmpty())
            }
        } else {
            ToastHelper.show(message.orEmpty())
        }
    }

    /**
     * Stops the timer, posts DeleteCacheAction to the main thread to delete the record directory
     * recursively, then stops the foreground service.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        cancelCountdown()
        AppExecutor.postOnMain {
            DeleteCacheAction()
        }
        AiSalesAssistantManager.onEvent("销毁时停止前台服务")
        serviceHelper.stopService()
        super.onDestroy(owner)
    }

    /**
     * Can only disable a button, never enable one: a button already disabled stays disabled, and
     * while balanceBlocked every passed button is disabled. An alpha of 0.5 marks a disabled
     * button.
     */
    fun updateButtonStates(vararg texts: TextView) {
        texts.forEach { text ->
            text.isEnabled = !balanceBlocked && text.isEnabled
            text.alpha = if (text.isEnabled) 1f else 0.5f
        }
    }

    fun isSubmitting(): Boolean {
        return uiState == 21 || uiState == 22
    }

    /**
     * 状态机
     * 调整的UI状态变更统一在这里
     */
    fun updateUiState(state: Int, msg: CharSequence? = null) {
        // Every call first resets the title and all four buttons to defaults, then applies the
        // state's changes. States 3 and 4 start answering when idle, and state 4 also reports
        // usage. State 12 shows the listening prompt, starts the countdown and enables stop only
        // when partial text exists. State 14 enables stop when the current answer has text. State
        // 23 enables stop and retry.
        binding?.headerInclude?.apply {
            this.titleText.isVisible = false
            this.secondText.alpha = 0.5f
            this.secondText.isEnabled = false
            this.firstText.alpha = 0.5f
            this.firstText.isEnabled = true
            this.firstText.isVisible = !isChatWithAi
            this.thirdText.alpha = 0.5f
            this.thirdText.isEnabled = firstText.isEnabled
            this.thirdText.isVisible = isChatWithAi
            this.fourthText.isVisible = isChatWithAi
            when (state) {
                3 -> {
                    if (!msg.isNullOrEmpty()) {
                        ToastHelper.show(msg)
                    }
                    startAnsweringIfIdle()
                }
                4 -> {
                    reportUsage("朗读完成时")
                    startAnsweringIfIdle()
                }
                12 -> {
                    startCountdownIfNeeded()
                    this.titleText.isVisible = true
                    this.titleText.text = "请作答，我在听"
                    this.secondText.isEnabled = !msg.isNullOrEmpty()
                    this.firstText.isEnabled = true
                    canSubmit = true
                    updateOngoingAnswer(msg)
                }
                13 -> {
                    if (!msg.isNullOrEmpty()) {
                        ToastHelper.show(msg)
                    }
                    firstText.isEnabled = true
                }
                14 -> {
                    this.secondText.isEnabled = detailData?.let {
                        val question =
                            it.questionList.orEmpty().getOrNull(it.currentAnswerIndex)
                        !question?.ongoingAnswer?.toString().isNullOrEmpty()
                    } ?: false
                    this.firstText.isEnabled = true
                }
                23 -> {
                    this.secondText.isEnabled = true
                    this.firstText.isEnabled = true
                }
            }
            // Alpha is derived from the final enabled state, and thirdText copies firstText so the
            // two retry buttons always match.
            this.secondText.alpha = if (this.secondText.isEnabled) 1f else 0.5f
            this.firstText.alpha = if (this.firstText.isEnabled) 1f else 0.5f
            this.thirdText.isEnabled = firstText.isEnabled
            this.thirdText.alpha = firstText.alpha
            this.fourthText.isEnabled = canSubmit
            this.fourthText.alpha = if (this.fourthText.isEnabled) 1f else 0.5f
            // The animated image is visible only in state 12. Its animation starts only when the
            // image becomes visible and is not already running.
            if (state == 12) {
                if (!this.image.isVisible) {
                    this.image.isVisible = true
                    val drawable = this.image.drawable as? Animatable
                    if (drawable != null && drawable.isRunning.not()) {
                        drawable.start()
                    }
                }
            } else {
                this.image.isVisible = false
            }
        }
        // Recorded even when the binding is gone. refreshActionButtons then applies the balance
        // block on top of the states just set.
        uiState = state
        refreshActionButtons()
    }

    fun refreshActionButtons() {
        binding?.let { binding ->
            updateButtonStates(
                binding.headerInclude.secondText,
                binding.headerInclude.firstText,
                binding.headerInclude.fourthText,
                binding.headerInclude.thirdText,
            )
        }
    }

    /**
     * Practice mode titles the page with the record file name and other modes with the subtitle;
     * ResultIntentInitializer reuses this as the result page title.
     */
    private fun getCenterTitle(): String {
        return if (isChatWithAi) AiSalesAssistantManager.getRecordFileName() else AiSalesAssistantManager.getSubtitle()
    }


    /**
     * Applies the same stale-result rule as checkBalanceThen, but uses the sequence number the
     * caller passes in, adds logging, and clears balanceBlocked on Available.
     */
    private suspend fun checkBalanceBeforeSdk(
        showLoading: Boolean,
        helper: AISalesAssistantQaHelper,
        requestSeq: Long,
        type: RequestType,
        onAllowed: () -> Unit
    ) {
        AiSalesAssistantManager.apply {
            if (showLoading) helper.showLoading()
            val result = helper.repository.checkBalance()
            if (showLoading) helper.dismissLoading()
            if (requestSeq != helper.requestSeq || helper.balanceBlocked) {
                onEvent("$type SDK 前余额校验结果已过期，忽略回调")
                return
            }
            when (result) {
                AISalesAssistantBalanceCheckResult.Available -> {
                    onEvent("$type SDK 前余额校验通过")
                    helper.balanceBlocked = false
                    onAllowed()
                }

                is AISalesAssistantBalanceCheckResult.Insufficient -> {
                    onEvent("$type SDK 前余额不足，阻断当前页面")
                    helper.onBalanceInsufficient(result.message)
                }

                is AISalesAssistantBalanceCheckResult.Unavailable -> {
                    onEvent("$type SDK 前余额校验失败，可重试：${result.error}")
                    helper.showToast(result.error.localizedMessage)
                }
            }
        }
    }

    /**
     * Logs each path before deleting that file.
     */
    private suspend fun deleteFiles(
        inputFile: File,
        outputFile: File
    ) = AiSalesAssistantManager.run {
        onEvent("删除 $inputFile")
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
                displayRemainingSeconds = round(remainingMillis.div(1000.0)).toLong()
                _helper.startAnswering(_data)
            }
        }
    }

    /**
     * Returns the id argument, or null when the arguments or the key are missing, whereas
     * questionId falls back to an empty string.
     */
    class ArgumentIdProvider(
        private val _fragment: FragmentHelperFragment<ToolbarPageBinding>
    ) : Function0<String?> {
        override operator fun invoke(): String? {
            return _fragment.arguments?.getString("id")
        }
    }

    /**
     * Deletes the directory returned by getRecordDir(false) together with all of its contents.
     */
    object DeleteCacheAction : Function0<Unit> {

        override fun invoke() {
            AiSalesAssistantManager.run {
                getRecordDir(false).run {
                    onEvent("删除 $this")
                    deleteRecursively()
                }
            }
        }
    }

    /**
     * Mutates the passed result by setting its pageTitle to this page's center title, then writes
     * the three extras through AISalesAssistantQaResultHelper.writeToIntent.
     */
    class ResultIntentInitializer(
        private val _data: CommonAISalesAssistantSubmitResultData,
        private val _helper: AISalesAssistantQaHelper
    ) : Function1<Intent, Unit> {

        override operator fun invoke(intent: Intent) {
            this.populateIntent(intent)
        }

        private fun populateIntent(intent: Intent) {
            _data.apply {
                pageTitle = _helper.getCenterTitle()
                AISalesAssistantQaResultHelper.writeToIntent(intent, _data)
            }
        }
    }
}
