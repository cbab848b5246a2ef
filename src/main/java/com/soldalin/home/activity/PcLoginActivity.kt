/*
 * Shows a confirmation screen that logs a PC session in or out after a QR scan and sends the
 * chosen action through PcLoginViewModel. onCreate builds the data binding first, then reads the
 * intent extras into the LoginPanelState that the layout observes. It picks logout mode when
 * neither key nor url is given. ClickHandler reads the same panel and extras to choose which
 * view-model request to send. The two handle methods close the screen on success or show the
 * error, and resolveLoginType maps a scan result to the type extra read here.
 */
package com.soldalin.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import app.base.mvp.BaseViewModelActivity
import app.databinding.PcLoginBinding
import com.ch999.soldalin.base.database.UserDatabase
import app.dialog5.DialogUtils
import java.net.URLDecoder
import res.BindingVariables
import res.ColorIds
import res.LayoutIds
import app.common.mvvm.Resource
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.permission.FullScreenAdapter
import app.ui2.NightModeUtils
import app.calling.ui.Logger2
import common.StringUtils
import app.home.viewmodel.PcLoginViewModel

class PcLoginActivity : BaseViewModelActivity<PcLoginViewModel>() {
    private var binding: PcLoginBinding? = null
    /**
     * Key, url and type come from the intent extras in initLoginState and are read again by
     * ClickHandler when the user confirms.
     */
    private var loginKey: String? = null
    private var loginUrl: String? = null
    private var loginInfo = ""
    /**
     * Defaults to 1 when the intent carries no "type" extra; 3 routes confirmation to verifyToken
     * instead of search.
     */
    private var loginType = 1
    /**
     * Starts with the scan-login texts; in logout mode with an empty loginInfo the initial
     * subLabel is kept, because only the other fields are overwritten.
     */
    private var panel = LoginPanelState("扫码登录", "远帆登录确认", "为保护账户安全，请确保是本人操作", "确认登录", "取消登录")

    private fun initLoginState() {
        // Throws if the activity has no context yet.
        viewModel?.setContext(context!!)
        loginKey = intent.getStringExtra("key")
        loginUrl = intent.getStringExtra("url")
        loginType = intent.getIntExtra("type", 1)
        Logger2.log("SCAN_RESULT-key = $loginKey")
        Logger2.log("SCAN_RESULT-url = $loginUrl")
        loginInfo = intent.extras?.getString("loginInfo") ?: ""

        // Without key and url the PC side is already logged in and may be logged out
        if (StringUtils.isEmpty(loginKey) && StringUtils.isEmpty(loginUrl)) {
            panel.loggedIn = true
            panel.title = "PC注销登录"
            panel.label = "PC已登录"
            panel.loginText = "退出PC"
            panel.cancelText = ""
            if (loginInfo.isNotEmpty()) {
                val jsonArray = JSON.parseArray(loginInfo)
                val arrayDetail = StringBuilder()
                for (k in 0 until jsonArray.size) {
                    val jsonObject = jsonArray.getJSONObject(k)
                    arrayDetail.append(jsonObject.getString("name")).append("：")
                        .append(jsonObject.getString("value")).append("\n")
                }
                panel.subLabel = arrayDetail.toString()
            }
        } else {
            panel.loggedIn = false
            panel.title = "扫码登录"
            panel.label = if (loginType == 3) "远帆开放平台登录确认" else "远帆登录确认"
            panel.subLabel = "为保护账户安全，请确保是本人操作"
            panel.loginText = "确认登录"
            panel.cancelText = "取消登录"
        }
        // Stays a no-op if binding is still null, which is why onCreate runs initBinding first.
        binding?.setSessionInfo(panel)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, LayoutIds.pcLogin)
        binding?.lifecycleOwner = this
        binding?.setLoginState(ClickHandler())
        val color = resources.getColor(ColorIds.statusBar)
        FullScreenAdapter.applyStatusBarStyle(this, color, !NightModeUtils.isNightModeActive(this))
    }

    /**
     * Re-enables the subtitleText view, then either closes the screen on success or shows the
     * resource's message as a warning.
     */
    fun handleLoginResult(resource: Resource<String>) {
        binding?.subtitleText?.isEnabled = true
        if (resource.isSuccess) {
            finish()
        } else {
            DialogUtils.showWarningMessage(context, resource.message)
        }
    }

    fun handleSubmitResult(resource: Resource<String>) {
        binding?.subtitleText?.isEnabled = true
        if (resource.isSuccess) {
            finish()
        } else {
            DialogUtils.showWarningMessage(context, resource.message)
        }
    }

    override fun getViewModelClass(): Class<PcLoginViewModel> {
        return PcLoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initLoginState()
    }

    /**
     * Each text setter notifies the binding so the layout refreshes; loggedIn has no notification
     * and is read only by the click handler.
     */
    inner class LoginPanelState(title: String, label: String, subLabel: String, loginTxt: String, cancelTxt: String) :
        BaseObservable() {
        var title = ""
            set(title) {
                field = title
                notifyPropertyChanged(BindingVariables.title)
            }

        var label = ""
            set(label) {
                field = label
                notifyPropertyChanged(BindingVariables.label)
            }

        var subLabel = ""
            set(subLabel) {
                field = subLabel
                notifyPropertyChanged(BindingVariables.subLabel)
            }

        var loginText = ""
            set(loginText) {
                field = loginText
                notifyPropertyChanged(BindingVariables.loginText)
            }

        var cancelText = ""
            set(cancelText) {
                field = cancelText
                notifyPropertyChanged(BindingVariables.cancelText)
            }
        var loggedIn = false

        /**
         * Assigning through the setters fires a change notification for every text field.
         */
        init {
            this.title = title
            this.label = label
            this.subLabel = subLabel
            this.loginText = loginTxt
            this.cancelText = cancelTxt
        }
    }

    inner class ClickHandler {
        fun onBackClick(view: View) {
            finish()
        }

        /**
         * Each branch disables the clicked view before sending its request; a url without
         * "&params=" sends nothing and leaves the view enabled.
         */
        fun onLoginClick(view: View) {
            val viewModel: PcLoginViewModel = viewModel ?: return
            if (panel.loggedIn) {
                // Logout needs the current user's token; with no token the click does nothing.
                val userToken = UserDatabase.getCurrentUser(context!!).token
                if (null != userToken) {
                    view.isEnabled = false
                    viewModel.queryMember(userToken)
                }
            } else if (loginType == 3) {
                view.isEnabled = false
                // Type 3 sends loginKey even when it is null or empty.
                viewModel.verifyToken(loginKey)
            } else if (!TextUtils.isEmpty(loginKey)) {
                view.isEnabled = false
                viewModel.search(loginKey!!, loginType)
            } else {
                val url = loginUrl
                if (null != url && url.contains("&params=")) {
                    val commitUrl = "https://" + url.split("&params=").get(0)
                    val jsonObject = JSONObject()
                    val params = url.split("&params=").get(1)
                    // Turn the url-encoded "k=v&k=v" parameters into a JSON body
                    if (params.isNotEmpty()) {
                        val trueParams = URLDecoder.decode(params, "utf-8")
                        if (trueParams.contains("&")) {
                            for (item in trueParams.split("&")) {
                                if (item.contains("=")) {
                                    // The value is everything after the first '=', so "t=a=b"
                                    // stores key "t" with value "a=b"; items without '=' are
                                    // skipped.
                                    jsonObject.put(item.split("=").get(0),
                                            item.substring(item.indexOf('=') + 1))
                                }
                            }
                        } else if (trueParams.contains("=")) {
                            jsonObject.put(trueParams.split("=").get(0),
                                    trueParams.substring(trueParams.indexOf('=') + 1))
                        }
                    }
                    view.isEnabled = false
                    viewModel.postJson(commitUrl, jsonObject.toJSONString())
                }
            }
        }
    }

    companion object {
        // Maps a scanned QR result to the login type passed as the "type" extra
        fun resolveLoginType(result: String): Int {
            // Checks run in order and the first match wins, e.g. "x/app/pcAdminLogin" gives 2; any
            // unmatched result gives 4.
            return if (result.contains("app/pcLogin")) {
                1
            } else if (result.contains("app/pcAdminLogin")) {
                2
            } else if (result.startsWith("jiuxuncloud=")) {
                3
            } else {
                4
            }
        }
    }
}
