/*
 * Shows an update prompt built from a Window.OaUp passed in the launching intent, downloads the
 * APK into the app's external "apk" directory, shows the download progress on the update button
 * and opens the file for installation when it finishes. start launches the screen, and only when
 * the url is non-empty. onCreate sets the layout, assigns context, then bindData reads the extra
 * and wires the buttons. downloadApk hands FileDownloader a DownloadCallback, which needs onStart
 * to deliver the total size before onProgress runs and updates the activity's button. The Back key
 * is consumed while isForced is true.
 */
package com.ch999.soldalin.base.vew.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ch999.soldalin.base.bean.Window
import com.gyf.immersionbar.ImmersionBar
import app.common.AppConfig
import download.FileDownloader
import log.Logger
import res.LayoutIds
import res.ViewIds
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.ch999.soldalin.base.utils.SoldalinTools
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class UpdateApkActivity : Activity() {

    private var updateData: Window.OaUp? = null
    private var context: Context? = null
    private var apkUrl:String? = null


    private fun initViews() {}


    @SuppressLint("SetTextI18n")
    private fun bindData() {
        // If the extra is missing or is not an OaUp, the activity finishes at once and no
        // listeners are set.
        val data = intent.getSerializableExtra("data") as? Window.OaUp

        if (data != null) {
            updateData = data
        } else {
            finish()
            return
        }

        findViewById<TextView>(ViewIds.tvDesc).text = data.dsc
        findViewById<TextView>(ViewIds.tvVersion).text = "发现新版本${data.versionCode}"
        findViewById<Button>(ViewIds.btnUpdate).text = data.okBtn
        findViewById<Button>(ViewIds.btnCancel).text = data.cancel
        // Cancel is hidden only when isForced and belowLowestVersion are both true; with isForced
        // alone Cancel stays visible, but Back is still consumed in onKeyDown.
        if (updateData?.isForced!! && updateData?.belowLowestVersion!!) {
            findViewById<Button>(ViewIds.btnCancel).visibility = View.GONE
        }
        // A null or empty url falls back to AppConfig.apkDownloadUrl, so apkUrl is non-null by the
        // time downloadApk reads it.
        apkUrl = if (data.url.isNullOrEmpty()) AppConfig.apkDownloadUrl else data.url
        // 点击监听
        findViewById<Button>(ViewIds.btnCancel).setOnClickListener {
            finish()
        }
        findViewById<Button>(ViewIds.btnUpdate).setOnClickListener {
            // Hiding Cancel and disabling the button keeps a second download from starting;
            // onFailure enables the button again so the user can retry.
            findViewById<Button>(ViewIds.btnCancel).visibility = View.GONE
            findViewById<Button>(ViewIds.btnUpdate).isEnabled = false
            findViewById<Button>(ViewIds.btnUpdate).text = "下载中..."
            downloadApk()
        }
    }

    private fun downloadApk() {
        // Returns silently when the external files directory is unavailable, and nothing is
        // downloaded.
        val dirFile = context?.getExternalFilesDir("apk")
        if (dirFile == null) return
        if (!dirFile.exists()) dirFile.mkdirs()
        val apkFile = File("${dirFile.path}/oaapp.apk")
        // Deletes any earlier oaapp.apk so the download writes a fresh file; the same File object
        // goes to the callback for opening.
        if (apkFile.exists()) apkFile.delete()
        FileDownloader.download(apkUrl!!, DownloadCallback(this@UpdateApkActivity,apkFile),apkFile,0)
    }


    class DownloadCallback(
        private val activity:UpdateApkActivity,
        private val file: File
    ) : FileDownloader.DownloadCallback{
        // 文件总大小，由 onTotalSize 回传，用于计算下载进度
        private var totalSize = 0L

        override fun onProgress(downloaded: Long) {
            // Example: 512000 bytes downloaded of 2048000 gives 25.0, shown as "25.00%".
            val progress = (downloaded * 1.0f / totalSize * 100)
            val df =
                DecimalFormat("0.00")
            // Two decimals with HALF_UP, so 33.336 is shown as "33.34".
            df.roundingMode = RoundingMode.HALF_UP
            val showProgress: String = df.format(progress)
            Logger.debug("progress", showProgress)
            activity.findViewById<Button>(ViewIds.btnUpdate).text = "$showProgress%"
        }

        override fun onStart(total: Long) {
            totalSize = total
        }

        override fun onFailure(message: String?) {
            ToastUtils.showShort(message)
            activity.findViewById<Button>(ViewIds.btnUpdate).text = "重新下载"
            activity.findViewById<Button>(ViewIds.btnUpdate).isEnabled = true
        }

        override fun onSuccess(filePath: String?) {
            activity.findViewById<Button>(ViewIds.btnUpdate).text = "点击安装"
            activity.findViewById<Button>(ViewIds.btnUpdate).isEnabled = true
            // After success the button reopens the downloaded file on every tap, in addition to
            // the automatic open below.
            activity.findViewById<Button>(ViewIds.btnUpdate).setOnClickListener {
                installApk(file,activity, it)
            }
            SoldalinTools.openFile(file, activity.context!!)
        }

        companion object {
            private fun installApk(file: File, activity: UpdateApkActivity, it: View) {
                SoldalinTools.openFile(file, activity.context!!)
            }
        }
    }


    companion object{
        fun start(context: Context,updataData: Window.OaUp){
            // Nothing is launched when the url is empty; NEW_TASK allows starting from a
            // non-Activity context.
            if (StringUtils.isEmpty(updataData.url))return
            val intent = Intent(context,UpdateApkActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("data",updataData)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityUpdateApk)
        ImmersionBar.with(this).init()
        // context is set before bindData, because downloadApk and the callback's openFile calls
        // use it.
        context = this
        initViews()
        bindData()
    }


    /**
     * Back is consumed whenever isForced is true, whatever belowLowestVersion is.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        if (updateData!!.isForced!! && keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

}
