/*
 * A centered dialog, 80% of the screen wide, for entering a series number, with a prefilled
 * default, a cancel view, a confirm view and a scan icon. The init block creates the dialog before
 * filling the input and binding the clicks. Confirm reports the trimmed text and whether it
 * differs from the default, and leaves dismissing to the caller.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding4.InputFormBinding
import app.dialog5.DialogBuilder
import app.res3.ToastHelper
import com.blankj.utilcode.util.ScreenUtils

class SeriesNumberDialog(
    val context: Context,
    private val defaultContent: String
) : DialogBuilder(context) {

    private val binding: InputFormBinding = InputFormBinding.inflate(LayoutInflater.from(context))
    private var confirmListener: ((String, Boolean) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    init {
        setupDialog()
        fillDefaultContent()
        bindListeners()
    }

    private fun setupDialog() {
        setContentView2(binding.root)
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor2(Color.TRANSPARENT)
        gravity = Gravity.CENTER
        setAnimationEnabled(false)
        createDialog()
        getDialog().setCanceledOnTouchOutside(false)
        // The listener field is read at dismiss time, so setOnDismissListener can be called at any
        // point after construction.
        getDialog().setOnDismissListener { dismissListener?.invoke() }
    }

    private fun bindListeners() {
        binding.apply {
            labelText.setOnClickListener { onCancelClick(it) }
            valueText.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun fillDefaultContent() {
        binding.input.setText(defaultContent)
    }

    private fun onCancelClick(it: View) {
        dismiss2()
    }

    private fun onConfirmClick(it: View) {
        val content = binding.input.text.toString().trim()

        // Blank or whitespace-only input shows a toast and keeps the dialog open.
        if (content.isEmpty()) {
            ToastHelper.show("请输入系列号")
            return
        }

        // The comparison uses the untrimmed default: a default of "A1" and an input of " A1 " give
        // changed = false.
        val changed = content != defaultContent
        confirmListener?.invoke(content, changed)
    }

    fun setOnConfirmListener(listener: ((String, Boolean) -> Unit)?) {
        this.confirmListener = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.dismissListener = listener
    }

    fun setOnScanClickListener(listener: (View) -> Unit) {
        binding.icon.setOnClickListener(listener)
    }

    fun setContent(code: String) {
        // Replaces the text, for example with a scan result, without touching defaultContent,
        // which remains the reference for changed.
        binding.input.setText(code)
    }
}
