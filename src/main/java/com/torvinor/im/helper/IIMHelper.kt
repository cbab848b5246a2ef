/*
 * Drives IM login around the IMService singleton, while subclasses supply device-token binding and
 * the login check. The constructor sets the preferences name, configures IMService and resets the
 * retry budget. initIM either asks the subclass for a new signature through bindDeviceToken or
 * starts the service with the signature saved in preferences. The subclass reports back through
 * onBindDeviceToken, which either saves the signature and calls startImService or schedules a
 * retry. exitIM stops the service and clears the stored uid and tenant.
 */
package com.torvinor.im.helper

import android.content.Context
import android.os.HandlerThread
import app.chat.common.ErrorReporter
import com.torvinor.bauhinia.db.SyncKeyHandler
import com.torvinor.bauhinia.entity.IMSignature
import com.torvinor.im.CustomerMessageHandler
import com.torvinor.im.GroupMessageHandler
import com.torvinor.im.IMService
import com.torvinor.im.PeerMessageHandler
import com.google.gson.Gson
import preference.PreferenceUtil
import java.util.Timer
import java.util.TimerTask

abstract class IIMHelper(
    val context: Context,
    deviceID: String,
    imSpName: String? = null
) {
    abstract fun bindDeviceToken()
    abstract fun isLogin(): Boolean
    abstract fun unBindDeviceToken()
    @JvmField
    protected var tryLoginCount: Int
    /**
     * Indexed by tryLoginCount - 1 while the count falls from 7, so successive retries wait 1, 2,
     * 3, 5, 8, 13 and then 21 seconds.
     */
    private val delayTime = longArrayOf(21, 13, 8, 5, 3, 2, 1)
    private var timerLogin: Timer? = null
    private var imThread: HandlerThread? = null
    val TAG: String = IIMHelper::class.java.name

    /**
     * The service is configured before setMessageHandler runs; tryLoginCount starts at 7, the
     * length of delayTime.
     */
    init {
        if (!imSpName.isNullOrEmpty()) {
            PreferenceUtil.setSpName(context, imSpName)
        }
        val imService = IMService.getInstance()
        imService.deviceID = deviceID
        imService.registerConnectivityChangeReceiver(context)
        // Called from the constructor, so an override runs before the subclass's own properties
        // are initialized.
        setMessageHandler()
        tryLoginCount = delayTime.size
    }

    private fun refreshHost(host: String) {
        RefreshHostTask(host, this).execute()
    }


    /**
     * 为 true 时每次 initIM 都重新获取签名；为 false 时，只有在本地无签名、
     * NeedGetSignature 为 true 或者签名版本 < 1 的时候才重新获取签名
     */
    var getSignatureEveryTime = true
    fun setNeedGetSignature(needGetSignature: Boolean = true) {
        PreferenceUtil.putBoolean("NeedGetSignature", needGetSignature)
    }

    /**
     * Schedules one initIM call on a timer thread after the next delay and then uses up one retry;
     * once the count reaches 0 it does nothing until onBindDeviceToken resets the count.
     */
    private fun tryGetUserInfo() {
        if (tryLoginCount > 0) {
            val timer = Timer()
            timerLogin = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The timer cancels itself when it fires, so each Timer runs exactly once.
                    timer.cancel()
                    initIM()
                }
            }, delayTime[tryLoginCount - 1] * 1000)
            ErrorReporter.report("重试获取用户信息 $tryLoginCount, 重试秒数：${delayTime[tryLoginCount - 1]}")
            tryLoginCount--
        }
    }

    /**
     * 退出登录
     */
    open fun exitIM() {
        // Stops the service first, zeroes the uid and tenant that startImService stored, and sets
        // the flag so that the next initIM fetches a new signature.
        IMService.getInstance().stop()
        PreferenceUtil.putLong("currentUid", 0)
        PreferenceUtil.putLong("imXenant", 0)
        setNeedGetSignature(needGetSignature = true)
        if (isLogin()) {
            unBindDeviceToken()
        }
    }

    /**
     * 初始化 IM
     */
    open fun initIM() {
        // If the stored JSON is missing or cannot be parsed, signature stays null, which counts as
        // "no local signature" below.
        var signature: IMSignature? = null
        try {
            val signatureString = PreferenceUtil.getString("imLoginSignature")
            signature = Gson().fromJson(signatureString, IMSignature::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Checks run in order: the every-time flag, a missing signature or host, the
        // NeedGetSignature flag, then a version below 1; only a stored signature that passes all
        // four is used directly.
        if (getSignatureEveryTime) {
            ErrorReporter.report("initIM getSignatureEveryTime = true，开始获取签名")
            bindDeviceToken()
        } else if (signature == null || PreferenceUtil.isEmpty(signature.goBelieveHost)) {
            ErrorReporter.report("initIM 本地签名为空，开始获取签名")
            bindDeviceToken()
        } else if (PreferenceUtil.getNeedGetSignature()) {
            ErrorReporter.report("initIM 本地有签名，但 getNeedGetSignature 为 true，重新获取签名")
            bindDeviceToken()
        } else {
            if (signature.version < 1) {
                ErrorReporter.report("本地有签名，但是版本为 ${signature.version} < 1，重新获取签名")
                bindDeviceToken()
            } else {
                ErrorReporter.report("签名本地已存储，版本有效 ${signature.version}，取出来登陆")
                startImService(signature)
            }
        }
    }

    /**
     * 绑定 DeviceToken
     * @param signature IMSignature?
     */
    open fun onBindDeviceToken(needGetSignature: Boolean, signature: IMSignature? = null) {
        // On success the retry budget is reset to 7 and the flag is cleared before the service
        // starts.
        if (needGetSignature && signature != null) {
            tryLoginCount = delayTime.size
            PreferenceUtil.putBoolean("NeedGetSignature", false)
            ErrorReporter.report("onBindDeviceToken signature: $signature")
            // Saved with version 1, so that a later initIM with getSignatureEveryTime false
            // accepts the stored signature instead of fetching again.
            signature.version = 1

            PreferenceUtil.putString("imLoginSignature", Gson().toJson(signature))
            startImService(signature!!)
        } else {
            // On failure a retry is scheduled only while retries remain and the subclass reports a
            // logged-in user.
            if (tryLoginCount > 0) {
                if (isLogin()) {
                    tryGetUserInfo()
                }
            }
        }
    }

    open fun setMessageHandler() {
        val im = IMService.getInstance()
        im.peerMessageHandler = PeerMessageHandler.getInstance()
        im.groupMessageHandler = GroupMessageHandler.getInstance()
        im.customerMessageHandler = CustomerMessageHandler.getInstance()
    }

    /**
     * Starts a new looper thread and points the service at it, then stops the running service and
     * quits the previous thread safely, so only the newest thread is kept.
     */
    open fun startImService(signature: IMSignature) {
        ErrorReporter.report("startImService")
        val t = HandlerThread("im_service")
        t.start()
        IMService.getInstance().looper = t.looper
        IMService.getInstance().host = signature.goBelieveHost
        IMService.getInstance().port = signature.goBelievePort
        // Starts a background DNS lookup of the host; a null host is passed as an empty string.
        refreshHost(signature.goBelieveHost ?: "")
        IMService.getInstance().stop()
        imThread?.quitSafely()
        imThread = t
        IMService.getInstance().token = signature.accessToken
        // Sync state is read from the "sync_key" store; super-group keys are cleared before they
        // are re-added, so groups missing from the store do not keep old keys.
        val handler = SyncKeyHandler(context, "sync_key")
        handler.load()
        val syncKeys: Map<Long, Long> = handler.superGroupSyncKeys
        IMService.getInstance().clearSuperGroupSyncKeys()
        for ((key, value) in syncKeys.entries) {
            IMService.getInstance().addSuperGroupSyncKey(key, value)
        }
        ErrorReporter.report("startImService addSuperGroupSyncKey " + syncKeys.entries.joinToString { "${it.key}:${it.value}" })
        IMService.getInstance().syncKey = handler.syncKey
        ErrorReporter.report("startImService set sync key=" + handler.syncKey)
        IMService.getInstance().syncKeyHandler = handler
        IMService.getInstance().start()
        // Stored only after start, and zeroed again by exitIM.
        PreferenceUtil.putLong("currentUid", signature.uid)
        PreferenceUtil.putLong("imXenant", signature.xtenant.toLong())
    }
}
