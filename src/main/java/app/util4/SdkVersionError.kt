package app.util4

import android.os.Build

/**
 * 消息中包含设备当前 SDK 版本的异常，便于问题排查
 *
 * @param msg 附加的错误描述信息
 */
class SdkVersionError(msg: String) : Exception("安卓 SDK ${Build.VERSION.SDK_INT} $msg")
