package app.inventory.shelf

import android.widget.TextView

import app.binding4.TextGridBinding

class StepIndicatorHelper {

    /**
     * 设置第一步状态
     * @param selectBox   [Boolean] 是否选中
     * @param filledStep1 [Boolean] 是否填充
     */
    fun setStep1State(
        binding: TextGridBinding,
        selectBox: Boolean,
        filledStep1: Boolean,
    ) = setStepState(
        binding.firstLabel,
        binding.secondLabel,
        selectBox,
        filledStep1,
        "1"
    )

    /**
     * 设置第二步状态
     * @param selectBox   [Boolean] 是否选中
     * @param filledStep2 [Boolean] 是否填充
     */
    fun setStep2State(
        binding: TextGridBinding,
        selectBox: Boolean,
        filledStep2: Boolean,
    ) = setStepState(
        binding.thirdLabel,
        binding.fourthLabel,
        selectBox,
        filledStep2,
        "2"
    )

    /**
     * 更新步骤状态
     * @param number [TextView] 步骤序号
     * @param title  [TextView] 步骤标题
     * @param selectBox [Boolean] 是否选中
     * @param filled [Boolean] 是否填充
     * @param text   [String] 步骤序号文本
     */
    fun setStepState(
        number: TextView,
        title: TextView,
        selectBox: Boolean,
        filled: Boolean,
        text: String
    ) {
        // Selection applies to both number and title; enabled and text follow only filled.
        number.setSelected(selectBox)
        title.setSelected(selectBox)
        number.setEnabled(filled)
        // An unfilled step shows no number.
        number.text = if (filled.not()) "" else text
    }

    /**
     * 更新步骤状态
     * @param currentStep [Int] 当前步骤序号
     */
    fun updateSteps(binding: TextGridBinding, currentStep: Int) {
        // 0 clears both steps; 2 selects and fills step 2 with step 1 blank; any other value, such
        // as 1 or -1, selects step 1 and fills both.
        when (currentStep) {
            0 -> {
                setStep1State(binding, filledStep1 = false, selectBox = false)
                setStep2State(binding, filledStep2 = false, selectBox = false)
            }

            2 -> {
                setStep1State(binding, filledStep1 = false, selectBox = false)
                setStep2State(binding, filledStep2 = true, selectBox = true)
            }

            else -> {
                setStep1State(binding, filledStep1 = true, selectBox = true)
                setStep2State(binding, filledStep2 = true, selectBox = false)
            }
        }
    }

}
