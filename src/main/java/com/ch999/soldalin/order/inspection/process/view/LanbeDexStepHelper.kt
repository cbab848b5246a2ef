/*
 * Runs one inspection step whose options are shown one per page inside a parent LanbeDexFragment.
 * onBind reads the step title from the fragment arguments, and loadData then fetches the step
 * data, fills the pager and returns to the option saved as current. Every page change goes through
 * goToPage, which refreshes the progress bar and the parent's previous/next buttons. submit
 * uploads an optional recording first, puts its URL into the submit data and then posts the step.
 * The step title's isSubmitted flag makes later submit calls succeed at once until
 * resetSubmittedState clears it.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.ch999.soldalin.base.vew.helper.BaseViewBindingFragmentLifecycleHelper
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexSubmitData
import com.ch999.soldalin.order.inspection.process.model.repository.LanbeDexRepository
import com.ch999.upload.library.FileUploadResult
import adapter.LanbeDexOptionsAdapter
import com.ch999.soldalin.order.databinding.LanbeDexStepFragmentBinding
import log.report.toFullMessage
import kotlinx.coroutines.launch
import ui.spans.RichTextBuilder
import theme.StepColors
import app.res3.ToastHelper
import app.orderrecord.EventTracker
import inspection.AppLogger
import java.io.File

class LanbeDexStepHelper(
    fragment: BaseViewBindingFragment<LanbeDexStepFragmentBinding>
) : BaseViewBindingFragmentLifecycleHelper<LanbeDexStepFragmentBinding>(fragment) {

    /**
     * Null until onBind parses it; while it is null, loadData does nothing and
     * isCurrentStepComplete reports false.
     */
    private var stepTitle: LanbeDexStepTitleData? = null
    private val repository = LanbeDexRepository()
    /**
     * The same list object is handed to the pager adapter, so it is cleared and refilled in place
     * on every load rather than replaced.
     */
    private val stepOptions = mutableListOf<LanbeDexStepOptionData>()

    override fun onBind(binding: LanbeDexStepFragmentBinding) {
        super.onBind(binding)

        // Must run before loadData, which returns early when stepTitle is null.
        this.stepTitle = AppLogger.parseStepTitle(getFragment().arguments)

        binding.viewGradient.background = AppLogger.createGradientStrokeDrawable(
            Color.parseColor("#E7EDFE"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF")
        )

        loadData()
    }

    /**
     * Falls back to 0 when the binding or pager is gone.
     */
    private val currentIndex get() = getBinding()?.pager?.currentItem ?: 0

    private val optionCount get() = stepOptions.size

    private fun isCurrentStepComplete() = stepTitle?.isComplete ?: false

    fun isFirstStep(): Boolean {
        val currentIndex = currentIndex
        return currentIndex == 0
    }

    fun isLastStep(): Boolean {
        // A step with no options counts as the last one, so goToNextStep returns false and the
        // caller moves on.
        return optionCount == 0 || this.currentIndex == optionCount - 1
    }

    /**
     * Jumps without animation, then refreshes progress and buttons, because swipes are disabled
     * and page changes only happen here or on load.
     */
    fun goToPage(index: Int) {
        getBinding()?.pager?.setCurrentItem(index, false)
        refreshUi()
    }

    private fun loadData() {
        val data = stepTitle ?: return

        // The parent's buttons are hidden while data loads; a null result leaves the pager
        // untouched.
        parentInspectionFragment?.helper?.hideNavButtons()

        loadAndDisplay({
            repository.getStepData(parentInspectionFragment?.helper?.getIntentParam(), data)
        }) { it?.let(::onStepDataLoaded) }
    }

    /**
     * Returns true when the click was handled here, either blocked with a toast or moved one page.
     * It returns false only on a valid last option. For example, with 3 options at index 2 it
     * returns false.
     */
    fun goToNextStep(): Boolean {
        if (!validateCurrentOption(true)) {
            return true
        }
        if (isLastStep()) {
            return false
        }
        goToPage(currentIndex + 1)
        return true
    }

    /**
     * Returns false on the first page, so the caller can handle going back.
     */
    fun goToPreviousStep(): Boolean {
        if (this.currentIndex > 0) {
            goToPage(this.currentIndex - 1)
            return true
        }
        return false
    }

    private fun onStepDataLoaded(data: LanbeDexStepData) {
        // 将步骤的完成状态同步到各子项
        data.updateIsCompleteToChildren(isCurrentStepComplete())

        stepOptions.clear()
        data.items?.let { stepOptions.addAll(it) }

        getBinding()?.pager?.let { pager ->
            pager.adapter = LanbeDexOptionsAdapter(getFragment(), stepOptions)
            // With swiping off, users can only move through goToNextStep, which validates first.
            pager.isUserInputEnabled = false

            // If no option matches the saved id, indexOfFirst gives -1 and the pager stays on its
            // default page.
            stepOptions
                .indexOfFirst { it.stepOptionId == data.currStepOptionId }
                .takeIf { it >= 0 }
                ?.let { pager.setCurrentItem(it, false) }

            parentInspectionFragment?.helper?.checkAndStartTimer()

            refreshUi()
        }
    }

    fun submit(
        param: LanbeDexIntentParam?,
        file: File?,
        withCurrentOption: Boolean,
        onError: ((String) -> Unit)?, onSuccess: () -> Unit,
    ) {
        val stepTitle = stepTitle

        // 步骤已提交，直接返回
        if (stepTitle?.isSubmitted == true) {
            onSuccess()
            return
        }

        // 当前类目没有项，直接标记提交，返回
        if (optionCount == 0) {
            stepTitle?.isSubmitted = true
            onSuccess()
            return
        }

        // The id is null when withCurrentOption is false or the pager index has no option.
        val currentStepOptionId =
            if (withCurrentOption) getBinding()?.pager?.currentItem?.let {
                stepOptions.getOrNull(it)?.stepOptionId
            } else null

        // The record URL slot starts as null and is only filled by onRecordUploaded after a
        // successful upload.
        val submitData = LanbeDexSubmitData(
            param?.serviceRecordId,
            stepTitle?.stepId,
            currentStepOptionId,
            stepOptions.map { it.toSubmitData() },
            null,
            withCurrentOption
        )

        AppLogger.log("提交 $submitData, $file, ${file?.exists()}, ${file?.length()}")

        // The loading shown here is closed on upload failure, on an empty URL, or after submitStep
        // finishes.
        if (file != null) {
            getFragment().lifecycleScope.launch {
                getFragment().showLoading()

                val result = repository.uploadFile(file)

                result.onFailure { cause ->
                    getFragment().dismissLoading()

                    onError?.invoke("上传录音失败\n${cause.localizedMessage}")
                }

                result.onSuccess {
                    onRecordUploaded(file, it, withCurrentOption, submitData, onError, onSuccess)
                }
            }
        } else {
            submitWitUploadResult(submitData, withCurrentOption, null.let { onError }, onSuccess, null)
        }
    }

    private fun onRecordUploaded(
        file: File,
        uploadResult: FileUploadResult?,
        withCurrentOption: Boolean,
        submitData: LanbeDexSubmitData,
        onError: ((String) -> Unit)?,
        onSuccess: () -> Unit,
    ) {
        // An empty URL is treated as a failure, so the step stays unsubmitted and the file is
        // kept.
        if (uploadResult == null || uploadResult.fileUrl.isEmpty()) {
            dismissLoading()
            onError?.invoke("上传录音后返回地址为空")
            return
        }
        AppLogger.log("上传录音成功 ${uploadResult.fileUrl}")
        // Changes the shared submitData in place before it is posted.
        submitData.recordUrl = uploadResult.fileUrl
        submitWitUploadResult(submitData, withCurrentOption, onError, onSuccess, file)
    }

    fun submitWitUploadResult(
        submitData: LanbeDexSubmitData,
        withCurrentOption: Boolean,
        onError: ((String) -> Unit)?,
        onSuccess: () -> Unit,
        file: File?,
    ) {
        getFragment().lifecycleScope.launch {
            getFragment().showLoading()

            val result = repository.submitStep(submitData)

            // Dismissed before the result is examined, so the spinner closes on both success and
            // failure.
            getFragment().dismissLoading()

            result.exceptionOrNull()?.let {
                EventTracker.report("提交步骤失败 $submitData, ${it.toFullMessage()}")
                onError?.invoke("提交步骤失败\n${it.localizedMessage}")
            }

            result.onSuccess {
                AppLogger.log("提交步骤成功 $submitData")

                // From now on submit returns onSuccess at once until resetSubmittedState clears
                // the flag.
                stepTitle?.isSubmitted = true

                // The recording is deleted only after a successful submit; on failure it stays on
                // disk.
                file?.let { recordFile ->
                    val delete = recordFile.delete()
                    AppLogger.log("提交成功，删除录音文件 $delete ${recordFile.name}")
                }

                onSuccess()
            }
        }
    }

    private fun updateNavigationButtons() {
        parentInspectionFragment?.helper?.getBinding()?.apply {

            tvPre.visibility = if (isFirstStep()) View.GONE else View.VISIBLE
            tvPre.text = "上一项"

            tvNext.visibility = View.VISIBLE
            // Shows "next item" when more options remain. On the last option it shows the finish
            // label if the parent is also on its last step, otherwise "next step".
            tvNext.text = if (isLastStep()) {
                val isInspectionCompleted = parentInspectionFragment?.helper?.isLastStep() == true
                if (isInspectionCompleted) {
                    "提交完成"
                } else "下一步"
            } else {
                "下一项"
            }

            updateNextButtonAlpha()
        }
    }

    private fun updateNextButtonAlpha() {
        parentInspectionFragment?.helper?.getBinding()?.apply {
            // A completed step greys the button only on its last option. An incomplete step greys
            // it while the current required option is unfilled. For example, a completed step at
            // index 2 of 3 gives 0.4.
            tvNext?.alpha = if (isCurrentStepComplete()) {
                // 当前步骤已经完成，是当前类目的最后一项时置灰
                if (isLastStep()) {
                    0.4f
                } else {
                    1f
                }
            } else {
                // 当前步骤没有完成，当前项未填写完成时置灰
                if (validateCurrentOption(false)) {
                    1f
                } else {
                    0.4f
                }
            }
        }
    }

    private fun updateProgress() {
        val binding = getBinding() ?: return
        val currentIndex = currentIndex
        val optionCount = optionCount

        // 有选项：正常显示 + 更新文字
        val hasItems = optionCount > 0

        if (hasItems) {
            // For example, index 1 of 4 options gives (2 / 4 × 100) = 50 and the title "2/4".
            binding.progressBar.progress = ((currentIndex + 1).toFloat() / optionCount * 100).toInt()
            binding.titleView.text = RichTextBuilder(builder = {
                appendColorRes(StepColors.COUNTER, (currentIndex + 1).toString())
                appendText("/$optionCount")
            })
        }

        // 隐藏/显示
        binding.llProgress.visibility = if (hasItems) View.VISIBLE else View.GONE
        binding.viewGradient.visibility = if (!hasItems) View.GONE else View.VISIBLE
    }

    private fun refreshUi() {
        updateProgress()
        updateNavigationButtons()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (getResumed()) {
            updateNavigationButtons()
        }
        super.onResume(owner)
    }

    fun validateCurrentOption(showToast: Boolean): Boolean {
        // Null for an empty list or an out-of-range index, which passes validation.
        val currentOption = stepOptions.getOrNull(currentIndex)

        return when {
            // 当前项是空数据，通过
            currentOption == null -> true

            // 当前项填写是非必须的，通过
            !currentOption.required -> true

            // 当前项已填写完成，通过
            currentOption.isFillComplete() -> true

            else -> {
                if (showToast) {
                    ToastHelper.show(currentOption.getNotFillCompleteErrorMessage())
                }
                false
            }
        }
    }

    /**
     * Stops at the first required option that is unfilled; with showToast it also moves the pager
     * to that option.
     */
    fun validateAllOptions(showToast: Boolean): Boolean {
        for ((index, item) in stepOptions.withIndex()) {
            if (item.required && !item.isFillComplete()) {
                if (showToast) {
                    ToastHelper.show(item.getNotFillCompleteErrorMessage())
                    goToPage(index)
                }
                return false
            }
        }
        return true
    }

    fun resetSubmittedState() {
        updateNextButtonAlpha()
        // Clearing the flag makes the next submit call post to the server again.
        stepTitle?.isSubmitted = false
    }

    /**
     * Null when the host is not a LanbeDexFragment, and then every call on the parent is skipped.
     */
    private val parentInspectionFragment: LanbeDexFragment? get() = getFragment().parentFragment as? LanbeDexFragment
}
