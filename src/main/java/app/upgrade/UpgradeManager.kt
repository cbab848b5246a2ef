/*
 * Runs an app update check. checkUpdate asks UpgradeApi for the latest version and may swap the
 * download URL for a 64-bit build. showUpdate then compares versions and opens the upgrade
 * activity when a reminder is due. The prompt flag and mode are singleton state that each
 * checkUpdate call overwrites and the later callbacks read, so overlapping checks see the settings
 * of the latest call. While downloading is true, a check does nothing beyond a toast on the
 * non-prompt path. Reminder suppression relies on UpgradeCache, either through a one-day window or
 * through a per-version log.
 */
package app.upgrade

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.ch999.upgrade.JiujiUpgradeActivity
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import app.upgrade3.ResultCallback2
import app.upgrade3.UpgradeApi
import okhttp3.Call
import ui.dialog2.CenterDialog
import app.util5.DialogUtils

/**
 * 请求升级入口类
 */
object UpgradeManager {
    private val apiHolder by lazy {
        UpgradeApi()
    }

    private var appId = ""
    private var downloadBackground = false

    //是否检测到可更新的新版本
    private var checking = false
    //是否在展示弹框
    private var dialogShowing = false

    /**
     * Created once and reused by later checks started from the same context.
     */
    private var loadingDialog: CenterDialog? = null
    /**
     * Held weakly so the cached dialog does not keep an old context alive. It is used only to tell
     * whether the cached dialog belongs to the context of a new check.
     */
    private var loadingDialogContext: java.lang.ref.WeakReference<Context>? = null
    private var uiData: UpdateUiData? = null
    //是否正在下载
    private var downloading = false

    // 检查更新时提示类型
    private val timeMode = 2//根据时间控制，一天内不提示
    private val logMode = 1//根据版本记录标记

    /**
     * 记录检查更新时提示类型
     */
    private var currentMode = logMode
    /**
     * False marks a check that shows a loading dialog and toasts for errors, for no update and for
     * an ongoing download. It also makes needsUpdateDialog always remind.
     */
    private var promptEnabled = true

    fun getAppId() = appId


    fun isDownloadBackground() = downloadBackground

    fun getLoadingDialog(): CenterDialog? {
        return loadingDialog
    }

    fun isPromptEnabled(): Boolean {
        return promptEnabled
    }

    fun getCurrentMode() = currentMode

    fun getLogMode() = logMode

    fun getTimeMode() = timeMode

    fun getUiData(): UpdateUiData? {
        return uiData
    }


    /**
     * Also reloads the background-download flag from UpgradeCache, so that flag is only current in
     * checks started after this call.
     */
    @JvmStatic
    fun setAppId(appId: String) {
        this.appId = appId
        this.downloadBackground = UpgradeCache.isDownloadBackground()
    }

    fun isChecking(): Boolean {
        return checking
    }

    fun setChecking(checking: Boolean) {
        this.checking = checking
    }

    @JvmStatic
    fun isDialogShowing(): Boolean {
        return dialogShowing
    }


    @JvmStatic
    @JvmOverloads
    fun checkUpdate(context: Context, isPrompt: Boolean = true, mode: Int = logMode, completed: ((boolean: Boolean) -> Unit)? = null) {
        promptEnabled = isPrompt //是否进行提示升级信息
        currentMode = mode
        if (!isPrompt) {
            if (downloading) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setTextColor(Color.parseColor("#ffffff")).setBgColor(Color.parseColor("#CC000000")).show("升级版本正在下载中...")
                return
            } else {
                // A new CenterDialog is built when none exists or when the last one was made for
                // another context, compared by identity.
                if (loadingDialog == null || loadingDialogContext?.get() !== context) {
                    loadingDialog = CenterDialog(context)
                    loadingDialogContext = java.lang.ref.WeakReference(context)
                }
                loadingDialog?.let { DialogUtils.show(it) }
            }
        } else {
            if (downloading) return
        }

        getApiClient().getUpdateVersion(
            context,
            appId,
            object : ResultCallback2<UpdateBean>(context) {
                override fun onSucc(bean: Any?, s: String?, ticker: String?, code: Int) {
        bean as UpdateBean?
                    getLoadingDialog()?.let { DialogUtils.dismiss(it) }
                    if (bean != null) {
                        // The 64-bit URL is used only when the server allows it, the device
                        // reports a 64-bit ABI and the URL contains ".apk".
                        if (bean.arm64Download && isSupportArm64() && bean.url?.contains(".apk") == true) {
                            bean.url = buildArm64Url(bean.url)
                        }
                        bean.downloadBackground = isDownloadBackground()
                        showUpdate(bean, context,completed)
                    }
                }

                // Errors never reach showUpdate. The message is toasted only on the non-prompt
                // path, and completed receives false.
                override fun onError(call: Call, exception: Exception, code: Int) {
                    getLoadingDialog()?.let { DialogUtils.dismiss(it) }
                    if (exception.message != null) {
                        if (!isPrompt) {
                            ToastUtils.showShort(exception.message)
                        }
                    }
                    completed?.invoke(false)
                }
            }
        )
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }


    fun getApiClient(): UpgradeApi {
        return apiHolder
    }


    /**
     * Keeps the first dot and drops the rest: "1.2.3" becomes "1.23" and returns 1.23. A string
     * without a dot is parsed directly, and non-numeric text throws NumberFormatException.
     */
    fun parseVersion(str: String): Double {
        if (str.contains(".")) {
            var s1 = str.substring(0, str.indexOf(".") + 1)
            val s2 = str.substring(str.indexOf(".") + 1)
            s1 += s2.replace(".", "")
            return s1.toDouble()
        } else {
            return str.toDouble()
        }
    }

    /**
     * Compares dot-separated numbers left to right, padding the shorter list with zeros. "1.10"
     * against "1.9" is positive because 10 > 9, and "1.2" against "1.2.0" gives 0. Any non-numeric
     * part throws NumberFormatException.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".").map { it.toLong() }
        val pb = b.split(".").map { it.toLong() }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0L }.compareTo(pb.getOrElse(i) { 0L })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * 判断远程app版本高于本地的版本，且配置地址不为空更新apk
     *
     * @param updateBean 升级内容实体类
     * @param context 上下文
     * @param completed 检查结果回调
     */
    private fun showUpdate(updateBean: UpdateBean?, context: Context, completed: ((boolean: Boolean) -> Unit)? = null) {
        if (updateBean == null) {
            completed?.invoke(false)
        }
        if (updateBean != null) {
            val remote = updateBean.versionName!!
            val local = AppUtils.getAppVersionName()
            val url = updateBean.url
            // An update is offered only when the remote version is strictly newer, the URL is
            // non-empty and needsUpdateDialog allows a reminder.
            val needUpdate = compareVersion(remote, local) > 0 && !url.isNullOrEmpty() && needsUpdateDialog(updateBean)
            // 只要有更新就触发更新，否则就不触发
            if (needUpdate) {
                completed?.invoke(true)
                val intent = Intent(context, JiujiUpgradeActivity::class.java)
                intent.putExtra(
                    "update_data",
                    updateBean
                )
                // Needed because the given context need not be an Activity, and starting an
                // activity from another kind of context requires a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                completed?.invoke(false)
                if (updateBean.versionName == AppUtils.getAppVersionName()) {
                    //当服务上的版本与已安装的版本相同时移除缓存
                    UpgradeCache.clearUpdateCache()
                }
                if (!isPromptEnabled()) {
                    ToastUtils.showShort("您已经是最新本版了")
                }
            }
            // Unlike needUpdate, this ignores reminder suppression. checking therefore becomes
            // true whenever a newer version with a URL exists, even if no dialog was shown.
            val isUpdate = !url.isNullOrEmpty() && compareVersion(updateBean.versionName!!,
                AppUtils.getAppVersionName()
            ) > 0
            setChecking(isUpdate)
        }
    }

    /**
     * 判断是否需要更新弹框提示
     *
     * @param updateBean
     * @return
     */
    private fun needsUpdateDialog(updateBean: UpdateBean): Boolean {
        // Forced updates and non-prompt checks always remind. Otherwise the current mode picks
        // which cached record can suppress the reminder, and any mode other than 1 or 2 always
        // reminds.
        var needsRemind = true
        if (updateBean.isForced || !isPromptEnabled()) {
            needsRemind = true
        } else {
            if (getCurrentMode() == getTimeMode()) {//根据时间控制
                val updateTime = UpgradeCache.getUpdateTime()
                // Suppressed only when a declined record for this same version is under 86,400
                // seconds old. For example, a decline 3 hours ago gives 10,800 < 86,400, so no
                // reminder is shown.
                if (updateTime.timestamp > 0 && !updateTime.agreeUpdate && (System.currentTimeMillis() - updateTime.timestamp) / 1000 < 60 * 60 * 24 && updateTime.versionName == updateBean.versionName) {
                    //一天内不再提示更新
                    needsRemind = false
                }
            } else if (getCurrentMode() == getLogMode()) {
                val updateVersion = UpgradeCache.getUpdateLog()
                if (updateVersion.list == null) {
                    needsRemind = true
                } else {
                    for (updateLogBean in updateVersion.list!!) {
                        // Any declined entry for this version suppresses the reminder. An agreed
                        // entry, or no entry at all, leaves needsRemind true.
                        if (updateLogBean.versionName == updateBean.versionName && !updateLogBean.agreeUpdate) {
                            needsRemind = false
                            break
                        }
                    }
                }
            }
        }
        return needsRemind
    }

    @JvmStatic
    fun setUiData(uiData: UpdateUiData) {
        // Fills in a theme color only when none is set, chosen by updateStyle 2, 3 or any other
        // value. A color supplied by the caller is kept.
        if (uiData.themeColor.isNullOrEmpty()) {
            uiData.themeColor = when (uiData.updateStyle) {
                2 -> {
                    "#F21C1C"
                }
                3 -> {
                    "#2445F4"
                }
                else -> {
                    "#1890FF"
                }
            }
        }
        this.uiData = uiData
    }

    /**
     * 是否支持arm64安装包
     *
     * @return
     */
    fun isSupportArm64(): Boolean {
        // True when the device lists any 64-bit ABI, not only arm64.
        return Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
    }

    /**
     * Inserts _arm64 before the first ".apk", so "dl/app.apk" becomes "dl/app_arm64.apk". Text
     * after the first ".apk" is dropped. If nothing precedes it, the original URL is returned, or
     * "" for null.
     */
    fun buildArm64Url(url: String?): String {
        val arm64Url = url?.split(".apk")?.getOrElse(0) {
            ""
        }?.let {
            if (it.isNotEmpty()) {
                "${it}_arm64.apk"
            } else {
                it
            }
        }

        return if (!arm64Url.isNullOrEmpty()) {
            arm64Url
        } else {
            url ?: ""
        }
    }
}
