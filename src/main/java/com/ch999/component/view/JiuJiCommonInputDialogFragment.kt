/*
 * A non-cancelable input dialog that shows a title, optional tips, a hint, prefilled text and an
 * optional length limit, and passes the trimmed input to a callback on confirm. newInstance packs
 * the settings into arguments, and onCreate unpacks them with defaults. onCreateView inflates the
 * binding. setupViews, reached through onViewCreated, wires the buttons and the text watcher, and
 * onActivityCreated then fills the views. Because the watcher is attached before updateViews sets
 * the default text, that setText already decides whether confirm is enabled. The callback lives
 * only in a field, so the owner must set it through setCallback.
 */
package com.ch999.component.view

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.component.base.JiuJiBaseDialogFragment
import databinding.CommonInputBinding
import resid.ViewIds
import app.ui3.KeyboardUtils2

/**
 * @Description 通用输入框对话框
 */
class JiuJiCommonInputDialogFragment : JiuJiBaseDialogFragment(), View.OnClickListener {

    private var binding: CommonInputBinding? = null

    private val mViewBinding: CommonInputBinding
        get() = binding!!

    var title = "温馨提示"

    var tipsContent: String? = null

    var defaultContent: String? = null

    var hintContent: String = "请输入..."

    /**
     * A value of 0 or less means no limit and hides the counter.
     */
    var maxLength: Int = 0

    private var callback: ((String) -> Unit)? = null

    override fun setupViews() {
        super.setupViews()
        mViewBinding.run {
            tvCancel.setOnClickListener(this@JiuJiCommonInputDialogFragment)
            tvConfirm.setOnClickListener(this@JiuJiCommonInputDialogFragment)
        }
        setupTextWatcher()
    }

    override fun isNotCancelable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A null passed to newInstance still yields the default here, because getString with a
            // default also replaces explicit null values.
            title = it.getString("tipsTitle", "温馨提示")
            tipsContent = it.getString("tipsContent", "")
            // newInstance stores this with putSerializable, but it is read back as a String, which
            // works because the stored value is a String.
            defaultContent = it.getString("defaultContent", "")
            hintContent = it.getString("hintContent", "请输入...")
            maxLength = it.getInt("maxLength", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonInputBinding.inflate(LayoutInflater.from(context), container, false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateViews()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.INPUT_CANCEL_BUTTON -> {// 取消按钮
                hideKeyboard()
                dismiss()
            }
            ViewIds.CONFIRM_BUTTON -> { // 确认按钮
                // Passes the trimmed text, e.g. "  abc " becomes "abc"; the callback is optional,
                // and the dialog dismisses either way.
                callback?.invoke(mViewBinding.etContent.text.toString().trim())
                hideKeyboard()
                dismiss()
            }
        }
    }

    // 加载数据到UI上
    private fun updateViews() {
        mViewBinding.run {
            tvTitle.text = title
            tvTips.text = tipsContent
            // Null or empty tips hide the tips line entirely.
            if (tipsContent.isNullOrEmpty()) {
                tvTips.visibility = View.GONE
            } else {
                tvTips.visibility = View.VISIBLE
            }
            etContent.hint = hintContent
            etContent.setText(defaultContent)
            if (maxLength > 0) {
                tvCount.visibility = View.VISIBLE
                tvCount.text = "0/${maxLength}"
                // Replaces any filters the layout set on the field with only the length limit.
                etContent.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLength)
                )
            } else {
                tvCount.visibility = View.GONE
            }
        }
    }

    // 设置文本输入监听器
    private fun setupTextWatcher() {
        mViewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Confirm is enabled only while the text contains at least one non-whitespace
                // character.
                mViewBinding.tvConfirm.isEnabled = !text.isBlank()
                if (maxLength > 0) {
                    // Counts the raw length including spaces, e.g. "ab " with maxLength 10 shows
                    // "3/10".
                    mViewBinding.tvCount.text = "${text.length}/${maxLength}"
                }
            }
        })
    }

    // 设置回调监听
    fun setCallback(callback: ((String) -> Unit)) {
        this.callback = callback
    }

    // 隐藏键盘
    private fun hideKeyboard() {
        // Hides the keyboard only when the dialog's focused view is a TextView, which includes an
        // EditText.
        dialog?.currentFocus?.takeIf { it is TextView }?.let {
            KeyboardUtils2.hideKeyboard(requireContext(), it)
        }
    }

    companion object {

        /**
         * Any of the string parameters may be null; onCreate then uses its defaults instead.
         */
        fun newInstance(
            title: String?,
            tips: String?,
            hint: String?,
            defaultContent: String?,
            maxLength: Int
        ): JiuJiCommonInputDialogFragment {
            val dialog = JiuJiCommonInputDialogFragment()
            val bundle = Bundle()
            bundle.putString("tipsTitle", title)
            bundle.putString("tipsContent", tips)
            bundle.putSerializable("defaultContent", defaultContent)
            bundle.putString("hintContent", hint)
            bundle.putInt("maxLength", maxLength)
            dialog.arguments = bundle
            return dialog
        }

    }

}
