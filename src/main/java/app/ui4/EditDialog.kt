/*
 * Builds a centered, non-cancelable text-editing dialog from a DialogBuilder and an inflated form
 * binding, and wires both in the constructor. bindViews fills the views and creates the dialog,
 * then bindListeners attaches the click handlers and a text-change stream. That stream keeps the
 * text field, the confirm button state and the character counter in step with the EditText. A
 * confirm click hands the cached text to the callback set through setOnConfirm. Confirm never
 * closes the dialog: callers close it through dismiss, while the cancel view hides the keyboard
 * and closes it.
 */
package app.ui4

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ColorRes
import app.dialog5.DialogBuilder
import app.ui.binding3.EditTextFormLayoutBinding
import app.util5.DialogUtils
import app.util5.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers

/**
 * 编辑 Dialog
 *
 * @property context 弹窗上下文
 * @param title 标题
 * @param content 默认文本
 * @param hint 提示文本
 * @property maxLength 输入数量限制
 * @param confirmText 确认文本
 * @param cancelText 取消文本
 */
class EditDialog(
    val context: Context,
    private val title: String,
    private val content: String,
    private val hint: String? = "请输入",
    val maxLength: Int = 100,
    private val confirmText: String? = "确定",
    private val cancelText: String? = "取消",
) {
    /**
     * Both lazy values are first touched inside init, so they are built during construction.
     */
    private val dialog by lazy { DialogBuilder(context) }
    private val binding by lazy { EditTextFormLayoutBinding.inflate(LayoutInflater.from(context)) }
    private var onConfirm: ((value: String) -> Unit)? = null
    /**
     * Holds the latest EditText text for onConfirmClick; it starts as content because it is
     * declared before the init block runs.
     */
    private var text = content

    init {
        bindViews()
        bindListeners()
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // The view named titleText acts as cancel and subtitleText as confirm, matching the labels
        // bindViews gives them.
        binding.titleText.setOnClickListener(::onCancelClick)
        binding.subtitleText.setOnClickListener(::onConfirmClick)

        RxTextView.textChanges(binding.editText)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it: CharSequence ->
            text = it.toString()
            // 更新按钮状态
            binding.subtitleText.isEnabled = text.isNotEmpty()
            // Confirm is enabled and colored as enabled only while the text is non-empty; with
            // maxLength 100, typing "abc" shows 3/100 and clearing the field shows the limit
            // prompt again.
            binding.subtitleText.setTextColor(
                ColorUtils.getColor(
                    context,
                    if (text.isNotEmpty()) ColorRes.enabledText else ColorRes.disabledText
                )
            )

            // 更新字数统计
            binding.captionText.text = if (text.isEmpty()) {
                "至多输入${maxLength}字"
            } else {
                "${text.length}/$maxLength"
            }
        }
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        binding.run {
            footerText.text = title
            editText.setText(content)
            if (content.isNotEmpty()) {
                editText.setSelection(content.length)
            }
            editText.hint = hint
            subtitleText.text = confirmText
            titleText.text = cancelText
            captionText.text = if (content.isEmpty()) "至多输入${maxLength}字" else "${text.length}/$maxLength"
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        dialog.setContentView2(binding.root)
        dialog.setWidth(getDialogWidth(context))
        dialog.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setGravity2(Gravity.CENTER)
        dialog.setBackgroundColor2(Color.TRANSPARENT)
        dialog.setAnimationEnabled(false)
        dialog.createDialog() // 提前创建 dialog
        dialog.getDialog().setCancelable(false) // 禁止任何方式取消
    }

    /**
     * 获取编辑文本视图
     *
     * @return EditText
     */
    fun getEditText(): View = binding.editText

    /**
     * 隐藏弹窗
     */
    fun dismiss() {
        // Unlike the cancel view, this does not hide the soft keyboard.
        DialogUtils.dismiss(dialog.getDialog())
    }

    /**
     * 获取弹窗宽度
     *
     * @param context 上下文
     * @return Int
     */
    private fun getDialogWidth(context: Context): Int {
        val s = context.resources.displayMetrics.widthPixels
        // A screen 1080 px wide gives 1080 * 0.77 = 831.6, truncated to 831.
        return (s.toFloat() * 0.77).toInt()
    }

    /**
     * 直接显示弹窗
     */
    fun show() {
        DialogUtils.show(dialog.getDialog())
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
     * 显示弹窗
     *
     * @param text 默认文本
     */
    fun showWithText(text: String?) {
        binding.editText.setText(text ?: "")
        // 文本可能被长度限制截断，按实际长度定位光标
        binding.editText.setSelection(binding.editText.text.length)
        show()
        // The keyboard is requested 300 ms after show so the dialog window is up before the
        // EditText asks for input.
        binding.editText.postDelayed({
            KeyboardUtils.showSoftInput(binding.editText)
        }, 300)
    }

    /**
     * 取消点击
     */
    private fun onCancelClick(view: View) {
        KeyboardUtils.hideSoftInput(binding.editText)
        DialogUtils.dismiss(dialog.getDialog())
    }

    /**
     * 确认点击
     */
    private fun onConfirmClick(view: View) {
        // Passes the cached text and leaves the dialog open; the callback decides whether to call
        // dismiss.
        onConfirm?.invoke(text)
    }

}
