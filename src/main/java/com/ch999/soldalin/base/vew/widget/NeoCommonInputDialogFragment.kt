/*
 * A dialog fragment that asks for one line of text and hands the trimmed result to a callback.
 * newInstance packs the titles, hint, default text and maximum length into the arguments, and
 * onCreate reads them back into fields. onCreateView inflates the form. onActivityCreated then
 * attaches the text watcher, fills the views and binds the clicks, in that order. One clickable
 * view closes without a result, and the other delivers the text and closes; both hide the keyboard
 * first.
 */
package com.ch999.soldalin.base.vew.widget

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resid.R
import app.ui.binding3.FormBinding
import app.ui3.KeyboardUtils2
import com.ch999.soldalin.base.vew.fragment.BaseCommonDialogFragment

class NeoCommonInputDialogFragment : BaseCommonDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView. getBinding asserts it is non-null, so getBinding may only be called
     * once the view exists.
     */
    private var binding: FormBinding? = null

    /**
     * Set through setCallback. When it is null, the confirm click still dismisses the dialog but
     * delivers nothing.
     */
    private var callback : ((String)-> Unit)? = null

    private var tipsTitle : String? = null

    private var tipsContent : String? = null

    private var defaultContent : String? = null

    private var hintContent = "请输入..."

    /**
     * Zero or less means there is no length limit and no counter.
     */
    private var maxLength = 0

    private fun getBinding(): FormBinding {
        return binding!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The watcher is added before fillViews calls setText, so the default text triggers it at
        // once. For example, a default of "abc" with maxLength 10 enables confirm and replaces the
        // "0/10" counter with "3/10".
        addTextWatcher()
        fillViews()
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(LayoutInflater.from(context), container, false)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // Bundle.getString returns the fallback for a key that is missing or explicitly null.
            // Null arguments from newInstance therefore become empty strings here, and the hint
            // falls back to its built-in text.
            tipsTitle = args.getString("tipsTitle", "")
            tipsContent = args.getString("tipsContent", "")
            defaultContent = args.getString("defaultContent","")
            hintContent = args.getString("hintContent","请输入...")
            maxLength = args.getInt("maxLength",0)
        }
    }

    private fun addTextWatcher() {
        getBinding().editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val inputMessage = s.toString()
                // Confirm is enabled only while the text contains a non-whitespace character.
                getBinding().valueText.isEnabled = inputMessage.isNotBlank()
                if(maxLength > 0){
                    // Counts the raw text, including any spaces that the later trim removes.
                    getBinding().labelText.text = "${inputMessage.length}/${maxLength}"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun fillViews() {
        getBinding().footerText.apply {
            this.text = tipsTitle
            this.visibility = if (tipsTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        getBinding().hintText.apply {
            this.text = tipsContent
            this.visibility = if (tipsContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        getBinding().editText.apply {
            this.hint = hintContent
            if(maxLength>0){
                getBinding().labelText.visibility = View.VISIBLE
                getBinding().labelText.text = "0/${maxLength}"
                // The length filter stops input at maxLength characters, so the counter never
                // shows more than its limit.
                filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }else{
                getBinding().labelText.visibility = View.GONE
            }
        }
        getBinding().editText.setText(defaultContent)
    }

    fun hideKeyboard(){
        // Acts only when the focused view in the dialog window is a TextView; otherwise nothing
        // happens.
        dialog?.currentFocus?.let { v ->
            if (v is TextView) KeyboardUtils2.hideKeyboard(requireContext(), v)
        }
    }

    private fun bindListeners() {
        getBinding().titleText.setOnClickListener(this)
        getBinding().valueText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // This branch dismisses without calling the callback.
        if (v?.id == R.id.formTitle) {
            hideKeyboard()
            dismiss()
        }
        else if (v?.id == R.id.formValue) {
            // The text is trimmed before delivery, and the callback runs before the dialog is
            // dismissed.
            callback?.invoke(getBinding().editText.text.toString().trim())
            hideKeyboard()
            dismiss()
        }
    }

    companion object {
        fun newInstance(tipsTitle: String? = null, tipsContent: String? = null,hintContent:String? = null,defaultContent:String? = null, maxLength: Int = 0): NeoCommonInputDialogFragment {
            val fragment = NeoCommonInputDialogFragment()
            val agr = Bundle()
            agr.putString("tipsTitle", tipsTitle)
            agr.putString("tipsContent", tipsContent)
            agr.putString("defaultContent",defaultContent)
            agr.putString("hintContent",hintContent)
            agr.putInt("maxLength",maxLength)
            fragment.arguments = agr
            return fragment
        }
    }

    fun setCallback(callback: (String)->Unit){
        this.callback = callback
    }

    override val isCancelDisabled: Boolean
        get() = true
}
