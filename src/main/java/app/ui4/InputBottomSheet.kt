/*
 * A centered, non-cancelable input dialog that sets up its inherited DialogBuilder window and
 * creates the dialog during construction, so showDialog can display it at any time. showDialog
 * overwrites only the title, text and hint it receives non-empty, then focuses the field after a
 * short delay. The cancel view hides the keyboard and closes the dialog. The confirm view
 * validates the text, reports it through the callback from setOnConfirm, clears the field and
 * closes.
 */
package app.ui4

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.dialog5.DialogBuilder
import app.res3.ToastHelper
import app.ui.binding3.EditTextFormBinding
import app.util5.DialogUtils
import app.util5.getInt
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * 输入对话框
 *
 * @param context Context 上下文
 */
class InputBottomSheet(context: Context) : DialogBuilder(context) {
    private val binding: EditTextFormBinding = EditTextFormBinding.inflate(LayoutInflater.from(context))
    private var onConfirm: ((value: String) -> Unit)? = null

    init {
        setupWindow()
        bindListeners()
    }

    private fun bindListeners() {
        binding.titleText.setOnClickListener(::onCancelClick)
        binding.subtitleText.setOnClickListener(::onConfirmClick)
    }

    private fun setupWindow() {
        setContentView2(binding.root)
        // The width is 70% of ScreenUtils.getScreenWidth(); for example, 1080 gives 756.
        setWidth((ScreenUtils.getScreenWidth() * 0.7).toInt())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.CENTER)
        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)
        createDialog()
        dialog.setCancelable(false) // 禁止任何方式取消
    }

    /**
     * 设置确认监听
     *
     * @param callback 回调
     */
    fun setOnConfirm(callback: ((value: String) -> Unit)?) {
        onConfirm = callback
    }

    /**
     * 显示输入对话框
     *
     * @param title 标题
     * @param value 初始值
     * @param hint 提示
     */
    fun showDialog(title: String?, value: String?, hint: String?) {
        if (!title.isNullOrEmpty()) {
            binding.captionText.text = title
        }
        // Null or empty arguments leave earlier values in place, so text kept after a cancel, or a
        // title from a previous call, still shows.
        if (!value.isNullOrEmpty()) {
            binding.editText.setText(value)
        }
        if (!hint.isNullOrEmpty()) {
            binding.editText.hint = hint
        }
        DialogUtils.show(dialog)
        binding.subtitleText.postDelayed({ focusInput(value) }, 100)
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(view: View) {
        KeyboardUtils.hideSoftInput(binding.editText)
        DialogUtils.dismiss(dialog)
    }

    /**
     * 确认点击
     */
    private fun onConfirmClick(view: View) {
        val value = binding.editText.text.toString()
        // An empty field shows the hint as a toast and keeps the dialog open.
        if (value.isEmpty()) {
            ToastHelper.show(binding.editText.hint)
            return
        }
        val n = value.getInt()
        // Values whose getInt result is below 1 are sent as "1": "0" becomes "1", while "12" is
        // sent unchanged.
        onConfirm?.invoke(if (n < 1) "1" else value)
        binding.editText.setText("")
        KeyboardUtils.hideSoftInput(binding.editText)
        DialogUtils.dismiss(dialog)
    }

    /**
     * 聚焦输入框
     *
     * @param value 初始值
     */
    private fun focusInput(value: String?) {
        // The cursor goes to the length of value, or to 0 when value is null.
        binding.editText.setSelection(value?.length ?: 0)
        KeyboardUtils.showSoftInput(binding.editText)
    }

}
