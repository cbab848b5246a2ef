/*
 * Shows the app-update prompt and drives installing or downloading the new package. onCreate
 * styles the dialog from UpgradeManager UI data, fills the texts from the UpdateBean in the
 * "update_data" extra (finishing at once if absent), then applies the "install_path" and
 * "confirm_text" extras. The confirm button's text doubles as the mode: if it equals the install
 * text, a tap opens apkFile. Otherwise the URL is checked and the download goes to
 * ApkDownloadService or runs here with percentage progress on the button. Cancel and confirm both
 * record the choice in UpgradeCache first, and cancel kills the process when the update is forced.
 */
package com.ch999.upgrade

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Process
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import com.ch999.upgrade.service.ApkDownloadService
import app.upgrade.NotificationIcons
import app.res.AnimIds
import app.upgrade.UpgradeCache
import app.upgrade.UpgradeManager
import upgrade.UpgradeStrings
import download.FileDownloader
import app.update.UpdateNotifier
import com.ch999.soldalin.base.utils.SoldalinTools
import app.android.util.DensityUtils
import databinding.JiujiUpgradeBinding
import report.UpdateReporter
import java.io.File
import kotlin.system.exitProcess

class JiujiUpgradeActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; every other method assumes it exists.
     */
    private lateinit var mViewBinding: JiujiUpgradeBinding

    /**
     * Stays null only when the extra was missing, and then the activity finishes during onCreate.
     */
    private var updateInfo: UpdateBean? = null

    /**
     * File opened on an install tap: set from the "install_path" extra or after a successful
     * direct download, cleared when a new download starts or fails.
     */
    private var apkFile: File? = null
    private var installPath = ""

    /**
     * Only created when an install tap happens for a background-download update.
     */
    private val downloadHelper: UpdateNotifier by lazy { UpdateNotifier(this) }


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = JiujiUpgradeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        // readIntentExtras must run after bindUpdateData so its button texts override the bean's
        // confirm text.
        applyUiData()
        bindUpdateData()
        readIntentExtras()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, so the prompt can only be left through its buttons.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Reports action type 1 on every pause, gated by the prompt switch in reportUpdateAction.
        reportUpdateAction(1)
    }


    private fun applyUiData() {
        // With no UI data the layout's own logo, corners and button colours stay as they are.
        UpgradeManager.getUiData()?.let { uiData ->
            applyUpdateLogo(uiData)
            applyDialogRadius(uiData)
            applyButtonStyle(uiData)
        }
    }

    private fun applyUpdateLogo(uiData: UpdateUiData) {
        // An explicit logo wins unless it is 0; e.g. updateLogo 0 with updateStyle 2 falls back to
        // logoStyleTwo.
        val logoRes = uiData.updateLogo ?: getStyleResId(uiData.updateStyle)
        val finalLogoRes = if (logoRes == 0) getStyleResId(uiData.updateStyle) else logoRes
        mViewBinding.logoImage.setImageResource(finalLogoRes)
    }

    private fun applyDialogRadius(uiData: UpdateUiData) {
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right,
        // bottom-left, so the top stays square and only the bottom corners round by dialogRadius
        // dp.
        val drawable = mViewBinding.dialogContainer.background as? GradientDrawable ?: return
        drawable.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f,
            DensityUtils.dpToPx(uiData.dialogRadius).toFloat(),
            DensityUtils.dpToPx(uiData.dialogRadius).toFloat(),
            DensityUtils.dpToPx(uiData.dialogRadius).toFloat(),
            DensityUtils.dpToPx(uiData.dialogRadius).toFloat()
        )
    }

    private fun applyButtonStyle(uiData: UpdateUiData) {
        val gradientColors = intArrayOf(getBtnConfirmLeftColor(uiData), getBtnConfirmRightColor(uiData))
        val confirmColor = getBtnConfirmTextColor(uiData)
        mViewBinding.confirmButton.setTextColor(confirmColor)
        val cancelColor = getBtnUpdateLaterTextColor(uiData)
        mViewBinding.cancelButton.setTextColor(cancelColor)

        // 设置背景动态颜色
        (mViewBinding.confirmButton.background as? GradientDrawable)?.apply {
            setColors(gradientColors)
            cornerRadius = DensityUtils.dpToPx(uiData.btnConfirmRadius).toFloat()
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT  // 设置渐变方向
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUpdateData() {
        // A missing extra or one of another type yields null here.
        updateInfo = intent?.getSerializableExtra("update_data") as? UpdateBean
        if (updateInfo == null) {
            finish()
            return
        }

        with(mViewBinding) {
            descriptionText.text = updateInfo?.description
            confirmButton.text = updateInfo?.confirm
            cancelButton.text = updateInfo?.cancel
            titleText.text = "${updateInfo?.title}${updateInfo?.versionName}"

            cancelButton.setOnClickListener { onCancelClick(it) }
            confirmButton.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun readIntentExtras() {
        // An empty path means no already-downloaded package.
        installPath = intent?.getStringExtra("install_path").orEmpty()
        if (installPath.isNotEmpty()) {
            apkFile = File(installPath)
            // Switching to the install text puts onConfirmClick into install mode.
            mViewBinding.confirmButton.text = getString(UpgradeStrings.installText)
        }

        // Applied last, so a custom text other than the install text sends confirm taps down the
        // download path even when a path was given.
        intent?.getStringExtra("confirm_text")?.let {
            mViewBinding.confirmButton.text = it
        }
    }

    private fun updateCancelVisibility(visible: Boolean) {
        mViewBinding.cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun reportUpdateAction(actionType: Int) {
        // Nothing is reported while UpgradeManager has prompts disabled.
        if (!UpgradeManager.isPromptEnabled()) return
        UpdateReporter.get().report(actionType)
    }

    fun onCancelClick(view: View) {
        // Records the refusal before the activity goes away.
        notifyDownloadState(isDownloading = false)

        if (updateInfo?.isForced == true) {
            // Forced updates close every activity in the task and end the process instead of just
            // dismissing.
            finishAffinity()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else {
            finish()
        }
    }

    fun onConfirmClick(view: View) {
        // Mode comes from the button text, not from apkFile; with a null apkFile the tap does
        // nothing but still returns.
        if (getString(UpgradeStrings.installText) == mViewBinding.confirmButton.text?.toString()) {
            apkFile?.let { SoldalinTools.openFile(it, this) }
            if (updateInfo?.downloadBackground == true) {
                downloadHelper.showProgress()
            }
            return
        }

        // 验证下载地址
        if (!isValidDownloadUrl(updateInfo?.url)) {
            ToastUtils.showShort("下载地址无效")
            mViewBinding.confirmButton.text = getString(UpgradeStrings.downloadText)
            return
        }

        // Blocks repeat taps; only the direct-download callbacks re-enable it, since the service
        // path finishes the activity.
        mViewBinding.confirmButton.isEnabled = false
        notifyDownloadState(isDownloading = true)

        updateInfo?.let {
            if (it.downloadBackground) startDownloadService() else startDirectDownload()
        }
    }

    private fun startDownloadService() {
        val intent = Intent(this, ApkDownloadService::class.java)
        // The whole bean goes to the service under "data", then the prompt closes.
        intent.putExtra("data", updateInfo)
        startService(intent)
        finish()
    }

    private fun startDirectDownload() {
        val dirPath = getExternalFilesDir("apk")
        if (dirPath?.exists() != true) {
            dirPath?.mkdirs()
        }

        // A fixed file name; any old file is deleted so the download starts from offset 0 into an
        // empty file.
        val filePath = dirPath!!.path + "/jiuji_app.apk"
        val file = File(filePath)
        if (file.exists()) file.delete()

        // Cleared so no stale file is opened before this download completes.
        apkFile = null
        mViewBinding.confirmButton.text = "下载中..."
        updateCancelVisibility(false)

        updateInfo?.url?.let { downloadUrl ->
            FileDownloader.download(
                downloadUrl,
                object : FileDownloader.DownloadCallback {
                    // Set by onStart before progress arrives; e.g. progress 512 of totalSize 2048
                    // shows "25.00%".
                    var totalSize: Long = 0

                    @SuppressLint("SetTextI18n")
                    override fun onProgress(progress: Long) {
                        val progressText = String.format("%.2f", progress.toFloat() / totalSize * 100)
                        mViewBinding.confirmButton.text = "${progressText}%"
                    }

                    override fun onSuccess(path: String?) {
                        // The downloaded file is opened right away, and the install text lets a
                        // later tap reopen it.
                        apkFile = file
                        SoldalinTools.openFile(file, this@JiujiUpgradeActivity)
                        updateCancelVisibility(true)
                        mViewBinding.confirmButton.text = getString(UpgradeStrings.installText)
                        mViewBinding.confirmButton.isEnabled = true
                    }

                    override fun onFailure(reason: String?) {
                        // A null reason falls back to a default failure message; the button
                        // returns to download mode.
                        ToastUtils.showShort(reason ?: "下载失败")
                        mViewBinding.confirmButton.text = getString(UpgradeStrings.downloadText)
                        mViewBinding.confirmButton.isEnabled = true
                        updateCancelVisibility(true)
                        apkFile = null
                    }

                    override fun onStart(size: Long) {
                        totalSize = size
                    }
                }, file, 0L
            )
        }

        mViewBinding.confirmButton.requestFocus()
    }

    /**
     * Log mode saves the agree-update state and time mode saves the update time; other modes write
     * nothing. Needs updateInfo set, which holds once the buttons are wired.
     */
    private fun notifyDownloadState(isDownloading: Boolean) {
        if (UpgradeManager.isPromptEnabled()) {
            val currentMode = UpgradeManager.getCurrentMode()
            if (currentMode == UpgradeManager.getLogMode()) {
                UpgradeCache.saveAgreeUpdate(updateInfo!!, isDownloading)
            } else if (currentMode == UpgradeManager.getTimeMode()) {
                UpgradeCache.saveUpdateTime(updateInfo!!, isDownloading)
            }
        }
    }

    override fun finish() {
        // Every finish, including the early one in bindUpdateData, uses the custom transition.
        super.finish()
        overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
    }

    fun getStyleResId(style: Int): Int {
        // Styles other than 2 and 3 get the default logo, same as style 1.
        return when (style) {
            1 -> NotificationIcons.logoDefault
            2 -> NotificationIcons.logoStyleTwo
            3 -> NotificationIcons.logoStyleThree
            else -> NotificationIcons.logoDefault
        }
    }


    private fun getBtnConfirmLeftColor(uiData: UpdateUiData): Int {
        // An explicit colour string wins; otherwise the style picks a default. Color.parseColor
        // throws on malformed strings.
        val color = uiData.btnConfirmLeftColor ?: when (uiData.updateStyle) {
            1 -> "#1890FF"
            2 -> "#FF6404"
            3 -> "#2445F4"
            else -> "#1890FF"
        }
        return Color.parseColor(color)
    }

    private fun getBtnConfirmRightColor(uiData: UpdateUiData): Int {
        val color = uiData.btnConfirmRightColor ?: when (uiData.updateStyle) {
            1 -> "#1890FF"
            2 -> "#F21C1C"
            3 -> "#2445F4"
            else -> "#1890FF"
        }
        return Color.parseColor(color)
    }

    private fun getBtnConfirmTextColor(uiData: UpdateUiData): Int {
        // Null or blank colours become empty, which then selects the fallback.
        val color = uiData.btnConfirmTextColor.takeIf { it.isNullOrBlank().not() }.orEmpty()
        return Color.parseColor(color.ifEmpty { "#FFFFFF" })
    }

    private fun getBtnUpdateLaterTextColor(uiData: UpdateUiData): Int {
        val color = uiData.btnUpdateLaterTextColor.takeIf { it.isNullOrBlank().not() }.orEmpty()
        // The fallback is the eight-digit ARGB form, which parseColor also accepts.
        return Color.parseColor(color.ifEmpty { "#FF666666" })
    }


    private fun isValidDownloadUrl(url: String?): Boolean {
        // The blank check short-circuits first, so both later checks only see a non-null URL; all
        // three must pass.
        return url.isNullOrBlank().not() &&
                URLUtil.isValidUrl(url) &&
                Patterns.WEB_URL.matcher(url).matches()
    }


}
