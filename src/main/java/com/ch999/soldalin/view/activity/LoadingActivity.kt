/*
 * Startup screen that decides where the app goes first. onCreate caches an app-link parameter. It
 * then continues at once if the agreement flag is stored, or shows a non-cancelable agreement
 * dialog. The agree button stores that flag, runs application init and continues. Routing tries a
 * deep-link login from the launch URI's tenantId and loginStr first. After that, a stored
 * logged-in user reaches the main page 500 ms later, and anyone else goes to login. Every route
 * ends by finishing this activity.
 */
package com.ch999.soldalin.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import binding.LoadingBinding
import com.ch999.View.MaxHeightScrollView
import com.ch999.soldalin.SoldalinApplication
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import java.net.URLEncoder
import okhttp3.Call
import app.ui2.DeviceIdProvider
import app.ui2.NightModeUtils
import app.util4.AppUtils
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import callback2.JsonParser
import app.ui5.ShortcutHelper
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.permission.FullScreenAdapter
import app.oa.api.UserAccountApi
import app.bus.MainThreadBus
import app.bus.Message2
import app.calnono.CalnoNoHelper
import app.cache.prefs.CacheFacade
import app.contacts.config.ContactCacheConfig
import storage.SpHelper
import json.JsonUtils
import router.Router

class LoadingActivity : SoldalinBaseActivity() {

    private lateinit var binding: LoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        waterMarkAdded = true
        statusBarEnabled = false
        super.onCreate(savedInstanceState)
        binding = LoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The last argument is true only outside night mode.
        FullScreenAdapter.applyStatusBarStyle(
            this,
            resources.getColor(R.color.es_w),
            !NightModeUtils.isNightModeActive(this)
        )
        // Runs before the agreement check, so the link parameter is cached even on a launch that
        // shows the dialog.
        handleAppLinkIntent()

        // A missing key reads as false, so the first launch always shows the agreement dialog.
        val accepted =
            SpHelper.getBoolean("AgreementAcceptance", false)!!
        if (accepted) {
            routeAfterAgreement()
        } else {
            showUserAgreementDialog()
        }
    }

    /**
     * Returns false when there is no URI or loginStr is null or empty. Otherwise it dispatches
     * message 10008, starts the tenant entry call with an empty tenantId if none was given, and
     * returns true at once. The outcome then arrives only through the validator callbacks, and the
     * caller stops its own routing.
     */
    private fun handleDeepLinkLogin(): Boolean {
        val uri = intent.data ?: return false
        val tenantId = uri.getQueryParameter("tenantId")
        val loginStr = uri.getQueryParameter("loginStr")
        if (loginStr.isNullOrEmpty()) {
            return false
        }
        MainThreadBus.getInstance().dispatch(Message2(10008))
        UserAccountApi.launchTenantEntry(
            this,
            loginStr,
            tenantId.orEmpty(),
            object : JsonResponseValidator<LoginBean>(context, JsonParser()) {
                // Goes to login after the warning dialog is dismissed, or immediately if no dialog
                // could be shown. Both branches finish this screen.
                override fun onError(call: Call, e: Exception, id: Int) {
                    setStatusBarMode(false)
                    val shownDialog = DialogUtils.tryShowWarningMessage(this@LoadingActivity, e.message)
                    if (shownDialog != null) {
                        shownDialog.dialog.setOnDismissListener {
                            Router.RouteBuilder()
                                .path("login")
                                .withActivity(this@LoadingActivity)
                                .navigate()
                            finish()
                        }
                    } else {
                        Router.RouteBuilder()
                            .path("login")
                            .withActivity(this@LoadingActivity)
                            .navigate()
                        finish()
                    }
                }

                // The cast throws a ClassCastException if the response is not a LoginBean.
                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as LoginBean
                    handleLoginSuccess(response)
                }
            }
        )
        return true
    }

    /**
     * Only on API 25 and above, where dynamic shortcuts exist, are the shortcuts ensured.
     */
    private fun restoreStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.ensureDynamicShortcuts(this)
        }
    }

    /**
     * Order matters: the login bean is stored as JSON and applied to AppConfig, and cookies are
     * synced, all before the user record is saved and navigation starts.
     */
    private fun handleLoginSuccess(loginBean: LoginBean) {
        SpHelper.putString("sp_key_domain", JsonUtils.toJson(loginBean))
        AppConfig.applyLoginBean(loginBean)
        AppUtils.syncCookies(this)
        saveUserAndNavigate(loginBean.userInfo)
    }

    /**
     * Opens mainPage with root set to true. The status mode, the closed flag and the contact cache
     * are refreshed after navigation is requested but before this screen finishes.
     */
    private fun saveUserAndNavigate(userInfo: LoginBean.UserInfo) {
        UserDatabase.saveLoginUser(context!!, userInfo)
        saveSessionCookies(userInfo.token)

        val extras = Bundle().apply {
            putBoolean("root", true)
        }
        Router.RouteBuilder().path("mainPage").extras(extras).withContext(context).navigate()
        setStatusBarMode(true)
        CalnoNoHelper.resetClosedFlag()
        ContactCacheConfig.onLoginSuccess()
        finish()
    }

    private fun copyStoredText() {
        val user = UserDatabase.getCurrentUser(this)
        val domain = user.uuid
        if (!domain.isNullOrEmpty()) {
            DeviceIdProvider.getDeviceId(this) == domain
        }
    }

    /**
     * The deep-link login takes priority over any stored login. A stored login is used only when
     * the URI carries no loginStr.
     */
    private fun routeAfterAgreement() {
        copyStoredText()
        restoreStatusBar()
        if (handleDeepLinkLogin()) {
            return
        }
        if (UserDatabase.isLoggedIn(this)) {
            // Session cookies are rebuilt from the stored token first, so they are in place when
            // the main page opens 500 ms later.
            saveSessionCookies(UserDatabase.getCurrentUser(this).token)
            binding.loadingLayout.root.postDelayed({
                navigateToMain()
            }, 500)
        } else {
            Router.RouteBuilder().path("login").withActivity(this).navigate()
            finish()
        }
    }

    private fun navigateToMain() {
        // A missing extra becomes an empty string. The value is URL-encoded as UTF-8, so a value
        // like a b is passed on as a+b.
        val data = intent.getStringExtra("pushExtraMsg") ?: ""
        val extras = Bundle().apply {
            putString("pushExtraMsg", URLEncoder.encode(data, "utf-8"))
        }
        Router.RouteBuilder()
            .path("mainPage")
            .extras(extras)
            .withContext(context)
            .navigate()
        finish()
    }

    private fun handleAppLinkIntent() {
        val uri = intent.data ?: return
        // Built from scheme, host and path only, so the query is left out. A matching link with
        // the query t=abc therefore still matches, and abc is cached under appLinkParam.
        val uriString = uri.scheme + "://" + uri.host + uri.path
        if (uriString == "https://www.vendor.example/app" || uriString == "apppull://www.vendor.example/app") {
            val param = uri.getQueryParameter("t")
            if (!param.isNullOrEmpty()) {
                CacheFacade.putString("appLinkParam", param)
            }
        }
    }

    private fun saveSessionCookies(token: String?) {
        AppUtils.setSessionCookie(context!!, "jiuxunyun-token=${token.orEmpty()}")
        AppUtils.setSessionCookie(
            context!!,
            "jiuxunyun-uuid=${UserDatabase.getCurrentUser(context!!).uuid}"
        )
        val tenantHost = AppConfig.moaUrl.replace("https://", "")
        AppUtils.setSessionCookie(context!!, "jiuxunyun-xtenant=$tenantHost")
    }

    // 显示用户协议弹窗
    private fun showUserAgreementDialog() {
        val dialogBuilder = DialogBuilder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_user_agreement, null)
        val scrollView = dialogView.findViewById<MaxHeightScrollView>(R.id.scrollView)
        // Caps the scroll area at 70% of the screen height; for example, 2000 px gives a maximum
        // of 1400 px.
        context?.let {
            val screenHeight = it.resources.displayMetrics.heightPixels
            val maxHeight = (screenHeight * 0.7f).toInt()
            scrollView.setMaxHeight(maxHeight)
        }
        val tipInfo = dialogView.findViewById<TextView>(R.id.tip_info)
        // Html.fromHtml turns each anchor into a URLSpan and each br tag into a line break.
        tipInfo.setText(Html.fromHtml("感谢您使用示例云办公，我们非常重视隐私和个人信息的保护，在使用前，请您认真阅读<a href=\"https://www.vendor.example/doc/user\">《示例云办公用户服务协议》</a>和<a href=\"https://www.vendor.example/doc/privacy\">《示例云办公隐私政策》</a>的全部条款，为了便于您更直观了解我们如何保护您的个人信息，特向您说明如下：<br>1、为提供服务申请使用的权限：为实现扫码、考勤打卡、快捷复制APP内容及其他功能，我们可能会收集您的摄像头（相机）、相册、定位、存储、麦克风、剪切板信息及其他必要权限。<br />2、为了保障应用相关功能的实现和应用的安全稳定运行，我们会接入由第三方提供的软件开发包（SDK），在使用第三方SDK在时，可能会收集您的个人信息，如：设备IP、国际移动设备识别码（IMEI）、设备MAC地址、Android ID、OAID、MEID、sim卡信息、手机机型、系统信息、网络环境。我们会对第三方SDK进行严格的安全检测，并要求合作伙伴采取严格的措施来保护你的个人数据。<br>请您认真阅读并充分理解，如您同意我们的协议内容，请点击“同意”并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。"))

        // 设置链接可点击
        tipInfo.movementMethod = LinkMovementMethod.getInstance()
        val text = tipInfo.getText()
        // Only when the text is Spannable are its spans rebuilt. The copy has all its spans
        // cleared, and each URLSpan's range is then covered by a ClickableSpan that opens the URL
        // with ACTION_VIEW and draws it in colorPrimary without an underline.
        if (text is Spannable) {
            val end = text.length
            val spanned: Spanned = tipInfo.getText() as Spannable
            val specialSpans =
                spanned.getSpans(0, end, URLSpan::class.java)
            val ssb = SpannableStringBuilder(text)
            ssb.clearSpans()
            for (span in specialSpans) {
                val click_span: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val linkUri: Uri = Uri.parse(span.getURL())
                        val viewIntent = Intent(
                            Intent.ACTION_VIEW,
                            linkUri
                        )
                        startActivity(viewIntent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(R.color.colorPrimary)
                        ds.isUnderlineText = false
                    }
                }
                ssb.setSpan(
                    click_span,
                    spanned.getSpanStart(span),
                    spanned.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            tipInfo.text = ssb
        }

        // 设置按钮点击事件
        dialogView.findViewById<TextView>(R.id.btn_agree).setOnClickListener {
            // Dismisses the dialog and stores the flag. Application init runs before routing, so
            // it is done before any login or main-page navigation.
            dialogBuilder.dismiss2()
            // 保存用户已同意标记
            SpHelper.putBoolean("AgreementAcceptance", true)
            SoldalinApplication.getInstance().initAfterAgreement()
            // 继续执行应用启动流程
            routeAfterAgreement()
        }

        dialogView.findViewById<TextView>(R.id.btn_disagree).setOnClickListener {
            // Finishes without storing the flag, so the dialog appears again on the next launch.
            dialogBuilder.dismiss2()
            // 用户不同意，退出应用
            finish()
        }

        val screenWidth = resources.displayMetrics.widthPixels
        // Sets the width to 77% of the screen width; for example, 1080 px gives 831 after
        // truncation.
        dialogBuilder.setWidth((screenWidth * 0.77f).toInt())
        dialogBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        dialogBuilder.setContentView2(dialogView)
        dialogBuilder.setGravity2(Gravity.CENTER)
        // 设置透明背景
        dialogBuilder.setBackgroundColor2(Color.TRANSPARENT)

        dialogBuilder.createDialog()
        dialogBuilder.show()
        // 设置对话框不可取消
        dialogBuilder.dialog.setCancelable(false)
    }

    /**
     * Does nothing below API 25. Otherwise it refreshes the dynamic shortcuts with the given flag,
     * which the login callbacks pass as false on error and true on success.
     */
    private fun setStatusBarMode(darkText: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        ShortcutHelper.refreshDynamicShortcuts(this, darkText)
    }
}
