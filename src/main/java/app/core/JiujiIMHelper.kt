/*
 * Keeps one process-wide IMHelper that ties the IM service to login state, push-device binding and
 * incoming push commands. init creates it once, and getInstance returns null until then;
 * construction registers a PushMessageObserver with IMService. bindDeviceToken fetches an
 * IMSignature through OaApi and routes the outcome to onBindDeviceToken, which on success sets
 * ImBridge debug mode from the signature's peerEnable. startImService runs the base start and then
 * the callback from setStartCallback, so that callback must be set before the start to take
 * effect.
 */
package app.core

import android.content.Context
import app.base.network.OaApi
import app.chat.common.ImLogger
import app.common.JsonResponseValidator
import app.net.callback.NoOpCallback
import com.torvinor.bauhinia.entity.IMSignature
import com.torvinor.bauhinia.helper.IMHelper
import com.torvinor.im.IMService
import com.torvinor.im.RTMessage
import com.torvinor.im.RTMessageObserver
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.reciver.CustomPushReceiver
import im.bridge.ImBridge
import app.calling.ui.Logger2
import callback2.JsonParser
import com.alibaba.fastjson.JSON

class JiujiIMHelper(context: Context, deviceID: String) : IMHelper(context, deviceID) {

    init {
        // Each constructed helper adds its own observer; init builds at most one instance, so
        // through init the observer is added once.
        IMService.getInstance().addRTObserver(PushMessageObserver(context))
    }

    companion object {

        @Volatile
        private var instance: JiujiIMHelper? = null

        fun getInstance(): JiujiIMHelper? {
            return instance
        }

        private fun setInstance(instance: JiujiIMHelper) {
            this.instance = instance
        }

        /**
         * Shared by whichever instance runs startImService; while it is null the start runs
         * without any extra step.
         */
        private var startCallback: (() -> Unit)? = null

        fun setStartCallback(callback: (() -> Unit)?) {
            this.startCallback = callback
        }

        /**
         * A later call is ignored whatever its arguments: after init with device ID A, a call with
         * device ID B still leaves the helper built with A.
         */
        @Synchronized
        fun init(context: Context, deviceID: String) {
            if (getInstance() == null) {
                synchronized(JiujiIMHelper::class.java) {
                    if (getInstance() == null) {
                        setInstance(JiujiIMHelper(context, deviceID))
                    }
                }
            }
        }
    }

    /**
     * 绑定设备Token
     */
    override fun bindDeviceToken() {
        OaApi.fetchImSignature(context, object : NoOpCallback<IMSignature>() {
            // Success and failure both end in onBindDeviceToken, and only the success path passes
            // a signature.
            override fun onSuccess(signature: IMSignature) {
                super.onSuccess(signature)
                onBindDeviceToken(true, signature)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ImLogger.log("bindDeviceToken 失败 $e")
                onBindDeviceToken(false)
            }
        })
    }

    /**
     * 是否已登陆
     *
     * @return true-已登陆；false-未登陆
     */
    override fun isLogin(): Boolean {
        return UserDatabase.isLoggedIn(context)
    }

    override fun onBindDeviceToken(isSuc: Boolean, signature: IMSignature?) {
        super.onBindDeviceToken(isSuc, signature)
        // Debug mode changes only on a successful bind that carries a signature; a failed bind
        // leaves the previous setting in place.
        if (isSuc && signature != null) {
            ImBridge.setDebug(signature.peerEnable)
            ImLogger.log("根据签名设置 peerEnable=${ImBridge.isDebugEnabled}")
        }
    }

    override fun startImService(signature: IMSignature) {
        super.startImService(signature)
        startCallback?.invoke()
    }

    /**
     * im推送
     */
    class PushMessageObserver(private val context: Context) : RTMessageObserver {
        /**
         * Group messages are only logged; no push handling follows.
         */
        override fun onGroupRTMessage(message: RTMessage?) {
            Logger2.debug("onGroupRTMessage $message")
        }

        override fun onRTMessage(message: RTMessage?) {
            Logger2.debug("onRTMessage $message")
            // {"cmd":"push","args":{"extra":"jsonStr"}}
            if (message == null) {
                return
            }
            try {
                // The content must be a JSON object whose cmd is push; any other cmd, missing args
                // or args without extra is dropped without notice, and content that fails to parse
                // is caught below and only printed.
                val realMessage = JSON.parseObject(message.content)
                if ("push" == realMessage.getString("cmd")) {
                    val args = realMessage.getJSONObject("args")
                    if (args != null && args.containsKey("extra")) {
                        val data = args.getString("extra")
                        CustomPushReceiver.handleTransmitMsg(context, data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun unBindDeviceToken() {
        val mJsonParser = JsonParser()
        // Unbinding only logs its outcome; neither branch changes local state or retries.
        OaApi.unbindPushDevice(context, object : JsonResponseValidator<Boolean?>(context, mJsonParser) {
            override fun onError(call: okhttp3.Call, e: Exception, i: Int) {
                Logger2.debugWithTag(TAG, "im解绑失败：" + e.localizedMessage)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                Logger2.debugWithTag(TAG, "im解绑成功")
            }
        })
    }
}
