/*
 * Persists upgrade decisions in the default SPUtils store as GsonUtils JSON. It keeps a
 * per-version log of agree/decline choices, a timestamped decision, the installed version data and
 * a background-download flag. UpgradeManager reads the log and the timestamp to decide whether to
 * remind the user again.
 */
package app.upgrade

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateLog
import com.ch999.upgrade.entity.UpdateLogBean
import com.ch999.upgrade.entity.UpdateTimeBean
import com.ch999.upgrade.entity.UpdateVersionData

internal object UpgradeCache {
    private val KEY_UPGRADE_VERSION = "upgrade_version_key"
    private val KEY_UPGRADE_TIMESTAMP = "upgrade_timestamp_key"
    private val KEY_INSTALL_VERSION = "update_install_version_key"
    private val KEY_DOWNLOAD_BACKGROUND = "downloadBackground"


    /**
     * Removes only the version log and the timestamp. The install version and the background flag
     * are kept.
     */
    fun clearUpdateCache() {
        SPUtils.getInstance().remove(KEY_UPGRADE_VERSION)
        SPUtils.getInstance().remove(KEY_UPGRADE_TIMESTAMP)
    }

    /**
     * Falls back to an empty log when nothing is stored, when the JSON fails to parse, or when it
     * parses to null, so callers always get a non-null UpdateLog.
     */
    fun getUpdateLog(): UpdateLog {
        var log = UpdateLog(ArrayList<UpdateLogBean>())
        val str = SPUtils.getInstance().getString(KEY_UPGRADE_VERSION, "")
        if (!str.isNullOrEmpty()) {
            try {
                val cache = GsonUtils.fromJson(str, UpdateLog::class.java)
                if (cache != null) log = cache
            } catch (e: Exception) {
            }
        }
        return log
    }

    fun saveInstallVersion(updateVersionData: UpdateVersionData) {
        SPUtils.getInstance().put(KEY_INSTALL_VERSION, GsonUtils.toJson(updateVersionData))
    }

    fun isDownloadBackground(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_DOWNLOAD_BACKGROUND)
    }

    /**
     * An empty stored value yields a default with timestamp 0, which needsUpdateDialog treats as
     * having no record.
     */
    fun getUpdateTime(): UpdateTimeBean {
        val str = SPUtils.getInstance().getString(KEY_UPGRADE_TIMESTAMP)
        return if (str.isNullOrEmpty()) UpdateTimeBean("", 0, true) else GsonUtils.fromJson(
            str,
            UpdateTimeBean::class.java
        )
    }


    fun saveUpdateTime(updateBean: UpdateBean, agreeUpdate: Boolean) {
        val time = System.currentTimeMillis()
        val updateTimeBean = UpdateTimeBean(updateBean.versionName!!, time, agreeUpdate)
        SPUtils.getInstance().put(KEY_UPGRADE_TIMESTAMP, GsonUtils.toJson(updateTimeBean))
    }

    /**
     * Updates every log entry with the same versionName, or appends a new entry if none matched,
     * then rewrites the whole log. If the stored list is null, no entry is added.
     */
    fun saveAgreeUpdate(updateBean: UpdateBean, agreeUpdate: Boolean) {
        val cache = getUpdateLog()
        var flag = false
        for (bean in cache.list ?: emptyList()) {
            if (bean.versionName == updateBean.versionName) {
                bean.agreeUpdate = agreeUpdate
                flag = true
            }
        }
        if (!flag) cache.list?.add(
            UpdateLogBean(updateBean.versionCode, updateBean.versionName!!, agreeUpdate)
        )
        SPUtils.getInstance().put(KEY_UPGRADE_VERSION, GsonUtils.toJson(cache))
    }
}
