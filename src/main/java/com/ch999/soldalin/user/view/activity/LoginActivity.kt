/*
 * Runs the login screen: it binds the layout to LoginViewModel, fills in the last saved phone
 * number, keeps the agreement checkbox in sync with the cache, and starts login requests through
 * the view model. The result handlers take Resource values and hide the loading state. Depending
 * on the outcome they show an error, open the reason dialog (code 1004), show the swipe captcha,
 * open a company chooser, or call saveAndLogin for a second company-scoped request. A successful
 * login ends in onLoginSuccess, which stores session cookies and the user, routes to the main page
 * and finishes. Every input is read from binding, and dialogBinding is the state shared between
 * showRetryDialog and submitReason.
 */
package com.ch999.soldalin.user.view.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.DialogReasonBinding
import app.databinding2.LoginBinding
import app.cache.prefs.CacheFacade
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.bean.SingleChooseDialogBean
import com.ch999.soldalin.base.bean.TenantListData
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.user.bean.NotifyHintBean
import com.ch999.soldalin.user.bean.TenantLoginBean
import com.ch999.soldalin.user.view.fragment.SwipeCaptchaDialog
import com.ch999.soldalin.user.view.weight.PrivacyAgreementDialogFragment
import com.google.gson.Gson
import app.common.AppConfig
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.android.util.DensityUtils
import app.util5.DialogUtils as DialogHelper
import http.HttpClient
import app.image.ImageLoader
import json.JsonUtils
import dialog.DefaultDialogHelper
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.Resource
import app.user.presenter.LoginViewModel
import app.res2.AboutUsItems
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.StringResourceIds
import router.Router
import app.permission.FullScreenAdapter
import app.ui5.ShortcutHelper
import storage.SpHelper
import common.StringUtils
import app.ui2.ColorUtils2
import app.ui2.NightModeUtils
import app.res3.ToastHelper
import app.ui4.DialogUtils as SingleChooseDialogUtils
import app.util4.AppUtils
import app.util4.PageRouter
import app.util4.PermissionHelper
import app.util4.PushAlias

/**
 * 登录界面。
 */
class LoginActivity : BaseViewModelActivity<LoginViewModel>() {

    /** 忘记密码页需要的提示数据 */
    private var mHintBean: NotifyHintBean? = null

    /**
     * Assigned in onCreate; every handler and callback reads the phone and password inputs through
     * it, so none of them may run before onCreate.
     */
    private lateinit var binding: LoginBinding

    /** 申请原因弹窗的数据绑定 */
    private var dialogBinding: DialogReasonBinding? = null

    /** 上次保存的手机号，回填到手机号输入框 */
    private val mPhone = SpHelper.getString("sp_key_mobile", "")

    /**
     * Tells the base activity which view model class to create, which fills the viewModel property
     * used throughout.
     */
    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        waterMarkAdded = true
        statusBarEnabled = false
        super.onCreate(savedInstanceState)

        // 使用 DataBinding 绑定布局
        binding = DataBindingUtil.setContentView(this, LayoutRes.login)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // An absent extra is skipped by the safe call, and an empty one is also skipped, so a
        // toast appears only for a non-empty message.
        intent.getStringExtra("loginExp")?.let {
            if (it.isNotEmpty()) {
                ToastHelper.show(it)
            }
        }

        // Passes the app name, company name and logo to the layout through the handler variable,
        // using the LaunchInfo holder declared below.
        binding.handler = LaunchInfo(
            getString(StringResourceIds.appName),
            AppConfig.companyFullName,
            AppConfig.launchLogo,
        )
        // 绑定点击事件处理器
        binding.callback = ClickHandler()
        mPhone?.let { binding.phoneInput.setText(it) }
        // The third argument is the inverse of the night-mode state, so it is true in day mode and
        // false in night mode.
        FullScreenAdapter.adjustViewForFullScreen(this, null,!NightModeUtils.isNightModeActive(this))
        PushAlias.unbindAlias()
        // Dismisses whatever dialog the HTTP client config returns, if any, so no leftover request
        // dialog stays over the login screen.
        cancelPendingRequest()
        setupAgreement()
        // Long-pressing holdButton validates the account first and then the password, and logs in
        // with needVerify set to true. It reads the stored test flag before writing true, so login
        // receives the previous value. Returning true consumes the long press.
        binding.holdButton.setOnLongClickListener {
            // 测试登录
            val phone = binding.phoneInput.text.toString()
            val password = binding.passwordInput.text.toString()
            if (StringUtils.isEmpty(phone)) {
                DialogUtils.showWarningMessage(this, "请输入帐号")
            } else if (StringUtils.isEmpty(password)) {
                DialogUtils.showWarningMessage(this, "请输入密码")
            } else {
                // If the agreement is unchecked, the privacy dialog is shown, and login runs only
                // after the user accepts it; a rejection does nothing.
                if (!binding.rememberCheck.isChecked) {
                    PrivacyAgreementDialogFragment.newInstance()
                        .apply {
                            show(supportFragmentManager, PrivacyAgreementDialogFragment::class.java.simpleName)
                            setCallback {
                                if (it) {
                                    binding.rememberCheck.isChecked = true
                                    login(phone, password, true, SpHelper.getBoolean("sp_key_is_test_url", false))
                                    SpHelper.putBoolean("sp_key_is_test_url", true)
                                }
                            }
                        }
                } else {
                    login(phone, password, true, SpHelper.getBoolean("sp_key_is_test_url", false))
                    SpHelper.putBoolean("sp_key_is_test_url", true)
                }
            }
            true
        }
        viewModel?.fetchNotifyHint(this)
        setLightStatusBar(false)
        // The cast requires clearPhoneIcon's parent to be a LinearLayout. The top margin is the
        // status bar height plus 64dp, e.g. a 72px status bar at density 3 gives 72 + 192 = 264px.
        val layoutParams: LinearLayout.LayoutParams =
            binding.clearPhoneIcon.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin =
            BarUtils.getStatusBarHeight() + DensityUtils.dpToPx(64)
        binding.clearPhoneIcon.layoutParams = layoutParams
    }

    fun cancelPendingRequest() {
        val httpClientDialog = HttpClient.config.showDialog2()
        httpClientDialog?.dismiss()
    }

    /**
     * Inflates a new DialogReasonBinding on each call and replaces dialogBinding, so submitReason
     * always reads the most recently shown dialog. The dialog is 250dp high and the screen width
     * minus 80dp wide, e.g. a 1080px screen at density 3 gives 840px by 750px.
     */
    fun showRetryDialog(reason: String?) {
        val dialog = DialogBuilder(this)
        val inflater = LayoutInflater.from(this)
        dialogBinding = DataBindingUtil.inflate<DialogReasonBinding>(
            inflater,
            LayoutRes.dialogReason,
            null,
            false,
        )
        dialogBinding?.reasonText?.apply {
            text = reason
        }
        dialogBinding?.confirmButton?.setOnClickListener {
            val input = dialogBinding?.reasonInput?.text
            // orEmpty treats a null input as empty, so the dialog stays open and a warning is
            // shown until a reason is typed.
            if (input?.toString().orEmpty().isNotEmpty()) {
                dialog.dismiss2()
                // 提交申请原因
                submitReason()
            } else {
                DialogUtils.showWarningMessage(this, "请输入申请原因")
            }
        }
        dialogBinding?.cancelButton?.setOnClickListener { dialog.dismiss2() }
        dialog.setContentView2(dialogBinding?.root)
        val width = PermissionHelper.getScreenWidth(this) - DensityUtils.dpToPx(this, 80f)
        dialog.height = DensityUtils.dpToPx(this, 250f)
        dialog.width = width
        dialog.setGravity2(Gravity.CENTER)
        dialog.setBackgroundColor2(Color.TRANSPARENT)
        dialog.createDialog()
        dialog.show()
    }

    /**
     * Shows the loading state and hands the phone, password and needVerify flag to the view model;
     * the result arrives in one of the result handlers, which hide the loading state again.
     */
    fun login(
        mobile: String,
        pwd: String,
        needVerify: Boolean,
        isTestUrl: Boolean,
    ) {

        showLoading()
        viewModel?.login(needVerify, this, mobile, pwd)
    }

    /**
     * Takes the reason from the reason dialog's input and the phone from the main screen. An empty
     * reason only shows a warning and sends nothing.
     */
    fun submitReason() {
        val phone = binding.phoneInput.text.toString()
        val reason = dialogBinding?.reasonInput?.text.toString()
        if (StringUtils.isEmpty(reason)) {
            DialogUtils.tryShowWarningMessage(this, "请填写申请原因！")
            return
        }
        showLoading()
        viewModel?.submitFeedback(this, phone, reason)
    }

    /**
     * Falls back to the built-in hints when the request failed or when either hint is an empty
     * string. A null hint fails the isEmpty check and is kept as is. A success whose data is null
     * skips the fallback and leaves mHintBean null.
     */
    fun updateHintBean(data: Resource<NotifyHintBean>?) {
        mHintBean =
            if (data?.isSuccess != true || data.data?.hint1?.isEmpty() == true || data.data?.hint2?.isEmpty() == true) {
                NotifyHintBean(
                    "密码长度不低于8位，且必须包括数字、大写字母、小写字母",
                    "验证码会发送到您在系统中预留的手机号",
                )
            } else data.data
    }

    /**
     * 设置用户协议复选框与文案，并处理点击跳转。
     * 使用 SpanUtils 生成分段文本。
     */
    fun setupAgreement() {
        // 选中状态保存到本地
        binding.rememberCheck.setOnCheckedChangeListener { _, isChecked ->
            CacheFacade.putBoolean("userLoginAgreement", isChecked)
        }
        val isChecked = CacheFacade.getBoolean("userLoginAgreement", false)
        binding.rememberCheck.isChecked = isChecked

        val linkColor = ColorUtils2.getColor(ColorRes.linkColor)
        // Builds the label text from spans. Tapping the leading text toggles the checkbox, which
        // in turn saves the new state through the listener above. The two titles in book-title
        // marks open the user agreement and the privacy policy pages.
        SpanUtils.with(binding.phoneLabel)
            .append("我已阅读并同意")
            .setClickSpan(ColorUtils2.getColor(ColorRes.agreementTextColor), false) {
                binding.rememberCheck.isChecked = !binding.rememberCheck.isChecked
            }
            .append("《用户服务协议》")
            .setBold()
            .setClickSpan(linkColor, false) {
                PageRouter.openUrl(this, "https://app.example/doc/user?hideStoreSelect=1")
            }
            .append("和")
            .append("《隐私政策》")
            .setBold()
            .setClickSpan(linkColor, false) {
                PageRouter.openUrl(this, "https://app.example/doc/privacy?hideStoreSelect=1")
            }
            .create()
        // 消除点击 span 的高亮背景
        binding.phoneLabel.highlightColor = Color.TRANSPARENT
    }

    /**
     * Stores the multi-company flag, the chosen company's LoginBean as JSON, and the phone, and
     * applies the LoginBean to AppConfig. It then requests the company-scoped login with the
     * current inputs. onTenantListResult calls it with the default false when only one company
     * exists, and the chooser calls it with true.
     */
    fun saveAndLogin(it: LoginBean, mMultiCompany: Boolean = false) {
        CacheFacade.putBoolean("multiCompany", mMultiCompany)
        SpHelper.putString("sp_key_domain", JsonUtils.toJson(it))
        SpHelper.putString("sp_key_mobile", binding.phoneInput.text.toString())
        AppConfig.applyLoginBean(it)

        var phone: String = binding.phoneInput.text.toString()
        var password: String = binding.passwordInput.text.toString()
        viewModel?.loginWithCompany(this, phone, password)
    }



    /**
     * 简单结构体用于在布局中引用。
     * 通过 DataBinding 的 <variable> 传入。
     */
    inner class LaunchInfo(var appName: String, var companyName: String, var launchLogo: String)

    /**
     * 界面点击事件集中管理，由布局通过 DataBinding 调用。
     */
    inner class ClickHandler {
        /**
         * The password is treated as visible only when the transformation is the HideReturns
         * singleton; any other state, including the initial one, switches to visible. The cursor
         * is then moved to the end because replacing the transformation method repositions it.
         */
        fun onTogglePasswordVisibility(v: View) {
            if (binding.passwordInput.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                // 设置为密码隐藏
                binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.showPasswordIcon.setImageResource(AboutUsItems.passwordVisibleIcon)
            } else {
                // 设置为密码可见
                binding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.showPasswordIcon.setImageResource(AboutUsItems.passwordHiddenIcon)
            }
            // 将光标移到末尾
            if (binding.passwordInput.text.toString().isNotEmpty()) {
                binding.passwordInput.setSelection(binding.passwordInput.text.length)
            }

        }

        /**
         * Returns early when hint1 is an empty string. A null mHintBean passes the check and sends
         * null hints. Opens the change-password page with from=1, both hints and the typed phone.
         */
        fun onChangePasswordClick(v: View) {
            if (mHintBean?.hint1?.isEmpty() == true || mHintBean?.hint1?.isEmpty() == true) return
            val bundle = Bundle()
            bundle.putInt("from", 1)
            bundle.putString("passwordHint", mHintBean?.hint1)
            bundle.putString("codeHint", mHintBean?.hint2)
            bundle.putString("phone", binding.phoneInput.text.toString())
            Router.RouteBuilder().path("app/changePasswordByCode").withExtras(bundle).from(this@LoginActivity).go()
        }

        /**
         * Requires the agreement the same way the long press does, but logs in with needVerify
         * false. The button is disabled before the request so repeated taps cannot start another
         * one. The test flag is read and then reset to false.
         */
        fun onLoginClick(v: View) {
            if (!binding.rememberCheck.isChecked) {
                PrivacyAgreementDialogFragment.newInstance()
                    .apply {
                        show(supportFragmentManager, PrivacyAgreementDialogFragment::class.java.simpleName)
                        setCallback {
                            if (it) {
                                binding.rememberCheck.isChecked = true
                                v.isEnabled = false
                                login(
                                    binding.phoneInput.text.toString(),
                                    binding.passwordInput.text.toString(),
                                    false,
                                    SpHelper.getBoolean("sp_key_is_test_url", false),
                                )
                                SpHelper.putBoolean("sp_key_is_test_url", false)
                            }
                        }
                    }
            } else {
                v.isEnabled = false
                login(
                    binding.phoneInput.text.toString(),
                    binding.passwordInput.text.toString(),
                    false,
                    SpHelper.getBoolean("sp_key_is_test_url", false),
                )
                SpHelper.putBoolean("sp_key_is_test_url", false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadImage(imageView: ImageView, url: String?) {
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.loadUrlWithPlaceholder(url, imageView, AboutUsItems.getPlaceholder)
            } else {
                ImageLoader.loadResource(AboutUsItems.getPlaceholder, imageView)
            }
        }
    }

    /**
     * Builds one dialog item per LoginBean in the same order, so the selected index maps straight
     * back into mData. A missing company name shows as "未知". Selecting an item dismisses the
     * dialog, shows loading and calls saveAndLogin with multiCompany true.
     */
    fun showCompanyChooser(mData: List<LoginBean>) {
        val list = mData.map {
            SingleChooseDialogBean(it.companyFullName ?: "未知", it.selected)
        }

        SingleChooseDialogUtils.showSingleChooseDialog(
            this,
            "选择公司",
            "取消",
            "确定",
            list,
            true,
            object : SingleChooseDialogUtils.SingleChooseListener {
                override fun onSingleItemSelected(
                    dialogInterface: DialogInterface?,
                    dialogBean: SingleChooseDialogBean?,
                    which: Int,
                ) {
                    dialogInterface?.let { DialogHelper.dismiss(it) }
                    showLoading()
                    saveAndLogin(mData[which], true)
                }

                override fun onSingleChooseCancel(dialogInterface: DialogInterface?) {
                    dialogInterface?.let { DialogHelper.dismiss(it) }
                }
            },
        )
    }

    /**
     * When the captcha finishes, it reads the inputs again and calls login, passing the stored
     * test flag as both needVerify and isTestUrl.
     */
    fun showSwipeCaptcha() {
        val dialog = SwipeCaptchaDialog.newInstance()
        dialog.setOnFinishListener(object : SwipeCaptchaDialog.OnFinishListener {
            override fun onFinish() {
                val phone = binding.phoneInput.text.toString()
                val password = binding.passwordInput.text.toString()
                login(
                    phone,
                    password,
                    SpHelper.getBoolean("sp_key_is_test_url", false),
                    SpHelper.getBoolean("sp_key_is_test_url", false),
                )
            }
        })
        dialog.show(supportFragmentManager, SwipeCaptchaDialog::class.java.name)
    }

    fun onLoginSuccess(userInfo: LoginBean.UserInfo) {
        //保存登录后token
        AppUtils.setSessionCookie(this, "jiuxunyun-token=" + userInfo.token)
        AppUtils.setSessionCookie(
            this,
            "jiuxunyun-xtenant=" + AppConfig.moaUrl.replace("https://", ""),
        )
        // 保存当前地区
        if (!TextUtils.isEmpty(userInfo.currentArea?.area)) {
            SpHelper.putString("sp_key_area", Gson().toJson(userInfo.currentArea))
        }
        UserDatabase.saveLoginUser(this, userInfo)
        // Runs after saveLoginUser, so the uuid lookup happens once the new user has been stored.
        AppUtils.setSessionCookie(this, "jiuxunyun-uuid=" + UserDatabase.getCurrentUser(this).uuid)
        // 跳转到首页
        val bundle = Bundle()
        bundle.putBoolean("from_login", true)
        // Opens the main page with from_login true, refreshes the shortcuts, then finishes so the
        // login screen is removed from the back stack.
        Router.RouteBuilder().path("mainPage").withExtras(bundle).from(this).go()
        setLightStatusBar(true)
        // 关闭登录页
        finish()
    }
    /**
     * Refreshes the dynamic shortcuts with the flag only on API 25 and above, where the platform
     * shortcut API exists; on older versions it does nothing.
     */
    fun setLightStatusBar(flag: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.refreshDynamicShortcuts(this, flag)
        }
    }
    /**
     * Re-enables passwordLabel and hides loading before branching. Error code 1004 opens the
     * reason dialog with the server message, and any other failure shows the message through the
     * Resource.
     */
    fun onLoginResult(result: Resource<LoginBean?>) {
        binding.passwordLabel.isEnabled = true
        hideLoading()
        if (!result.isSuccess) {
            if (result.code == 1004) {
                showRetryDialog(result.message)
            } else {
                result.showMessage(this)
            }
            return
        }
        val data = result.data
        // Null data or user info, or a user flagged for image verification, falls through to the
        // swipe captcha. Only the other case stores the domain and logs in.
        val userInfo = data?.userInfo
        if (data != null && userInfo != null && userInfo.needImageVerify != true) {
            SpHelper.putString("sp_key_domain", JsonUtils.toJson(data))
            SpHelper.putString("sp_key_mobile", binding.phoneInput.text.toString())
            // 应用域名配置
            AppConfig.applyLoginBean(data)

            // 登录成功，保存用户信息到本地并跳转到主页
            onLoginSuccess(userInfo)
            return
        }
        showSwipeCaptcha()
    }

    /**
     * Handles the company-scoped login. The domain and phone are not stored here because
     * saveAndLogin already stored them before this request was sent. The UserInfo arguments are
     * positional, so their order must match the constructor. isShowGuide is set from showBook
     * before navigation.
     */
    fun onTenantLoginResult(result: Resource<TenantLoginBean?>) {
        binding.passwordLabel.isEnabled = true
        hideLoading()
        if (!result.isSuccess) {
            if (result.code == 1004) {
                showRetryDialog(result.message)
            } else {
                result.showMessage(this)
            }
            return
        }
        val data = result.data
        if (data != null && !data.needImageVerify) {
            val user = LoginBean.UserInfo(
                data.depart,
                data.errorTime,
                data.headerImg,
                data.level,
                data.name,
                data.needImageVerify,
                data.token,
                data.userId,
                data.currentArea,
            )
            AppConfig.isShowGuide = data.showBook
            onLoginSuccess(user)
            return
        }
        showSwipeCaptcha()
    }

    /**
     * A success shows its message as a toast, and a failure shows it in a two-button dialog; both
     * hide loading first.
     */
    fun onBooleanResult(result: Resource<Boolean>) {
        hideLoading()
        if (result.isSuccess) {
            ToastHelper.show(result.message)
        } else {
            DefaultDialogHelper.showDialogWithTwoButtons(
                this,
                "温馨提示",
                result.message,
            )
        }
    }


    /**
     * Handles the company list. A null list counts as empty. Zero companies shows a retry message,
     * two or more opens the chooser, and a flag set for image verification shows the captcha
     * first. With exactly one company, loading stays visible and passwordLabel stays disabled,
     * because saveAndLogin starts the next request.
     */
    fun onTenantListResult(result: Resource<TenantListData?>) {
        binding.passwordLabel.isEnabled = true
        if (!result.isSuccess) {
            hideLoading()
            if (result.code == 1004) {
                showRetryDialog(result.message)
            } else {
                DialogUtils.showSimpleConfirmDialog(this, result.message, false)
            }
            return
        }
        val data = result.data
        if (data?.needImageVerify == true) {
            hideLoading()
            showSwipeCaptcha()
            return
        }
        val companys = result.data?.companys ?: ArrayList()
        when (companys.size) {
            0 -> {
                hideLoading()
                DialogUtils.showSimpleConfirmDialog(this, "登录失败,请重试!", false)
            }

            1 -> {
                binding.passwordLabel.isEnabled = false
                saveAndLogin(companys[0])
            }

            else -> {
                hideLoading()
                showCompanyChooser(companys)
            }
        }
    }
}
