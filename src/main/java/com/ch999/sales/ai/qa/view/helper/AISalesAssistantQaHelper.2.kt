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
import dialog.DialogFactory
import dialogs.showDialogWithLayout
import dialogs.showDialogWithOneButton
import executor2.JiujiExecutor
import app.foregroundservice.ClassBoundServiceHelper
import foregroundservice.ForegroundServiceCallback
import app.foregroundservice.ForegroundServiceHelperApi
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.FragmentLauncher
import app.loading.DialogController
import neterror.ApiException
import recognition.RecognitionConfig
import request.launchRequest
import shape.DrawableHelper
import widget.drawable.ShapeFactory
import app.speech.SpeechConfig
import app.res3.ToastHelper
import app.assistant.AudioTranscoder
import app.assistant.CountdownHelper
import app.util5.ColorUtils
import app.android.util.DensityUtils

open class AISalesAssistantQaHelper(fragment: FragmentHelperFragment<ToolbarPageBinding>) :
    FragmentHelper<ToolbarPageBinding>(fragment), DialogController {
    companion object {}

    enum class RequestType {
        TTS,
        ASR
    }

    val repository: AISalesAssistantRepository = AiSalesAssistantManager.repository
    val questionId: String by lazy { fragment.arguments?.getString("id").orEmpty() }
    private val messageAdapter = QaMessageAdapter()

    var detailData: CommonAISalesAssistantDetailData? = null
        private set
    private var balanceBlocked = false
    open val isChatWithAi: Boolean = false

    /**
     * 演练模式下首次 SDK 调用由 chatWithAI 结算，只跳过一次 SDK 前余额校验
     */
    var balanceChecked = false

    // 余额校验请求序号，用于丢弃过期的校验结果
    private var requestSeq = 0L
    private var countdownTimer: CountdownHelper? = null
    open val serviceHelper: ForegroundServiceHelperApi =
        ClassBoundServiceHelper(MicrophoneForegroundService::class.java)
    private var uiState = 0
    private var canSubmit = false

    /**
     * Back presses go through confirmExit so an answer still being recorded is not dropped without
     * a prompt.
     */
    override fun initView(binding: ToolbarPageBinding) {
        super.initView(binding)
        activity?.onBackPressedDispatcher?.addCallback(fragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExit()
            }
        })
        AiSalesAssistantManager.initLoadingView(binding.loadingView)

        val toolbar = binding.titleBar
        toolbar.leftImageButton?.let { btn ->
            ImageViewCompat.setImageTintList(btn, ColorStateList.valueOf(Color.WHITE))
            btn.setOnClickListener {
                confirmExit()
            }
        }
        toolbar.centerTitle = getCenterTitle()

        val messageBinding = binding.answerLayout
        val rvMessage = messageBinding.rvMessage
        rvMessage.adapter = messageAdapter
        rvMessage.layoutManager = LinearLayoutManager(rvMessage.context)
        // Animations are off because the countdown and the live transcript call notifyItemChanged
        // on every tick.
        rvMessage.itemAnimator = null
        // The start color has zero alpha, so the line fades from transparent into the primary
        // color.
        val leftColor = Color.parseColor("#0035C3FF")
        val linearDrawable = ShapeFactory.createGradient(
            0f,
            GradientDrawable.Orientation.LEFT_RIGHT,
            leftColor,
            ColorUtils.getColor(messageBinding.root.context, R.color.ai_assistant_primary)
        ).apply {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so without this the
            // 10dp × 2dp line would not be drawn.
            setBounds(0, 0, DensityUtils.dp(10), DensityUtils.dp(2))
        }
        val iconDrawable = DrawableHelper.rotate(linearDrawable, true)
        messageBinding.tvMessage.setCompoundDrawablesRelative(
            linearDrawable,
            null,
            iconDrawable,
            null
        )

        messageBinding.tvPracticeSubmit.setOnClickListener {
            onPracticeSubmitClick()
        }
        messageBinding.tvSend.setOnClickListener {
            stopAnswering(false)
        }
        messageBinding.tvReanswer.setOnClickListener {
            retryAnswer()
        }
        messageBinding.tvPracticeReanswer.setOnClickListener {
            messageBinding.tvReanswer.callOnClick()
        }
        // The answer buttons start in state 0 before any detail is loaded.
        updateUiState(0)
        lifecycleOwner.lifecycleScope.launchRequest(
            block = { loadDetail() },
            loading = this,
            onSuccess = { bindDetail(it) }
        )
    }

    private fun bindDetail(data: CommonAISalesAssistantDetailData) {
        detailData = data
        binding?.startLayout?.let { startLayout ->
            startLayout.root.isVisible = true
            SpeechConfig.apiKey = data.apiKey.orEmpty()
            RecognitionConfig.apiKey = data.apiKey.orEmpty()
            // A non-empty server text wins. Otherwise quiz mode shows "继续答题" once any question has
            // an answer, and practice mode shows "开始演练".
            startLayout.tvStart.text = data.startButtonText.takeUnless { it.isNullOrEmpty() }
                ?: if (!isChatWithAi) {
                    val hasAnswered = data.questionList.orEmpty().any { !it.answer.isNullOrEmpty() }
                    if (!hasAnswered) "开始答题" else "继续答题"
                } else "开始演练"
            startLayout.tvTips.text = data.questionsTips
            startLayout.tvStart.setOnClickListener { onStartButtonClick() }
            startLayout.tvStart.isEnabled = !balanceBlocked
        }
    }

    fun onStartButtonClick() {
        if (SpeechConfig.apiKey.isEmpty() || RecognitionConfig.apiKey.isEmpty()) {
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
            // Resumes at the first unanswered question. If every question is answered this is -1,
            // and the start is refused.
            detail.currentAnswerIndex = questions.indexOfFirst { it.answer.isNullOrEmpty() }
            if (detail.currentAnswerIndex == -1) {
                ToastHelper.show("所有问题均已回答完成，请关闭页面后重新进入")
                return
            }
        }
        checkPermissionsAndStart()
    }

    override fun hideLoading() {
        binding?.loadingView?.isGone = true
    }

    override fun showLoading() {
        binding?.loadingView?.isVisible = true
    }

    open fun checkPermissionsAndStart() {
        // Falls back to the top activity when the fragment is detached. With neither, nothing
        // starts.
        val currentActivity: Activity = activity ?: JiujiContextProvider.getTopActivity() ?: return
        AiSalesAssistantManager.requestPermissions(currentActivity) {
            onPermissionsGranted()
        }
    }

    open fun onPermissionsGranted() {
        checkBalanceBeforeStart()
    }

    open fun checkBalanceBeforeStart() {
        if (AiSalesAssistantManager.needCheckBalanceBeforeStart()) {
            AiSalesAssistantManager.onEvent("开始前请求接口检查余额")
            lifecycleOwner.lifecycleScope.launch {
                showLoading()
                val result = repository.checkBalance()
                hideLoading()
                when (result) {
                    AISalesAssistantBalanceCheckResult.Available -> {
                        AiSalesAssistantManager.onEvent("开始前请求检查余额通过")
                        balanceBlocked = false
                        onStartBalanceChecked()
                    }
                    is AISalesAssistantBalanceCheckResult.Insufficient -> {
                        AiSalesAssistantManager.onEvent("开始前请求检查余额不足，阻断当前页面")
                        // Only an insufficient result blocks. Unavailable leaves balanceBlocked
                        // unchanged, so the user can press start again.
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

    open fun startForegroundService() {
        serviceHelper.start(object : ForegroundServiceCallback {
            override suspend fun onServiceStarted(service: CommonForegroundService) {
                onForegroundServiceStarted(service)
            }
        })
    }

    open fun onForegroundServiceStarted(service: CommonForegroundService) {
        AiSalesAssistantManager.onEvent("前台服务启动完成，开始问答")
        AiSalesAssistantManager.startService(service)
        showAnswerList()
    }

    open fun showAnswerList() {
        binding?.startLayout?.root?.isGone = true
        binding?.answerLayout?.let { messageBinding ->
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
     * Only questions up to currentAnswerIndex are listed, and an answer bubble only when
     * isAnswerVisible. With an index of -1 the list is empty.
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
        binding?.answerLayout?.rvMessage?.let {
            (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(messageAdapter.data.lastIndex, 0)
        }
    }

    fun playQuestionTts() {
        val detail = detailData ?: return
        val question = detail.questionList?.getOrNull(detail.currentAnswerIndex) ?: return
        if (balanceBlocked) {
            AiSalesAssistantManager.onEvent("余额不足，跳过题目 TTS")
            return
        }
        // Practice mode skips the SDK balance check once, because chatWithAI settles that call.
        // balanceChecked is shared with ASR, so only the first of TTS or ASR is skipped.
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

    private fun notifyQuestionAnswered(question: AISalesAssistantQaQuestionData) {
        for ((index, item) in messageAdapter.data.withIndex()) {
            // Matched by identity, so only the item built from this very question object is
            // refreshed.
            if (item is QaReceiveItem && item.question === question) {
                messageAdapter.notifyItemChanged(index)
                break
            }
        }
    }

    open fun onAnswerSubmitted(result: CommonAISalesAssistantSubmitResultData, stopPractice: Boolean) {
        val detail = detailData ?: return
        val questions = detail.questionList.orEmpty()
        // Advances while questions remain. After the last one, quiz mode opens the result page and
        // practice mode stays on the page.
        if (detail.currentAnswerIndex < questions.lastIndex) {
            detail.currentAnswerIndex += 1
            refreshMessageList()
            scrollToLatestMessage()
            playQuestionTts()
        } else if (!isChatWithAi) {
            navigateToResult(result)
        }
    }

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

    fun startAnsweringIfIdle() {
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        // State 1 means recording is already running for this question, so a second start would
        // open another recognition.
        if (question.state == 1) {
            return
        }
        startRecognitionWithBalanceCheck(question)
    }

    fun startCountdown(question: AISalesAssistantQaQuestionData) {
        cancelCountdown()
        val totalRemaining = question.remainingSeconds
        // A question with no remaining time gets no countdown and is never auto-submitted.
        if (totalRemaining <= 0L) {
            return
        }
        question.displayRemainingSeconds = question.remainingSeconds
        // Ticks every 500 ms so the shown second changes within half a second of the boundary.
        // ceil keeps 0 from showing early: 1200 ms left shows 2, 200 ms shows 1.
        countdownTimer = CountdownHelper(1000 * question.remainingSeconds, 500L, { remaining ->
            question.displayRemainingSeconds = ceil(remaining / 1000.0).toLong()
            notifyQuestionAnswered(question)
        }, {
            AiSalesAssistantManager.onEvent("倒计时结束，自动提交")
            stopAnswering(false)
        }).also { it.start() }
    }

    fun startCountdownIfNeeded() {
        // State 12 is reported repeatedly while listening, and this guard keeps the running timer
        // from restarting.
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

    private fun startAnswering(question: AISalesAssistantQaQuestionData) {
        // state 1 is what confirmExit and startAnsweringIfIdle read as "recording". It is set
        // before the list refresh so the bubble shows it.
        question.state = 1
        question.audioFile = createRecordFile()
        refreshMessageList()
        findRecognitionHelper()?.recognizeFile(question.audioFile)
        resetDisplayRemainingSeconds(question)
    }

    fun stopAnswering(stopPractice: Boolean) {
        // The countdown is cancelled first so its finish callback cannot trigger a second submit.
        cancelCountdown()
        findSpeechHelper()?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        // Usage is reported before the submit, while the helpers still hold this round's counts.
        reportUsage("停止回答时")
        submitAnswer(stopPractice)
    }

    open fun retryAnswer() {
        cancelCountdown()
        val helper = findSpeechHelper()
        helper?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        reportUsage("重新回答时")
        findRecognitionHelper()?.startListening()
        // The old recording is deleted, and startAnswering then writes a new timestamped file. The
        // return leaves retryAnswer when there is no current question.
        detailData?.let { detail ->
            val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
            question.audioFile?.delete()
            startRecognitionWithBalanceCheck(question)
        }
    }

    open fun onPracticeSubmitClick() {}

    open fun onSubmitFailed(stopPractice: Boolean) {}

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

    fun submitAnswer(stopPractice: Boolean) {
        val detail = detailData ?: return
        val question = detail.questionList.orEmpty().getOrNull(detail.currentAnswerIndex) ?: return
        val text = question.ongoingAnswer?.toString()
        // In quiz mode, with no transcript and a non-empty message from the manager, the message
        // is shown and nothing is submitted. The buttons return to state 23.
        if (text.isNullOrEmpty() && isChatWithAi.not()) {
            val result = AiSalesAssistantManager.getRecordFileName()
            if (result.isNullOrEmpty().not()) {
                activity?.let {
                    DialogFactory.showDialogWithOneButton(it, result)
                }
                updateUiState(23)
                return
            }
        }
        updateUiState(21)
        lifecycleOwner.lifecycleScope.launchRequest(
            block = {
                updateUiState(22)
                runCatching {
                    // A cached upload result is reused, so a retry after a failed submit does not
                    // transcode or upload again. The local files are already deleted by then.
                    var uploadResult = question.uploadResult
                    if (uploadResult != null) {
                        AiSalesAssistantManager.onEvent("已有上传结果，直接使用")
                    } else {
                        val audioFile = question.audioFile
                        if (audioFile == null) {
                            // A missing recording is an error, except when practice is being
                            // stopped. That case submits without a file id.
                            if (!stopPractice) {
                                throw IllegalArgumentException("录音文件不存在")
                            }
                            AiSalesAssistantManager.onEvent("停止练习时没有录音文件")
                        } else {
                            val len = audioFile.length()
                            // Assumes 32000 bytes of PCM per second, which is 16000 samples/s at
                            // two bytes each. For example 320000 bytes gives 10 s; integer
                            // division drops the remainder.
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
                            val transcodedFile = fileTrans.getOrThrow()
                            val uploadFile = AiSalesAssistantManager.uploadRecordFile(transcodedFile)
                            uploadFile.onSuccess {
                                question.uploadResult = it
                                AiSalesAssistantManager.onEvent("上传成功 ${it.fileUrl}")
                            }.onFailure {
                                AiSalesAssistantManager.onEvent("上传失败: $it")
                            }
                            uploadResult = uploadFile.getOrThrow()
                            // Files are deleted only after a successful upload. A failed transcode
                            // or upload throws first and keeps them.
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
                        // state 2 marks the question submitted, so confirmExit no longer counts it
                        // as pending.
                        question.state = 2
                        question.ongoingAnswer = text
                        AiSalesAssistantManager.recordingActive = true
                    }.onFailure {
                        AiSalesAssistantManager.onEvent("提交失败: $it")
                    }.getOrThrow()
                }.also {
                    // On any failure the buttons go to state 23 and the subclass hook runs before
                    // the failed Result is returned.
                    if (it.exceptionOrNull() != null) {
                        updateUiState(23)
                        onSubmitFailed(stopPractice)
                    }
                }
            },
            onError = { onSubmitError(it) },
            loading = this,
            onSuccess = {
                updateUiState(24)
                onAnswerSubmitted(it, stopPractice)
            }
        )
    }

    open suspend fun submitAnswerSuspend(
        param: AISalesAssistantQaSubmitParam
    ): Result<CommonAISalesAssistantSubmitResultData> {
        return repository.submitAnswer(param)
    }

    open suspend fun loadDetail(): Result<CommonAISalesAssistantDetailData> {
        return repository.getQuestionDetail(questionId)
    }

    fun onSubmitError(throwable: Throwable) {
        val response = (throwable as? ApiException)?.response as? GenericResponse
        // Response code 2009 is handled as insufficient balance and blocks the page instead of
        // showing the generic dialog.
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

    fun onBalanceInsufficient(message: String?) {
        AiSalesAssistantManager.onEvent("余额不足，停止语音任务并禁用开始/发送/重录")
        balanceBlocked = true
        // Bumping the sequence makes any balance check still in flight drop its result, so a late
        // Available cannot restart speech after the block.
        requestSeq += 1
        cancelCountdown()
        findSpeechHelper()?.stopSpeaking()
        findRecognitionHelper()?.cancelRecognition()
        refreshActionButtons()
        showToast(message)
    }

    fun navigateToResult(result: CommonAISalesAssistantSubmitResultData) {
        FragmentLauncher.start(
            FragmentLauncher.createIntent(AISalesAssistantQaResultFragment::class.java.name, null) {
                putExtra("result", result)
                putExtra("title", getCenterTitle())
            }
        )
        // recordingActive is set before finish, the same as after a successful submit.
        AiSalesAssistantManager.recordingActive = true
        finish()
    }

    /**
     * When blocked, action is never called. With the SDK check switched off, action runs at once
     * on the calling thread.
     */
    fun checkBalanceThen(type: RequestType, loading: Boolean, action: () -> Unit) {
        if (balanceBlocked) {
            AiSalesAssistantManager.onEvent("余额已阻断，跳过 $type SDK 前余额校验")
            return
        }
        if (!AiSalesAssistantManager.isSdkBalanceCheckEnabled()) {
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
                hideLoading()
            }
            // Only the latest request may act. A newer check, or a block set while waiting,
            // discards this result.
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
     * Usage counts are read at once, before the coroutine runs, so later stops or restarts do not
     * change them.
     */
    private fun reportUsage(text: String) {
        val speechUsage = findSpeechHelper()?.getSpeakUsage()
        val recognitionUsage = findRecognitionHelper()?.getRecognitionUsage()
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

    fun createRecordFile(): File {
        val dir = AiSalesAssistantManager.getRecordDir(true)
        return File(dir, "${System.currentTimeMillis()}.pcm")
    }

    private fun findSpeechHelper(): AISalesAssistantSpeechHelper? {
        return fragment.helperList.filterIsInstance<AISalesAssistantSpeechHelper>().firstOrNull()
    }

    fun findRecognitionHelper(): AISalesAssistantRecognitionHelper? {
        return fragment.helperList.filterIsInstance<AISalesAssistantRecognitionHelper>().firstOrNull()
    }

    private fun confirmExit() {
        // Only questions in state 1 (recording) trigger the confirm dialog. Otherwise usage is
        // reported and the page closes.
        val hasPendingAnswer = detailData?.questionList.orEmpty().any { it.state == 1 }
        if (hasPendingAnswer) {
            activity?.let {
                DialogFactory.showDialogWithLayout(
                    it,
                    if (isChatWithAi) "你还未提交演练内容，确定退出本次演练吗？退出后本次演练内容将无效" else "你还未提交，确定退出本次检核吗？退出后本题回答无效",
                    onConfirm = {
                        cancelCountdown()
                        reportUsage("返回页面时")
                        finish()
                    }
                )
            }
            return
        }
        reportUsage("返回页面时")
        finish()
    }

    private fun showToast(message: String?) {
        val currentActivity = activity
        if (currentActivity != null) {
            DialogFactory.showDialogWithOneButton(
                currentActivity,
                message
            ) ?: run {
                // Falls back to a toast when the dialog factory returns null.
                ToastHelper.show(message)
            }
        } else {
            ToastHelper.show(message)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelCountdown()
        // Release is posted to the main thread. The foreground service is stopped here as well.
        JiujiExecutor.postOnMain(runnable = {
            AiSalesAssistantManager.release()
        })
        AiSalesAssistantManager.onEvent("销毁时停止前台服务")
        serviceHelper.stop()
        super.onDestroy(owner)
    }

    fun updateButtonStates(vararg texts: TextView) {
        texts.forEach { text ->
            text.isEnabled = !balanceBlocked && text.isEnabled
            text.alpha = if (text.isEnabled) 1f else 0.5f
        }
    }

    fun isSubmitting(): Boolean {
        // 21 is set before the request is launched and 22 inside it, so both count as submitting.
        return uiState == 21 || uiState == 22
    }

    /**
     * 状态机
     * 调整的UI状态变更统一在这里
     */
    fun updateUiState(state: Int, msg: CharSequence? = null) {
        // Every call first resets all buttons to defaults, then applies the state's changes. Alpha
        // and the practice buttons are derived afterwards, so a state only sets isEnabled.
        binding?.answerLayout?.apply {
            this.tvMessage.isVisible = false
            this.tvSend.alpha = 0.5f
            this.tvSend.isEnabled = false
            this.tvReanswer.alpha = 0.5f
            this.tvReanswer.isEnabled = true
            this.tvReanswer.isVisible = !isChatWithAi
            this.tvPracticeReanswer.alpha = 0.5f
            this.tvPracticeReanswer.isEnabled = tvReanswer.isEnabled
            this.tvPracticeReanswer.isVisible = isChatWithAi
            this.tvPracticeSubmit.isVisible = isChatWithAi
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
                    this.tvMessage.isVisible = true
                    this.tvMessage.text = "请作答，我在听"
                    // Send becomes possible only once the recognizer has delivered non-empty text.
                    this.tvSend.isEnabled = !msg.isNullOrEmpty()
                    this.tvReanswer.isEnabled = true
                    // canSubmit is never cleared here, so the practice submit button stays enabled
                    // after the first state 12.
                    canSubmit = true
                    updateOngoingAnswer(msg)
                }
                13 -> {
                    if (!msg.isNullOrEmpty()) {
                        ToastHelper.show(msg)
                    }
                    tvReanswer.isEnabled = true
                }
                14 -> {
                    this.tvSend.isEnabled = detailData?.let {
                        val question =
                            it.questionList.orEmpty().getOrNull(it.currentAnswerIndex)
                        !question?.ongoingAnswer?.toString().isNullOrEmpty()
                    } ?: false
                    this.tvReanswer.isEnabled = true
                }
                23 -> {
                    this.tvSend.isEnabled = true
                    this.tvReanswer.isEnabled = true
                }
            }
            this.tvSend.alpha = if (this.tvSend.isEnabled) 1f else 0.5f
            this.tvReanswer.alpha = if (this.tvReanswer.isEnabled) 1f else 0.5f
            this.tvPracticeReanswer.isEnabled = tvReanswer.isEnabled
            this.tvPracticeReanswer.alpha = tvReanswer.alpha
            this.tvPracticeSubmit.isEnabled = canSubmit
            this.tvPracticeSubmit.alpha = if (this.tvPracticeSubmit.isEnabled) 1f else 0.5f
            if (state == 12) {
                // The animation starts only when the icon first appears, because repeated state 12
                // updates must not restart it.
                if (!this.ivRecording.isVisible) {
                    this.ivRecording.isVisible = true
                    val drawable = this.ivRecording.drawable as? Animatable
                    if (drawable != null && drawable.isRunning.not()) {
                        drawable.start()
                    }
                }
            } else {
                this.ivRecording.isVisible = false
            }
        }
        uiState = state
        // Runs last so the balance block overrides whatever the state enabled.
        refreshActionButtons()
    }

    fun refreshActionButtons() {
        binding?.let { binding ->
            updateButtonStates(
                binding.answerLayout.tvSend,
                binding.answerLayout.tvReanswer,
                binding.answerLayout.tvPracticeSubmit,
                binding.answerLayout.tvPracticeReanswer,
            )
        }
    }

    private fun getCenterTitle(): String {
        return if (isChatWithAi) AiSalesAssistantManager.practiceTitle else AiSalesAssistantManager.qaTitle
    }
}
