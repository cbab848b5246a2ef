/*
 * Runs a registration screen. initData inflates the bound layout and seeds a RegisterInfoBean from
 * the launching intent, and setupListeners then wires the text watchers, the gender selection and
 * the submit button. The bean's chooseUserSex flag is state shared between the gender listener and
 * the text watchers, and together they decide whether submit is enabled. Submit hands the bean to
 * the presenter's register. onRegisterSuccess may dispatch a bus message, then returns RESULT_OK
 * and finishes.
 */
package com.soldalin.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import app.databinding.RegisterBinding
import dialog.DefaultDialogHelper
import ids.LayoutIds
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import app.res3.ToastHelper
import app.dialog5.DialogUtils
import app.home.viewmodel.RegisterPresenter
import com.soldalin.home.bean.RegisterInfoBean
import java.util.concurrent.TimeUnit

class RegisterActivity : BaseViewModelActivity<RegisterPresenter>() {

    /**
     * Assigned in initData; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: RegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before setupListeners, because the listeners read mBinding and its
        // registerInfo.
        initData()
        setupListeners()
    }

    override fun getViewModelClass(): Class<RegisterPresenter> =
        RegisterPresenter::class.java

    fun setupListeners() {
        // Each input gets its own subscription that re-evaluates the submit button state
        val texts = arrayOf(mBinding.phoneInput, mBinding.codeInput)
        for (text in texts) {
            // skip(1) drops the value RxTextView emits on subscribe, so the button state is only
            // recomputed after an edit.
            RxTextView.textChanges(text)
                .skip(1)
                .debounce(0, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Both fields are read, not just the one that changed, so either watcher gives
                    // the same result; for example, phone "138" with an empty code leaves the
                    // button disabled.
                    mBinding.submitButton.isEnabled =
                        !TextUtils.isEmpty(mBinding.phoneInput.text.toString()) &&
                        !TextUtils.isEmpty(mBinding.codeInput.text.toString()) &&
                        mBinding.getRegisterInfo()?.chooseUserSex == true
                }
        }
        mBinding.submitButton.setOnClickListener {
            // initData sets registerInfo, so the non-null assertion holds once onCreate has run.
            val bean = mBinding.registerInfo!!
            // Checks the bean's userMobile, which initData seeds from the intent extra or from an
            // empty string.
            if (TextUtils.isEmpty(bean.userMobile)) {
                DialogUtils.showWarningMessage(context, "请填入正确的信息")
                return@setOnClickListener
            }
            viewModel?.register(mBinding.registerInfo!!)
        }
        // A checkedId matching neither radio leaves man, woman and userSex unchanged but still
        // marks chooseUserSex.
        mBinding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                mBinding.maleRadio.id -> {
                    mBinding.registerInfo?.man = true
                    mBinding.registerInfo?.woman = false
                    // userSex true stands for male and false for female.
                    mBinding.registerInfo?.userSex = true
                }
                mBinding.femaleRadio.id -> {
                    mBinding.registerInfo?.man = false
                    mBinding.registerInfo?.woman = true
                    mBinding.registerInfo?.userSex = false
                }
            }
            mBinding.registerInfo?.chooseUserSex = true
            // chooseUserSex was just set, so only the two text fields decide here.
            mBinding.submitButton.isEnabled =
                !TextUtils.isEmpty(mBinding.phoneInput.text.toString()) &&
                !TextUtils.isEmpty(mBinding.codeInput.text.toString())
        }
    }

    fun initData() {
        mBinding = DataBindingUtil.setContentView(this, LayoutIds.activityRegister)
        val bean = RegisterInfoBean()
        // A missing extra becomes an empty string, which the submit check then rejects.
        intent.getStringExtra(PHONE_EXTRA).also { bean.userMobile = it ?: "" }
        intent.getStringExtra(PHONE_EXTRA).also { bean.userName = it ?: "" }
        mBinding.setRegisterInfo(bean)
        // viewModel is nullable, so initContext is skipped when there is no presenter.
        viewModel?.initContext(this)
    }

    fun showTip(msg: String) {
        DefaultDialogHelper.showDialogWithTwoButtons(this, "温馨提示", msg)
    }

    fun onRegisterSuccess() {
        ToastHelper.show("注册会员成功")
        // The default 0 means no bus message; only positive values are dispatched.
        val postAction = intent.getIntExtra("postAction", 0)
        if (postAction > 0) {
            MainThreadBus.getInstance().dispatch(Message2(postAction))
        }
        // The caller receives RESULT_OK in onActivityResult for REQUEST_CODE.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        val PHONE_EXTRA = "phone"
        val REQUEST_CODE = 299

        /**
         * Starts for a result so the caller learns of success; the default postAction of 0 is
         * ignored by onRegisterSuccess.
         */
        fun start(context: Activity, phone: String, postAction: Int = 0) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(PHONE_EXTRA, phone)
            intent.putExtra("postAction", postAction)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
