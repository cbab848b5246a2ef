/*
 * Runs a step-by-step inspection screen inside a fragment. It reads the intent parameter from the
 * fragment arguments, asks for recording permission when recording is on, loads the step list, and
 * fills a horizontal title list and a pager from one shared stepTitles list. The pager's current
 * item is the current step index. Title taps, the next and previous buttons and back navigation
 * all go through checkAndJumpToStep or the visible step fragment's helper. While recording, a
 * timer adds the elapsed time to the time recorded before, saves the total and stops recording
 * after an hour. A pause or final submit goes through submitStep, then clears the shared record
 * parameter and finishes the activity.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.ch999.soldalin.base.vew.helper.BaseViewBindingFragmentLifecycleHelper
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepListData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.process.model.repository.LanbeDexRepository
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.TimerTaskHelper

import java.io.File
import java.util.Locale

import kotlinx.coroutines.launch

import app.inspection.phone.StepPagerAdapter
import app.inspection.phone.StepTitleAdapter
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.order.databinding.LanbeDexFragmentBinding
import dialog.DefaultDialogHelper
import executor2.AppExecutor
import app.floatwindow.FloatWindow
import app.common.showErrorDialog
import inspection.AppLogger
import log.report.LogReporter
import ui.permission.PermissionRequestDialog
import app.orderrecord.EventTracker
import app.orderrecord.WebOrderRecordParam
import widget.drawable.ShapeFactory
import app.style.BoldTextUtil
import app.res3.ToastHelper
import app.android.util.DensityUtils
import app.util4.PageRouter
import util.VisibilityChecker

class LanbeDexHelper(
    fragment: BaseViewBindingFragment<LanbeDexFragmentBinding>
) : BaseViewBindingFragmentLifecycleHelper<LanbeDexFragmentBinding>(fragment) {

    companion object

    /**
     * Set once in onBind. Almost every later method returns early while it is null, so nothing
     * runs if argument parsing failed.
     */
    private var intentParam: LanbeDexIntentParam? = null
    /**
     * Null until loading succeeds. While it is null, isStepsComplete returns false and
     * checkAndStartTimer does nothing.
     */
    private var stepListData: LanbeDexStepListData? = null
    /**
     * Set true by pauseInspection and submitAndFinish. It is reset on submit success, on submit
     * failure, or when no step helper is found. Only onNextStep reads it, to block repeated taps.
     */
    private var isSubmitting: Boolean = false
    /**
     * Cache filled only by getRecordParam and never set back to null here. updateRecordTime reads
     * this field directly, so its orderId is null until getRecordParam has run once.
     */
    private var recordParam: WebOrderRecordParam? = null
    /** 已录音时长 */
    private var recordedMillis: Long = 0L

    private val repository = LanbeDexRepository()
    /**
     * The same list is passed to the title adapter and the pager adapter, so title index i is also
     * page index i.
     */
    private val stepTitles = mutableListOf<LanbeDexStepTitleData>()
    /**
     * Title taps do not jump directly; they go through the submit and validation rules in
     * checkAndJumpToStep.
     */
    private val stepTitleAdapter = StepTitleAdapter { position ->
        checkAndJumpToStep(position)
    }
    /**
     * Each tick calls syncRecordTime. The helper's elapsedTime counts only the current session and
     * is added to recordedMillis.
     */
    private val timerHelper = TimerTaskHelper(lifecycleOwner, 1000) { syncRecordTime() }

    override fun onBind(binding: LanbeDexFragmentBinding) {
        super.onBind(binding)

        // If no parameter can be parsed, the activity is finished before any view setup, and every
        // field stays at its default.
        val intentParam = AppLogger.parseIntentParam(getFragment().arguments)
        if (intentParam == null) {
            finishActivity()
            return
        }
        this.intentParam = intentParam

        // 标题文字加粗
        binding.toolbar.centerTextView?.let { t -> BoldTextUtil.applyTextViewMediumBold(t, true) }

        // 设置步骤列表背景
        binding.rvStep.background = DensityUtils.dp2px(12).toFloat().let { r ->
            ShapeFactory.createCornerRadiiDrawable(floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r), Color.WHITE)
        }

        // 检查录音权限并执行后续操作
        checkRecordPermission()
    }

    /**
     * 检查录音权限，需要录音时先申请权限再加载数据
     */
    private fun checkRecordPermission() {
        // Both guards return silently, so no data is loaded if onBind has not stored the parameter
        // or the activity is gone.
        val intentParam = intentParam ?: return
        val activity = activity ?: return
        if (intentParam.isRecord) {
            // Data is loaded only after every requested permission is granted. A denial leaves the
            // screen empty behind a dialog.
            PermissionRequestDialog(activity).requestByIdPairs(0x1004) { isAllGranted, _ ->
                if (isAllGranted) {
                    loadData()
                } else {
                    // 无权限提示退出
                    val dialog = DefaultDialogHelper.showMessage(
                        activity = activity,
                        message = "缺少录音权限，请退出重进",
                        onOk = { finishActivity() }
                    )
                    // With no cancel and no outside touch, the OK button is the only way out, and
                    // it finishes the activity.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }
        } else {
            // Pages that do not record never show a permission request.
            loadData()
        }
    }

    /**
     * 加载步骤选项数据
     */
    private fun loadData() {
        val intentParam = intentParam ?: return
        // A null result on success is ignored, so the screen stays empty with no error message.
        getFragment().loadWithLoading(
            onLoad = { repository.getStepListData(intentParam) },
            showDialog = true,
            onSuccess = { it?.let(::bindStepListData) },
        )
    }

    /**
     * 绑定步骤列表数据到界面
     */
    private fun bindStepListData(stepListData: LanbeDexStepListData) {
        this.stepListData = stepListData

        stepListData.updateIsCompleteToChildren()

        // 更新步骤选项数据
        stepTitles.clear()
        // An option is selected only when its stepId equals currStepId. For stepIds [a, b, c] with
        // currStepId b, index 1 is selected and becomes the first jump target. If nothing matches,
        // no initial jump happens.
        stepListData.options?.forEach { option ->
            option.isSelected = option.stepId == stepListData.currStepId
        }
        // Null options leave stepTitles empty, so updateStepTitles shows the empty-list dialog and
        // exits.
        if (stepListData.options != null) {
            stepTitles.addAll(stepListData.options!!)
        }

        // The data is stored before this check, so isStepsComplete still works even if the view is
        // gone.
        val binding = getBinding() ?: return

        // 设置订单详情点击事件
        binding.toolbar.rightTextView?.let { tv ->
            tv.visibility = if (stepListData.orderDetailUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The label and click handler are set only when an order detail URL exists.
            if (tv.visibility == View.VISIBLE) {
                tv.text = "订单详情"
                tv.setOnClickListener { openOrderDetail(stepListData, it) }
            }
        }

        // The listeners are set again on every bind, which replaces any earlier ones.
        binding.tvPre.setOnClickListener { onPreviousClick(it) }
        binding.tvNext.setOnClickListener { onNextClick(it) }

        // 更新步骤标题显示
        updateStepTitles()

        // 设置 ViewPager
        setupPager()

        // 确认选中的步骤
        stepTitles.indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.let { index ->
            AppLogger.log("初始化跳转选中的 ${index + 1}/${getStepCount()} 步")
            // Passing true queues the title scroll on the adapter. The pager still switches to the
            // selected page right away.
            jumpToStepInternal(index, true)
        }

        // 设置返回处理
        setupBackHandling()
    }

    private fun openOrderDetail(stepListData: LanbeDexStepListData, view: View) {
        AppLogger.log("打开订单详情 ${stepListData.orderDetailUrl}")
        // Opens the stored URL through the router, using the tapped view's context.
        PageRouter.openUrl(view.context, stepListData.orderDetailUrl)
    }

    /**
     * 更新步骤标题列表，列表为空时提示并退出
     */
    private fun updateStepTitles() {
        val binding = getBinding() ?: return
        val titleRecyclerView = binding.rvStep ?: return
        // An empty list shows a dialog whose confirmation finishes the activity; no adapter is attached.
        if (stepTitles.isEmpty()) {
            // 步骤列表为空
            activity?.let {
                val dialog = DefaultDialogHelper.showMessage(
                    activity = it,
                    message = "步骤列表为空",
                    onOk = { finishActivity() }
                )
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            } ?: finishActivity()
            return
        }

        // An already attached StepTitleAdapter is reused. Otherwise stepTitleAdapter is attached
        // once, together with its layout manager.
        val adapter = titleRecyclerView.adapter as? StepTitleAdapter ?: run {
            stepTitleAdapter.also {
                titleRecyclerView.adapter = it
                titleRecyclerView.layoutManager = LanbeDexStepTitleScrollLayoutManager(titleRecyclerView.context, RecyclerView.HORIZONTAL, false)
                // With no item animator, the notifyItemChanged calls in refreshStepSelection
                // redraw rows without a change animation.
                titleRecyclerView.itemAnimator = null
            }
        }
        // 标记最后一个
        stepTitles.lastOrNull()?.isLast = true

        // The last item is flagged before setList, so the adapter receives the flag with the list.
        adapter.setList(stepTitles)
    }

    /**
     * 设置 ViewPager
     */
    private fun setupPager() {
        val binding = getBinding() ?: return
        val pager = binding.viewPager ?: return
        // 创建适配器
        val pagerAdapter = StepPagerAdapter(getFragment(), stepTitles)
        // Because offscreenPageLimit covers every step, all step pages stay created.
        // getStepFragment therefore has to filter by visibility to find the shown one.
        pager.adapter = pagerAdapter
        // 禁用用户滑动切换页面
        pager.isUserInputEnabled = false
        // 预加载全部步骤页，至少 1 页
        pager.offscreenPageLimit = stepTitles.size.coerceAtLeast(1)
    }

    /**
     * 跳转到指定步骤
     */
    private fun jumpToStepInternal(position: Int, smoothScroll: Boolean = false) {
        val binding = getBinding() ?: return
        // Only the initial jump from bindStepListData passes true. That call hands the title
        // scroll to the adapter's pending runnable instead of scrolling now.
        if (smoothScroll) {
            binding.rvStep.run {
                val adapter = adapter as? StepTitleAdapter
                adapter?.setPendingRunnable { scrollToStep(binding, position) }
            }
        } else {
            binding.rvStep.smoothScrollToPosition(position)
        }
        // This line changes getCurrentStepIndex, so refreshStepSelection must run after it.
        binding.viewPager.setCurrentItem(position, false)
        // 更新选中状态
        refreshStepSelection()
    }

    /**
     * 跳转到指定步骤，检查当前步骤是否已完成，再考虑向前跳转或向后跳转
     *
     * @param position 跳转到的步骤索引
     */
    private fun checkAndJumpToStep(position: Int) {
        // The branches are checked in order. Example with 5 steps and current index 1: tapping 3
        // requires the current step to be filled and step 2 to be submitted, then submits and
        // jumps. Tapping 0 submits first only if the current step is filled. From index 4, the
        // last step, any jump skips submitting. Tapping the current index takes the forward
        // branch.
        AppLogger.log("当前 ${getCurrentStepIndex()}/${getStepCount()} 步，准备跳 $position 步")
        when {
            isStepsComplete() -> {
                AppLogger.log("已完成，可以跳转任意步")
                jumpToStepInternal(position)
            }
            position >= getCurrentStepIndex() -> {
                // 向后跳转
                if (!checkStepFilled(true)) {
                    AppLogger.log("向后跳，未填写完成，不能跳")
                    return
                }
                // For position current+1 the range is empty, so nothing blocks. An index with no
                // item counts as submitted, because null == false is false.
                val hasNoSubmitStep = (getCurrentStepIndex() + 1 until position).any { stepTitleAdapter.getItemOrNull(it)?.isSubmitted == false }
                if (hasNoSubmitStep) {
                    AppLogger.log("向后跳，中间有未提交的")
                    ToastHelper.show("请先完成前面步骤的验机流程")
                    return
                }
                AppLogger.log("向后跳，中间都提交了，可以跳转")
                submitAndJumpToStep(position)
            }
            isLastStep() -> {
                // 向前跳转，最后一步不需要提交数据
                AppLogger.log("最后一步，可不提交数据跳转任意步")
                jumpToStepInternal(position)
            }
            checkStepFilled(false) -> {
                AppLogger.log("向前跳，填写完成，提交并跳转")
                submitAndJumpToStep(position)
            }
            else -> {
                // 向前跳转
                AppLogger.log("向前跳，没有填写完成，直接跳转")
                jumpToStepInternal(position)
            }
        }
    }

    /**
     * 滚动到指定步骤
     */
    private fun scrollToStep(binding: LanbeDexFragmentBinding, position: Int) {
        // Runs from the adapter's pending runnable set in jumpToStepInternal.
        binding.rvStep.smoothScrollToPosition(position)
    }

    /* region Actions */
    /**
     * 上一步按钮点击事件
     */
    private fun onPreviousClick(v: View) {
        // Only asks the visible step's helper to go back. Nothing is sent from here.
        submitCurrentStep()
    }

    /**
     * 下一步按钮点击事件
     */
    private fun onNextClick(v: View) {
        // All next-step rules, including the duplicate-tap guard, are in onNextStep.
        onNextStep()
    }

    /**
     * 设置返回键处理
     */
    private fun setupBackHandling() {
        // The toolbar arrow and the system back both end in onBackPressed below.
        val binding = getBinding()

        // 工具栏的顶部左侧箭头图标的点击事件
        binding?.toolbar?.leftImageButton?.setOnClickListener {
            onBackClick(it)
        }

        // 物理返回键、手势返回手势
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(activity) {
                // The callback is tied to the activity's lifecycle. While it is registered, system
                // back calls this method instead of closing the page, so leaving goes through
                // finishActivity.
                this@LanbeDexHelper.onBackPressed()
            }
        }
    }

    /**
     * 点击工具栏顶部左侧箭头按钮时的返回事件
     */
    private fun onBackClick(v: View) {
        // 模拟系统返回按钮事件
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * 物理返回键、手势返回事件处理
     */
    private fun onBackPressed() {
        // A completed inspection exits at once. Otherwise the dialog offers the first action,
        // pause, and the second, abandon.
        if (isStepsComplete()) {
            // 如果步骤已完成，直接退出页面
            AppLogger.log("返回时已完成，finish")
            finishActivity()
            return
        }
        // 弹框选择 ——暂停 作废
        activity?.let { activity ->
            AppLogger.log("返回时弹窗选择")
            LanbeDexBackDialogFragment(
                { pauseInspection() },
                { abandonInspection() }
            ).show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Stops the timer and removes the keep-screen-on flag added in startRecordCoroutine. The
     * recording itself is not stopped here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        timerHelper.cancel()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy(owner)
    }

    /**
     * 停止录音拿到文件后，尝试合并录音文件再提交
     */
    private fun onFinishRecordGetFile(file: File?, isPause: Boolean) {
        // A null or missing file is only logged and reported. Submission still goes ahead with
        // that file, or with a merged file.
        AppLogger.log("onFinishRecordGetFile $file, isPause=$isPause")
        if (file == null) {
            AppLogger.log("停止录音后返回文件为空")
            LogReporter.reportLog()
        } else if (!file.exists()) {
            AppLogger.log("停止录音后返回文件不存在")
            LogReporter.reportLog()
        }

        val recordParam = getRecordParam()
        if (recordParam == null) {
            AppLogger.log("当前参数不存在，提交当前文件")
            submitStep(file, isPause)
        } else {
            // 录音参数还存在，尝试合并文件后提交
            lifecycleOwner.lifecycleScope.launch {
                getStepFragment()?.showLoading()
                AppLogger.log("开始合并录音文件")
                val finishFile = EventTracker.mergeRecordFiles(recordParam)
                if (finishFile != null) {
                    AppLogger.log("合并录音文件成功")
                    submitStep(finishFile, isPause)
                } else {
                    AppLogger.log("合并录音文件失败，提交当前文件")
                    submitStep(file, isPause)
                }
            }
        }
    }

    /**
     * 检查录音状态并启动计时
     */
    fun checkAndStartTimer() {
        // llTime is made visible before the completion check, so a completed inspection shows
        // "00:00".
        val stepListData = stepListData ?: return
        getBinding()?.llTime?.visibility = View.VISIBLE
        if (stepListData.isComplete) {
            getBinding()?.tvTime?.text = "00:00"
            return
        }
        if (stepListData.isRecord) {
            AppLogger.log("checkAndStartTimer 检查")
            val recordParam = getRecordParam()
            // An existing output file means recording already stopped at the one-hour cap. The
            // label then shows recordedMillis plus one hour; with recordedMillis 0 that is 3600 s,
            // shown as "01:00:00". The other two branches both call startRecord.
            if (recordParam?.outputFile != null) {
                AppLogger.log("已经有停止录音的文件，说明已经超时，不再启动录音")
                showRecordTime((recordedMillis + 3600000L) / 1000)
            } else if (recordParam?.recorder != null) {
                AppLogger.log("已经有 helper，再尝试启动录音")
                startRecord()
            } else {
                AppLogger.log("启动新的录音")
                startRecord()
            }
        } else {
            // Without recording, the timer still runs and the label shows elapsed time.
            timerHelper.start()
        }
    }

    private fun startRecord() {
        val activity = activity ?: return
        val recordParam = getRecordParam() ?: return
        EventTracker.startRecord(activity, recordParam) { success, error -> handleStartRecordResult(recordParam, activity, success, error) }
    }

    private fun handleStartRecordResult(
        recordParam: WebOrderRecordParam,
        activity: FragmentActivity,
        success: Boolean,
        error: String?
    ) {
        // On success, timing starts in the lifecycle scope. On failure, a toast shows unless the
        // error is the already-recording message; a null error shows an empty toast.
        success.takeIf { it }?.let {
            lifecycleOwner.lifecycleScope.launch {
                startRecordCoroutine(recordParam, activity)
            }
        } ?: run {
            // 启动录音失败
            AppLogger.log("启动电子验机录音失败：$error")
            if (error != "电子验机录音已经录音中") {
                ToastHelper.show(error.orEmpty())
            }
        }
    }

    private suspend fun startRecordCoroutine(
        recordParam: WebOrderRecordParam,
        activity: FragmentActivity,
    ) {
        // 启动录音后再开始计时，获取之前已录音的时长
        recordedMillis = AppLogger.getRecordedTime(recordParam)
        AppLogger.log("启动电子验机录音成功，已录音 $recordedMillis")

        // 启动定时器记录录音时长
        timerHelper.start()

        // 立即更新一次录音时间显示
        syncRecordTime()

        // 录音时保持屏幕常亮
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppLogger.setRecording(true)
    }

    private fun syncRecordTime() {
        updateRecordTime(timerHelper.elapsedTime, recordedMillis)
    }

    private fun updateRecordTime(processedTime: Long, beforeTime: Long) {
        // The total is saved on every tick under the cached record parameter's orderId.
        val totalTime = beforeTime + processedTime
        // 持久化保存录音已录制的时间
        EventTracker.saveRecordedMillis(recordParam?.orderId, totalTime)
        // The cap tests only this session's elapsed time. Example: beforeTime 1,200,000 and
        // processedTime 3,600,001 stop the recording and show 4800 s ("01:20:00"). Otherwise
        // 65,400 ms total shows as 65 s.
        val showTotalTime = if (processedTime > 3600000L) {
            AppLogger.log("录音时间超长，停止录音")
            finishRecord { file: File? ->
                AppLogger.log("录音超时停止完成 ${file?.name}")
            }
            timerHelper.cancel()
            // 录音时间已达到最大限制，固定显示一小时
            (beforeTime + 3600000L) / 1000
        } else totalTime / 1000
        showRecordTime(showTotalTime)
    }

    /**
     * 显示录音时间
     * @param timeInSeconds 录音时间，单位为秒
     */
    private fun showRecordTime(timeInSeconds: Long) {
        // Example: 3725 s gives 125 left after whole hours, so minute 2 and second 5, plus hour 1,
        // shown as "01:02:05". 59 s shows as "00:59".
        val hourRemainder = timeInSeconds % 3600
        val minute = hourRemainder / 60
        val second = timeInSeconds % 60
        val time: String = if (timeInSeconds >= 3600) {
            val hour = timeInSeconds / 3600
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minute, second)
        }
        getBinding()?.tvTime?.text = time
    }

    /**
     * 作废验机
     */
    private fun abandonInspection() {
        // Recording is cancelled and the cancel request is sent before the activity finishes. The
        // bus message is posted last.
        AppLogger.log("作废验机")
        stopRecordIfActive()
        repository.cancelInspection(intentParam)
        finishActivity()
        MainThreadBus.getInstance().post(Message2(40005))
    }

    private fun stopRecordIfActive() {
        // getRecordParam creates a new parameter when none is cached or shared, so this can build
        // one only to cancel it.
        val recordParam = getRecordParam()
        if (recordParam != null) {
            EventTracker.cancelRecord(recordParam)
        }
        AppLogger.setRecording(false)
    }

    /**
     * 暂停验机，结束录音并提交
     */
    private fun pauseInspection() {
        AppLogger.log("暂停验机")
        // The flag is set before recording stops. The submit afterwards always passes a null file,
        // whatever file the stop returns.
        isSubmitting = true
        if (stepListData?.isRecord == true) {
            // 暂停录音
            finishRecord { submitStep(null, true) }
        } else {
            submitStep(null, true)
        }
    }

    private fun clearRecordParam(reason: String, isDeleteOutputFile: Boolean) {
        val eventTracker = EventTracker
        val currRecord = eventTracker.currentRecordParam
        // 只处理当前验机单的录音参数
        if (currRecord != null && currRecord.isLanbeDex && currRecord.orderId == intentParam?.serviceRecordId) {
            if (isDeleteOutputFile) {
                // 删除此次录音的子目录
                eventTracker.log("${reason}以后删除录音子目录")
                eventTracker.deleteRecordDir(currRecord)
            }
            eventTracker.log("${reason}以后将参数置为 null")
            eventTracker.currentRecordParam = null
        }
    }

    private fun showSubmitFailure(message: String, canExit: Boolean) {
        // The flag is reset first so that the retry buttons can submit again.
        isSubmitting = false
        AppLogger.log("提交失败，重置提交状态，$message")
        LogReporter.reportLog()
        val activity = activity
        if (activity != null) {
            // canExit is true only for pause submits. Exit clears the shared parameter but keeps
            // the recording files. Retry runs pauseInspection again.
            if (canExit) {
                DefaultDialogHelper.showConfirm(
                    activity = activity,
                    message = message,
                    cancelText = "退出",
                    cancelListener = {
                        clearRecordParam("点击退出", false)
                        finishActivity()
                    },
                    okText = "重试",
                    okListener = { pauseInspection() }
                )
            } else {
                // A failed final submit offers only a retry, through submitAndFinish.
                DefaultDialogHelper.showConfirm(
                    activity = activity,
                    message = message,
                    okText = "重试",
                    okListener = { submitAndFinish() }
                )
            }
        } else {
            ToastHelper.show(message)
        }
    }

    /**
     * 提交变动数据
     */
    private fun submitAndFinish() {
        // Only the last step of a recording page stops and merges the recording. Every other case
        // submits without a file.
        isSubmitting = true
        AppLogger.log("submitAndFinish")
        if (isLastStep() && stepListData?.isRecord == true) {
            finishRecord { file ->
                onFinishRecordGetFile(file, false)
            }
        } else {
            submitStep(null, false)
        }
    }

    /**
     * 提交当前步骤数据并完成全部验机
     *
     * @param audioFile 录音文件
     * @param isPauseSubmit 是否为暂停提交
     */
    private fun submitStep(audioFile: File?, isPauseSubmit: Boolean) {
        // The helper comes from the visible step page. With none, the flag is reset and the
        // failure reported, and nothing is submitted.
        val helper = getStepFragment()?.helper
        if (helper == null) {
            isSubmitting = false
            AppLogger.log("提交时 helper 为 null，重置提交状态")
            LogReporter.reportLog()
            return
        }
        helper.submit(
            param = intentParam,
            file = audioFile,
            withCurrentOption = isPauseSubmit,
            onError = { message -> showSubmitFailure(message, isPauseSubmit) },
            onSuccess = {
                isSubmitting = false

                AppLogger.log("提交成功，重置提交状态")
                AppLogger.setRecording(false)

                val message = if (isPauseSubmit) {
                    "暂停成功"
                } else {
                    EventTracker.onSubmitted(getIntentParam()?.serviceRecordId)
                    "提交完成"
                }
                ToastHelper.show(message)
                if (isPauseSubmit) {
                    // The shared parameter must be read here, before clearRecordParam sets it to
                    // null below. The delayed call keeps its own reference.
                    val currRecord = EventTracker.currentRecordParam
                    currRecord?.let {
                        EventTracker.setPauseRecordParam(it)
                        AppExecutor.postOnMain(300L) {
                            FloatWindow.checkPermissionAndShow(currRecord)
                        }
                    }
                } else {
                    // A final submit clears any stored pause parameter. clearRecordParam then
                    // deletes the recording directory, because it receives !isPauseSubmit.
                    EventTracker.setPauseRecordParam(null)
                }

                clearRecordParam(message, !isPauseSubmit)

                finishActivity()

                MainThreadBus.getInstance().post(Message2(40005))
            }
        )
    }

    private fun finishRecord(callback: (File?) -> Unit) {
        // Without a parameter the callback still runs with null, so callers always continue to
        // their submit.
        val finishRecordParam = getRecordParam() ?: run {
            AppLogger.log("finishRecord 参数为 null")
            callback(null)
            return
        }
        // The timer stops before recording stops, which freezes the time label.
        timerHelper.cancel()
        EventTracker.finishRecord(finishRecordParam) { file ->
            AppLogger.log("finishRecord 返回 $file, ${file?.exists()}, ${file?.length()}")
            callback(file)
        }
    }

    /**
     * 提交当前步骤后跳转到指定步骤
     */
    private fun submitAndJumpToStep(targetPosition: Int) {
        // This path does not check or set isSubmitting. With no visible step page, nothing is
        // submitted and no jump happens.
        getStepFragment()?.helper?.submit(
            param = intentParam,
            file = null,
            withCurrentOption = false,
            onError = { message ->
                AppLogger.log(message)
                JiujiContextProvider.getCurrentActivity()?.showErrorDialog(message)
                LogReporter.reportLog()
            },
            onSuccess = {
                jumpToStepInternal(targetPosition)
            }
        )
    }

    /**
     * 获取当前显示的步骤页
     */
    private fun getStepFragment(): LanbeDexStepFragment? {
        // Several step pages stay alive because of offscreenPageLimit. The first child that passes
        // the visibility check is returned.
        return getFragment().childFragmentManager.fragments
            .find { it is LanbeDexStepFragment && VisibilityChecker.isVisible(it) }
                as? LanbeDexStepFragment
    }

    private fun onNextStep() {
        if (isSubmitting) {
            // 防止重复提交
            ToastHelper.show("正在提交中，请稍后再重试")
            AppLogger.log("正在提交，忽略重复点击")
            return
        }
        val fragment = getStepFragment() ?: return
        // A true result from goToNextStep ends handling here. If the last step is already
        // complete, a tap does nothing.
        if (fragment.helper.goToNextStep()) return
        // 当前步骤已完成
        if (isLastStep()){
            // 最后一步已完成，提交数据
            if (!isStepsComplete()) submitAndFinish()
        } else {
            // 向后跳一步
            checkAndJumpToStep(getCurrentStepIndex() + 1)
        }
    }

    private fun submitCurrentStep() {
        // Returns silently when no step page is visible.
        getStepFragment()?.helper?.goToPreviousStep()
    }

    /**
     * 校验当前步骤选项是否全部填写完成
     */
    private fun checkStepFilled(autoScroll: Boolean): Boolean {
        // With no page or helper the result is false. That blocks forward jumps and makes backward
        // jumps skip submitting.
        return getStepFragment()?.helper?.validateAllOptions(autoScroll) == true
    }

    /* endregion */

    /**
     * 刷新步骤选中状态
     */
    private fun refreshStepSelection() {
        // Only rows whose selection changed are notified.
        val currentPosition = getCurrentStepIndex()
        stepTitles.forEachIndexed { index, item ->
            if (index == currentPosition) {
                if (!item.isSelected) {
                    item.isSelected = true
                    stepTitleAdapter.notifyItemChanged(index)
                }
            } else if (item.isSelected) {
                item.isSelected = false
                stepTitleAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 获取步骤总数
     */
    private fun getStepCount(): Int = stepTitleAdapter.itemCount

    fun isLastStep(): Boolean {
        // With no binding and an empty adapter, -1 equals 0 - 1, so this returns true.
        return getCurrentStepIndex() == getStepCount() - 1
    }

    /**
     * 获取当前步骤索引
     */
    private fun getCurrentStepIndex(): Int {
        // -1 stands for no view. checkAndJumpToStep then treats any position as a forward jump.
        return getBinding()?.viewPager?.currentItem ?: -1
    }

    /**
     * 判断步骤列表数据是否已完成提交
     * @return Boolean 如果步骤列表数据已完成提交则返回 true，否则返回 false
     */
    private fun isStepsComplete(): Boolean {
        // Reads the flag from the loaded data, not from the adapter items.
        return stepListData?.isComplete == true
    }

    /**
     * 隐藏上一步、下一步按钮
     */
    fun hideNavButtons() {
        val binding = getBinding() ?: return
        // INVISIBLE keeps the buttons' layout space, so the layout does not shift.
        binding.tvPre.visibility = View.INVISIBLE
        binding.tvNext.visibility = View.INVISIBLE
    }

    // The private property above would compile to the same JVM getter.
    @JvmName("intentParamOrNull")
    fun getIntentParam(): LanbeDexIntentParam? {
        return intentParam
    }

    /**
     * 获取录音参数，优先复用正在录音的参数，否则创建新的参数
     */
    private fun getRecordParam(): WebOrderRecordParam? {
        // Order: the cached value, then the shared parameter if it is an inspection recording of
        // this serviceRecordId, then a newly created one. Any non-null result is cached. A null
        // from createRecordParam is not cached and is tried again on the next call.
        return recordParam ?: run {
            val recordParamOrderId = intentParam?.serviceRecordId
            val currRecord = EventTracker.currentRecordParam
            val tempRecordParam = currRecord?.let {
                if (it.isLanbeDex && recordParamOrderId == it.orderId) it else null
            }
            tempRecordParam?.let {
                AppLogger.log("获取到正在录音的参数：$tempRecordParam")
                return@run it
            }
            val newRecordParam = AppLogger.createRecordParam(intentParam)
            AppLogger.log("创建新的录音参数：$newRecordParam")
            newRecordParam
        }?.also {
            recordParam = it
        }
    }

}
