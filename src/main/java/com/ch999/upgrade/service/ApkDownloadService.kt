/*
 * Downloads an update APK from a started service and reports progress in a notification.
 * onStartCommand reads an UpdateBean from the "data" extra, stores it in updateBean and passes its
 * url to downloadApk, which hands the work to FileDownloader. The download callbacks update the
 * notification through UpdateNotifier and toggle UpgradeManager's downloading flag: it is set on
 * start and cleared on success or failure. On success the version and path go to UpgradeCache and
 * JiujiUpgradeActivity opens with the install path; on failure it reopens in confirm mode. The
 * callbacks and both activity launches read updateBean, so it must be set before downloadApk runs.
 */
package com.ch999.upgrade.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.util.Patterns
import android.webkit.URLUtil
import app.upgrade.R
import app.upgrade.UpgradeCache
import app.upgrade.UpgradeManager
import app.update.UpdateNotifier
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateVersionData
import download.FileDownloader
import java.io.File
import java.math.BigDecimal

class ApkDownloadService : Service() {

    /**
     * Lazy delays creating the notifier until first use, which comes after the service's context
     * is attached; building it during construction would come before that.
     */
    val dialog by lazy { UpdateNotifier(this) }

    var updateBean: UpdateBean? = null

    private fun downloadApk(url: String?) {
        if (null == url) return
        val dirFile: File? = getExternalFilesDir("apk")
        if (dirFile != null && !dirFile.exists()) {
            dirFile.mkdirs()
        }
        val apkPath = dirFile?.path + ""
        val file = File(apkPath)
        if (file.exists()) {
            file.delete()
        }
        // The URL must be non-blank and pass both URLUtil.isValidUrl and Patterns.WEB_URL.
        // Otherwise the method returns without a notification, after the deletion above has
        // already run.
        if (!isDownloadableUrl(url)) {
            return
        }

        FileDownloader.download(url, object: FileDownloader.DownloadCallback {
            override fun onProgress(progress: Long) {
                // This is the percentage of totalSize, which onStart sets. For example, 512 of
                // 2048 bytes gives 25.0.
                val curr: Float = progress / totalSize.toFloat() * 100
                val progressText = java.lang.String.format("", curr)
                val value =
                    BigDecimal(progressText).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
                //更新通知栏下载进度
                dialog.showNotification("" + progressText + "", value)

            }

            // This is stored on the callback object so that onProgress can divide by the total
            // that onStart reported. It is 0 until onStart runs.
            var totalSize = 0L
            override fun onStart(total: Long) {
                totalSize = total
                UpgradeManager.setDownloading(true)
            }

            // Failure clears the downloading flag and reopens the upgrade activity with
            // confirm_text, using the same updateBean.
            override fun onFailure(error: String?) {
                Log.e("TAG", "fail:${error}")
                dialog.showProgress()
                openConfirmActivity()
                UpgradeManager.setDownloading(false)
            }

            override fun onSuccess(path: String?) {
                // The version is saved before launch. If path is null, openInstallActivity
                // returns, but the cache entry and completed notification are still written.
                UpgradeCache.saveInstallVersion(UpdateVersionData(updateBean?.versionName, path))
                openInstallActivity(path)
                dialog.showNotification(getString(R.string.app_to_install), 100, true, path,updateBean)
                UpgradeManager.setDownloading(false)
            }
        }, file, 0L)

    }

    private fun isDownloadableUrl(urlStr: String?): Boolean {
        if (null == urlStr) return false
        if (urlStr.isBlank()) {
            return false
        }
        return URLUtil.isValidUrl(urlStr) && Patterns.WEB_URL.matcher(urlStr).matches()
    }

    private fun openConfirmActivity() {
        val intent = Intent(this, JiujiUpgradeActivity::class.java)
            .apply {
                putExtra("confirm_text", getString(R.string.confirm_update))
                putExtra("update_data", updateBean)
                // NEW_TASK is required because startActivity is called from a Service context
                // rather than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        startActivity(intent)
    }

    private fun openInstallActivity(path: String?) {
        if (null == path) return
        // 打开安装界面
        val intent = Intent(this, JiujiUpgradeActivity::class.java)
            .apply {
                putExtra("install_path", path)
                putExtra("update_data", updateBean)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        startActivity(intent)
    }

    override fun onBind(intent: Intent?): IBinder {
        // The Binder exposes no methods, so all work is started through onStartCommand.
        return Binder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start replaces updateBean. A missing or non-UpdateBean extra gives null, and no
        // download starts.
        updateBean = intent?.getSerializableExtra("data") as? UpdateBean
        updateBean?.let {
            it.url?.let { url ->

                downloadApk(url)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
