package app.ui2

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * App-wide log helper.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The sink that callers reach as AppLogger.logger. */
    @JvmStatic
    val logger: AppLogger
        get() = this

    /** Logs an error line; null logs an empty line. */
    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    /** The WeChat API that WeChat's callback screen hands its intents to. The code names no WeChat app id. */
    private val wxApiLazy = lazy { WXAPIFactory.createWXAPI(Utils.getApp(), null) }

    @JvmStatic
    fun getWxApi(): IWXAPI = wxApiLazy.value

    /** Logs WeChat's answer to a share, mini-program or sign-in request; null logs nothing. */
    @JvmStatic
    fun handleResp(resp: BaseResp?) {
        resp ?: return
        Log.i(TAG, "wechat response type=${resp.type} code=${resp.errCode} ${resp.errStr.orEmpty()}")
    }

    /** Logs which screen came to the front. */
    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        Log.i(TAG, "resumed " + activity.javaClass.name)
    }
}
