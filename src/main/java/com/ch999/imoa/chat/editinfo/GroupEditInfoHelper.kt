/*
 * Base helper for group-info edit pages that have one text field and a confirm text view.
 * Subclasses supply both views and the confirm action. setupEditor styles the confirm view and
 * routes its clicks through confirmInput. It also attaches a watcher that calls
 * refreshConfirmColor after every edit. confirmInput rejects empty text with a toast before
 * onConfirm runs.
 */
package com.ch999.imoa.chat.editinfo

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import theme.ColorRes
import app.res3.ToastHelper
import app.util5.ColorUtils
import app.android.util.DensityUtils

abstract class GroupEditInfoHelper<VB : ViewBinding>(
    fragment: FragmentHelperFragment<VB>,
    pageTitle: CharSequence
) : GroupBaseHelper<VB>(fragment, pageTitle) {

    abstract fun getEditText(): EditText?

    abstract fun getConfirmView(): TextView?

    abstract fun onConfirm(text: String)

    /**
     * The edit text is configured only inside the confirm view's apply block, so a null confirm
     * view leaves the field with no hint or watcher. Each call adds another watcher.
     */
    fun setupEditor() {
        getConfirmView()?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(14).toFloat())
            setTextColor(ColorUtils.getColor(context, ColorRes.normalText))
            // getEditText is called at click time rather than captured, so the field current at
            // the click is the one validated.
            setOnClickListener { confirmInput(getEditText()) }

            getEditText()?.apply {
                hint = "填写$pageTitle"
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        refreshConfirmColor()
                    }
                })
            }
        }
    }

    // Dims the confirm view while the visible input is empty
    fun refreshConfirmColor() {
        val binding = binding ?: return
        val editText = getEditText() ?: return
        val confirmView = getConfirmView() ?: return
        // A hidden field never dims the button: visible and empty gives disabledText, while hidden
        // and empty gives normalText.
        val color = if (editText.visibility == View.VISIBLE) {
            if (editText.text.toString().isEmpty()) ColorRes.disabledText else ColorRes.normalText
        } else {
            ColorRes.normalText
        }
        confirmView.setTextColor(ColorUtils.getColor(binding.root.context, color))
    }

    fun confirmInput(editText: EditText?) {
        val text = editText?.text?.toString()
        // Only null or zero-length text is rejected, so whitespace such as "  " still reaches
        // onConfirm.
        if (text.isNullOrEmpty()) {
            ToastHelper.show("请填写$pageTitle")
            return
        }
        onConfirm(text)
    }
}
