/*
 * Lets the user edit and submit a signature message. The input is prefilled from the SIGNATURE
 * extra, and a debounced counter shows its length in titleText. The toolbar's right text submits
 * the trimmed input through ContactApi.updateSignature. On success the activity sets RESULT_OK and
 * closes once the confirmation dialog is dismissed, or at once if no dialog builder is returned.
 * On error it hides loading and shows the exception message.
 */
package com.soldalin.contact.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import app.common.JsonResponseValidator
import app.contact2.ContactApi
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.ui4.LoadingDialog

import common.StringUtils

import callback2.JsonParser

import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

import contact.databinding.ContactToolbarBinding

import okhttp3.Call

import rx.android.schedulers.AndroidSchedulers

import com.jakewharton.rxbinding.widget.RxTextView

import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class LeaveWordActivity : SoldalinBaseActivity() {
    private var model: ContactApi? = null
    private var contextHelper: LoadingDialog? = null

    private lateinit var binding: ContactToolbarBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ContactApi()
        initViews()
    }

    fun initViews() {
        contextHelper = context?.let { LoadingDialog(it) }
        // Blank input after trimming shows a warning and sends nothing.
        binding.toolbar.getRightTextView().setOnClickListener(View.OnClickListener { view: View? ->
            // 先隐藏软键盘
            KeyboardUtils.hideSoftInput(this)

            val input: String = binding.searchInput.text.toString()
            // Trims every leading and trailing char at or below a space, so "  hi\n" becomes "hi".
            val myStrRes = input.trim { it <= ' ' }
            if (StringUtils.isEmpty(myStrRes)){
                DialogUtils.showWarningMessage(this.context, "请输入签名留言")
            } else {
                submitSignature(myStrRes)
            }
        })

        // 设置输入框监听器来更新文本长度
        RxTextView.textChanges(binding.searchInput)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { charSequence: CharSequence ->
                binding.titleText.text =
                    charSequence.length.toString()
            }



        // 从Intent获取签名数据并设置到输入框
        val signature = intent.getStringExtra("SIGNATURE")
        // The counter subscription is made before this setText, so a prefilled "hello" passes
        // skip(1) as a real change and shows 5 after 200 ms. The count is of the untrimmed text.
        if (!StringUtils.isEmpty(signature)) {
            binding.searchInput.setText(signature)
            if (signature != null) {
                binding.searchInput.setSelection(signature!!.length)
            }
        }
        binding.searchInput.requestFocus()
        getWindow().setSoftInputMode(5)
    }

    fun submitSignature(signature: String) {
        // Both callbacks below hide this loading indicator.
        showLoading()
        model?.updateSignature(
            context!!,
            signature,
            object : JsonResponseValidator<String>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hideLoading()
                    DialogUtils.showWarningMessage(
                        this@LeaveWordActivity.context,
                        e.message
                    )
                }

                override fun onSucc(
                    o: Any,
                    stringResult: String?,
                    message: String?,
                    id: Int
                ) {
                    // 修改成功
                    hideLoading()
                    // The result is set before the deferred finish, so the caller gets RESULT_OK
                    // whenever the screen closes.
                    this@LeaveWordActivity.setResult(RESULT_OK)
                    val builder: DialogBuilder? =
                        DialogUtils.createShortMessageDialog(
                            this@LeaveWordActivity.context!!,
                            message
                        )
                    // With a dialog, finish waits for its dismissal. With no builder, the activity
                    // finishes immediately.
                    if (builder != null) {
                        val dialog: Dialog? = builder.getDialog()
                        if (dialog != null) {
                            dialog.setOnDismissListener { this@LeaveWordActivity.finish() }
                        }
                    } else {
                        this@LeaveWordActivity.finish()
                    }
                }
            })
    }
}
