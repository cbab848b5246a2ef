/*
 * Runs a two-step, SMS-code-based password change or reset on one screen. The user first submits a
 * code; once a verify token comes back, the same layout switches to a new-password form.
 * ActionHandler turns clicks into presenter requests. The public result callbacks update the UI,
 * store the token and start the resend countdown. Three fields are shared: `from` picks change
 * mode (2) or forgot mode, `verifyCode` picks which step submit performs, and `phone` holds the
 * mobile sent in forgot-mode requests.
 */
package com.ch999.soldalin.user.view.activity

import android.os.Bundle
import android.view.View
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ch999.soldalin.user.bean.VerifyCodeBean
import app.common.mvvm.Resource
import app.databinding2.ChangePasswordByCodeBinding
import app.dialog5.DialogUtils
import com.alibaba.fastjson.JSONObject
import com.jakewharton.rxbinding.widget.RxTextView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.user.presenter.ChangePasswordPresenter
import app.util4.AppUtils.logout
import java.util.concurrent.TimeUnit

/**
 * 通过手机验证码修改或找回密码
 *
 * from:
 *  - 2: 修改密码
 *  - 其他: 忘记密码
 */
class ChangePasswordByCodeActivity : BaseViewModelActivity<ChangePasswordPresenter>() {
    /**
     * Set in onCreate; the `binding` getter throws if it is read before that.
     */
    private var _binding: ChangePasswordByCodeBinding? = null
    /**
     * Holds the running countdown; it is replaced on each restart and cancelled in onDestroy.
     */
    private var countdownDisposable: Subscription? = null
    private var from = 2
    /**
     * Empty until onVerifyCodeResult succeeds. While it is empty, submit sends the code-check
     * step; after that, submit sends the password step, which carries this token.
     */
    private var verifyCode = ""
    /**
     * Seeded from the "phone" extra, then overwritten by each non-empty value of thirdEditText.
     */
    private var phone = ""

    private val binding: ChangePasswordByCodeBinding
        get() = _binding!!

    override fun getViewModelClass(): Class<ChangePasswordPresenter>
        = ChangePasswordPresenter::class.java

    inner class ActionHandler {
        fun clearPhone(view: View) {
            binding.thirdEditText.text.clear()
        }

        fun clearPassword(view: View) {
            binding.secondEditText.text.clear()
        }

        fun onSubmitClick(view: View) {
            // First step, with no token yet: change mode sends only the code, while forgot mode
            // also sends the typed mobile.
            if (this@ChangePasswordByCodeActivity.verifyCode.isEmpty()) {
                if (from == 2) {
                    viewModel?.requestVerifyCode(
                        this@ChangePasswordByCodeActivity,
                        JSONObject().apply {
                            put("verificationCode", binding.firstEditText.text.toString())
                        }.toJSONString()
                    )
                } else {
                    viewModel?.requestVerifyCodeRetry(
                        this@ChangePasswordByCodeActivity,
                        JSONObject().apply {
                            put("userMobile", binding.thirdEditText.text.toString())
                            put("verificationCode", binding.firstEditText.text.toString())
                        }.toJSONString()
                    )
                }
            } else if (from == 2) {
                // Change mode sends an empty mobile with the new password and the stored token.
                viewModel?.sendVerifyCode(
                    this@ChangePasswordByCodeActivity,
                    buildResetJson(
                        "",
                        binding.secondEditText.text.toString()
                    )
                )
            } else {
                // Forgot mode sends the last non-empty phone typed, not necessarily the current
                // field text.
                viewModel?.checkVerifyCode(
                    this@ChangePasswordByCodeActivity,
                    buildResetJson(phone, binding.secondEditText.text.toString())
                )
            }
        }

        fun onSendCodeClick(view: View) {
            KeyboardUtils.hideSoftInput(this@ChangePasswordByCodeActivity)
            // Change mode requests the code with an empty mobile; the return skips the phone
            // validation below.
            if (from == 2) {
                viewModel?.sendCodeAgain(
                    this@ChangePasswordByCodeActivity,
                    JSONObject().apply {
                        put("userMobile", "")
                    }.toJSONString()
                )
                return
            }

            val phone = binding.thirdEditText.text.toString()
            if (RegexUtils.isMobileSimple(phone)) {
                viewModel?.verifyCode(
                    this@ChangePasswordByCodeActivity,
                    JSONObject().apply {
                        put("userMobile", phone)
                    }.toJSONString()
                )
            } else {
                DialogUtils.createShortMessageDialog(
                    this@ChangePasswordByCodeActivity,
                    "请输入正确电话号码"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ChangePasswordByCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            lifecycleOwner = this@ChangePasswordByCodeActivity
            handler = ActionHandler()
        }
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe; unsubscribes only if the subscription is still active.
        if (countdownDisposable?.isUnsubscribed() != true) {
            countdownDisposable?.unsubscribe()
        }
    }

    private fun initViews() {
        phone = intent.getStringExtra("phone").orEmpty()
        if (phone.isNotEmpty()) {
            binding.thirdEditText.setText(phone)
        }
        from = intent.getIntExtra("from", 2)
        binding.toolbar.centerTextView.text = if (from == 2) "修改密码" else "忘记密码"
        // secondLayout is shown only in forgot mode.
        binding.secondLayout.visibility = if (from == 2) View.GONE else View.VISIBLE
        binding.thirdText.text = intent.getStringExtra("codeHint").orEmpty().ifEmpty {
            "验证码会发送到您在系统中预留的手机号"
        }
        val phoneChanges = RxTextView.textChanges(binding.thirdEditText)
        val codeChanges = RxTextView.textChanges(binding.firstEditText)
        // textChanges emits the current text on subscribe, so the button state is set right away.
        // Change mode enables it when the code is non-empty; forgot mode needs both fields. For
        // example, forgot mode with phone "" and code "1234" gives false: alpha 0.5 and disabled.
        Observable.combineLatest(
            phoneChanges,
            codeChanges
        ) { t1, t2 ->
            binding.secondImage.visibility = if (t1.isNotEmpty()) View.VISIBLE else View.GONE
            if (t1.isNotEmpty()) {
                // Only non-empty values are kept, so clearing the field leaves the last typed
                // phone in use.
                phone = t1.toString()
            }
            if (from == 2) {
                t2.isNotEmpty()
            } else if (t1.isNotEmpty()) {
                t2.isNotEmpty()
            } else {
                false
            }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.primaryButton.alpha = if (it) 1f else 0.5f
                binding.primaryButton.isEnabled = it
            }
        // skip(1) drops the initial empty emission so it cannot override the combined state. Any
        // later password edit sets the button by password emptiness alone.
        RxTextView.textChanges(binding.secondEditText)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    binding.firstImage.visibility =
                        if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.primaryButton.alpha = if (it.isNotEmpty()) 1f else 0.5f
                    binding.primaryButton.isEnabled = it.isNotEmpty()
                },
                { ToastUtils.showShort(it?.message) }
            )
    }

    private fun startCountdown() {
        // Cancels a running countdown so two timers never write to the same button.
        if (countdownDisposable != null && countdownDisposable?.isUnsubscribed() != true) {
            countdownDisposable?.unsubscribe()
        }
        val totalSeconds = 60L
        // interval starts at 0 and take keeps 60 ticks (0..59). map turns these into 60 down to 1,
        // and "%02d" pads them, so 5 shows as "05".
        countdownDisposable = Observable.interval(
            0L,
            1L,
            TimeUnit.SECONDS
        ).take(totalSeconds.toInt())
            .map { StringUtils.format("%02d", totalSeconds - it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Disables resend at subscription, before the first tick arrives.
                binding.secondaryButton.isEnabled = false
            }
            .subscribe(
                {
                    binding.secondaryButton.text = StringUtils.format("重新获取%ss", it)
                },
                { ToastUtils.showShort(it.message) },
                {
                    // On completion, resend is enabled again and its label reset.
                    binding.secondaryButton.isEnabled = true
                    binding.secondaryButton.text = "再次发送"
                    countdownDisposable?.unsubscribe()
                }
            )
    }

    /**
     * Starts the resend cooldown only when the request succeeded; the server message is shown
     * either way.
     */
    fun onResetResult(result: Resource<Any?>) {
        if (result.isSuccess) {
            startCountdown()
        }
        DialogUtils.createShortMessageDialog(this, result.message)
    }

    fun onSendResult(data: Resource<Any?>) {
        // Messages longer than 10 characters are split after the tenth: 0..9 is 10 characters. A
        // 15-character message becomes 10 characters, a newline, then 5.
        val message = if (data.message.length > 10) {
            data.message.substring(0..9) +
                "\n" +
                data.message.substring(10 until data.message.length)
        } else {
            data.message
        }
        if (data.isSuccess) {
            DialogUtils.showWarningMessage(this@ChangePasswordByCodeActivity, message)
            // On success the user is logged out. Change mode also dispatches event 10019, and the
            // screen finishes after 1 second, leaving time for the warning to show.
            logout(this@ChangePasswordByCodeActivity, "")
            if (from == 2) {
                MainThreadBus.getInstance().dispatch(Message2(10019))
            }
            ThreadUtils.runOnUiThreadDelayed({ finish() }, 1000L)
        } else {
            DialogUtils.createShortMessageDialog(this@ChangePasswordByCodeActivity, message)
        }
    }

    fun onVerifyCodeResult(result: Resource<VerifyCodeBean?>) {
        if (result.isSuccess) {
            // A null data or token stores "", which leaves submit in first-step mode.
            verifyCode = result.data?.verifyCode.orEmpty()
            binding.contentLayout.visibility = View.GONE
            binding.firstLayout.visibility = View.VISIBLE
            // Reuses thirdText for the password rule hint once the form switches.
            binding.thirdText.text = intent.getStringExtra("passwordHint").orEmpty().ifEmpty {
                "密码长度不低于8位，且必须包括数字、大写字母、小写字母"
            }
            binding.primaryButton.text = "保存"
            // Kept disabled until the password watcher sees text.
            binding.primaryButton.alpha = 0.4f
            binding.primaryButton.isEnabled = false
        } else {
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

    /**
     * Reads the `verifyCode` field, so it only carries a token after onVerifyCodeResult has
     * succeeded; forgetType is always 2.
     */
    private fun buildResetJson(phone: String, newPassword: String): String {
        return JSONObject().apply {
            put("userMobile", phone)
            put("newPassWorld", newPassword)
            put("verifyCode", verifyCode)
            put("forgetType", 2)
        }.toJSONString()
    }
}
