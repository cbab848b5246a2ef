/*
 * Checks on every resume, via the view model, whether the system is ready. It then either moves on
 * to the main page or shows an admin or user screen with certificate, scan and logout actions.
 * onResume shows a loading dialog and starts the load, and the observer registered in onCreate
 * dismisses it and applies the result. The back button is routed through tryExitApp, which needs
 * two presses close together to end the process.
 */
package com.ch999.soldalin.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.mvp.BaseViewModelActivity
import binding.SystemReadyBinding
import app.util4.AppUtils
import app.util5.dismissSafely
import app.util5.showSafely
import app.dialog5.DialogUtils.showSimpleConfirmDialog
import app.dialog5.DialogUtils.tryShowWarningMessage
import com.blankj.utilcode.util.BarUtils
import router.Router
import app.permission.FullScreenAdapter
import app.permission.StatusBarHelper
import app.ui2.NightModeUtils
import app.ui4.LoadingDialog
import app.viewmodel.SystemReadyViewModel
import kotlin.system.exitProcess

class SystemReadyActivity : BaseViewModelActivity<SystemReadyViewModel>() {

    private var lastBackPressTime: Long = 0
    /**
     * Filled from a successful load; until then the certificate button does nothing.
     */
    private var auditCertificateLink: String? = null
    private var _binding: SystemReadyBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    private val binding: SystemReadyBinding get() = _binding!!

    override fun getViewModelClass(): Class<SystemReadyViewModel> {
        return SystemReadyViewModel::class.java
    }

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    override fun onBackPressed() {
        tryExitApp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SystemReadyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar()
        initListeners()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the scanner or the certificate page checks
        // readiness again.
        loadingDialog.showSafely()
        viewModel?.loadSystemReady()
    }

    fun tryExitApp() {
        // Two presses within 2000 ms exit. lastBackPressTime starts at 0, so the first press only
        // shows the warning and records its time, and a second press 1500 ms later passes the
        // check. exitProcess does not return, so the lines below run only for a first press.
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            finish()
            exitProcess(0)
        }
        val dialog = tryShowWarningMessage(context, "再次点击退出应用").getDialog()
        // While the warning dialog is up it receives the back key itself. On key release it
        // dismisses and re-enters tryExitApp, which counts as the second press.
        dialog?.setOnKeyListener { v, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        v.dismiss()
                        tryExitApp()
                    }
                    false
                }

                else -> false
            }
        }
        lastBackPressTime = System.currentTimeMillis()
    }

    fun initStatusBar() {
        // The last argument is true only outside night mode.
        FullScreenAdapter.adjustViewForFullScreen(
            this,
            binding.viewStatus,
            !NightModeUtils.isNightModeActive(this)
        )
        // Sizes the spacer view to the status bar height so the content starts below it.
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val layoutParams = binding.viewStatus.layoutParams
        layoutParams.height = statusBarHeight
        binding.viewStatus.layoutParams = layoutParams
    }

    fun initListeners() {
        binding.rbCert.setOnClickListener {//查看证书
            if (!auditCertificateLink.isNullOrEmpty()) {
                Router.openUrl(this, auditCertificateLink!!)
            }
        }
        binding.rbScan.setOnClickListener {//扫码
            val bundle = Bundle()
            bundle.putBoolean("showBottomButtons", false)
            // The scanner is opened with its bottom buttons hidden.
            Router.RouteBuilder().path("app/scan").extras(bundle).from(context).navigate()
        }
        binding.rbExit.setOnClickListener {
            AppUtils.logout(this@SystemReadyActivity, "")
            finish()
        }
    }

    fun observeData() {
        viewModel?.systemReadyLiveData?.observe(this) { result ->
            loadingDialog.dismissSafely()
            result.onSuccess { systemReadyData ->
                BarUtils.setStatusBarLightMode(this, !systemReadyData.admin)
                auditCertificateLink = systemReadyData.auditCertificateLink
                binding.llBottom.visibility = View.VISIBLE
                // Exactly one of the admin and user panels is visible, chosen by the admin flag.
                binding.nsAdmin.visibility = if (systemReadyData.admin) View.VISIBLE else View.GONE
                binding.llUser.visibility = if (systemReadyData.admin) View.GONE else View.VISIBLE
                // When ready, the screen is skipped: the main page opens and this activity
                // finishes, even though the panels were just set.
                if (systemReadyData.systemReady) {
                    Router.openUrl(this, "mainPage")
                    finish()
                }
            }

            result.onFailure {
                // Falls back to a fixed message when the failure carries none.
                showSimpleConfirmDialog(this, it.message ?: "系统校验失败", false)
            }
        }
    }
}
