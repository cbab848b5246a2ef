/*
 * Drives a password form in two modes chosen by the "from" intent extra. The value 2, which is
 * also the default, changes the password, and any other value runs the forgot-password flow, which
 * also takes a mobile number. initViews sets the texts and watches all four fields to show their
 * clear icons and enable the submit button. submit builds a JSON body for the view model, and
 * handleResult shows the outcome. binding must be assigned before initViews runs, because
 * initViews reads it.
 */
package com.ch999.soldalin.user.view.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import app.databinding2.ChangePasswordBinding
import app.dialog5.DialogUtils
import com.alibaba.fastjson.JSONObject as JsonObject
import app.user.presenter.ChangePasswordPresenter2
import app.res2.LayoutRes
import app.common.mvvm.Resource
import app.util4.AppUtils

class ChangePasswordActivity : BaseViewModelActivity<ChangePasswordPresenter2>() {
    lateinit var binding: ChangePasswordBinding
    /**
     * 2 means change-password mode, and initViews overwrites this value from the intent.
     */
    private var from = 2
    override fun getViewModelClass(): Class<ChangePasswordPresenter2> {
        return ChangePasswordPresenter2::class.java

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutRes.activityChangePassword
        )
        setSupportActionBar(binding.toolbar)
        initViews()
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.setHandler(ChangePasswordHandler())
        viewModel?.setContext(this)
    }

    fun initViews() {
        from = getIntent().getIntExtra("from", 2)

        val passwordHint = intent.getStringExtra("passwordHint")

        binding.fourthText.setText( if (passwordHint.isNullOrEmpty()) "密码长度不低于8位，且必须包含数字、大写字母、小写字母" else passwordHint)
        binding.toolbar.centerTextView.setText(if (from == 2) "修改密码" else "忘记密码")
        binding.containerLayout.setVisibility(if (from == 2) View.GONE else View.VISIBLE)
        val oldPasswordChanges: Observable<CharSequence> = RxTextView.textChanges(binding.secondEditText)
        val newPasswordChanges: Observable<CharSequence> = RxTextView.textChanges(binding.firstEditText)
        val confirmPasswordChanges: Observable<CharSequence> = RxTextView.textChanges(binding.fourthEditText)
        val mobileChanges: Observable<CharSequence> = RxTextView.textChanges(binding.thirdEditText)


        // combineLatest emits only after all four streams have emitted, and RxTextView.textChanges
        // emits the current text on subscription, so the button state is set at once. The fields
        // map as follows: second is the old password, first is the new one, fourth is the
        // confirmation and third is the mobile number.
        Observable.combineLatest(
            oldPasswordChanges,
            newPasswordChanges,
            confirmPasswordChanges,
            mobileChanges,
            { oldPassword: CharSequence?, newPassword: CharSequence?, confirmPassword: CharSequence?, mobile: CharSequence? ->

                binding.secondImage.visibility =
                    if (oldPassword!!.length > 0) View.VISIBLE else View.GONE
                binding.firstImage.visibility =
                    if (newPassword!!.length > 0) View.VISIBLE else View.GONE
                binding.fourthImage
                    .visibility = if (confirmPassword!!.length > 0) View.VISIBLE else View.GONE
                binding.thirdImage
                    .visibility = if (mobile!!.length > 0) View.VISIBLE else View.GONE
                // In mode 2 the mobile field is ignored, so filled old, new and confirm fields
                // with an empty mobile enable submit. In the other mode all four fields must be
                // non-empty.
                if (from == 2) (oldPassword.length > 0 && newPassword.length > 0 && confirmPassword.length > 0) else (oldPassword.length > 0 && newPassword.length > 0 && confirmPassword.length > 0 && mobile.length > 0)
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean ->
                binding.submitButton.alpha = if (aBoolean!!) 1f else .5f
                binding.submitButton.isEnabled = aBoolean
            }
    }

    fun submit() {
        val password = binding.secondEditText.text.toString()
        val newPassword = binding.firstEditText.text.toString()
        val confirmNewPassword = binding.fourthEditText.text.toString()
        KeyboardUtils.hideSoftInput(this)
        // Mode 2 sends an empty mobile through sendRequest, and the other mode sends the typed
        // mobile through sendRequestAsync.
        if (from == 2) {
            viewModel?.sendRequest(
                buildPasswordJson(
                    "",
                    password,
                    newPassword,
                    confirmNewPassword
                )
            )
        } else {
            val userMobile = binding.thirdEditText.text.toString()
            viewModel?.sendRequestAsync(
                buildPasswordJson(
                    userMobile, password, newPassword, confirmNewPassword
                )
            )
        }
    }

    fun handleResult(data: Resource<Any>) {
        val subString = data.message
        // Messages longer than 10 characters are split onto two lines
        val desc =
            if (subString.length > 10) subString.substring(
                IntRange(0, 9)
            ) + "\n" + subString.substring(IntRange(10, subString.length - 1)) else subString
        if (data.isSuccess) {
            DialogUtils.showWarningMessage(this, desc)
            // On success the user is logged out in both modes, and only mode 2 also dispatches
            // message code 10019 on the main-thread bus.
            AppUtils.logout(this, "")
            if (from == 2) {
                MainThreadBus.getInstance().dispatch(
                    Message2(
                        10019
                    )
                )
            }
            // The activity closes 1000 ms later, so the warning message stays on screen for that
            // second.
            ThreadUtils.runOnUiThreadDelayed(Runnable { finish() }, 1000)
        } else {
            DialogUtils.createShortMessageDialog(this, desc)
        }
    }

    private fun buildPasswordJson(
        userMobile: String?,
        oldPassWorld: String?,
        newPassWorld: String?,
        confirmPassword: String?
    ): String {
        val json = JsonObject()
        json.put("userMobile", userMobile)
        json.put("oldPassWorld", oldPassWorld)
        json.put("newPassWorld", newPassWorld)
        json.put("confirmPassword", confirmPassword)
        // forgetType is sent as 1 in both modes, and the key names are written exactly as shown.
        json.put("forgetType", 1)
        return json.toJSONString()
    }

    /**
     * Handed to the binding in onCreate. Each clear method empties the field whose icon initViews
     * shows, and onSubmitClick delegates to submit.
     */
    inner class ChangePasswordHandler {
        fun onFirstClick(view: View) {
            binding.firstEditText.getText().clear()
        }

        fun onSecondClick(view: View) {
            binding.secondEditText.getText().clear()
        }

        fun onThirdClick(view: View) {
            binding.thirdEditText.getText().clear()
        }

        fun onFourthClick(view: View) {
            binding.fourthEditText.getText().clear()
        }

        fun onSubmitClick(view: View) {
            this@ChangePasswordActivity.submit()
        }
    }
}
