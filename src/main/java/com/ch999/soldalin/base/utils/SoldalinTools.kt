/*
 * Gathers stateless helpers used across the app. They read and write cookies through the Tencent
 * web SDK's CookieManager, parse strings leniently (falling back to zero or an empty string), end
 * the session, open the dialer, look up the app version, open an APK, encode images as Base64 and
 * split query strings. Two permission-gated entry points lead to the scanner route and the picture
 * selector. logout ties several pieces together: it clears the stored user, wipes all cookies,
 * routes to login and posts a bus event, so callers pass only a context and a reason text. The
 * permission helpers check or request a permission first and navigate only after it is granted; a
 * refusal shows a service dialog instead.
 */
package com.ch999.soldalin.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.ch999.soldalin.base.R
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.request.API
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import router.Router
import com.gardevex.mylib.Tools.Logs
import app.bus.MainThreadBus
import app.bus.Message2
import app.util4.GlideImageLoader
import com.tbruyelle.rxpermissions.RxPermissions
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal

/**
 * 九迅工具类
 */
object SoldalinTools {

    /**
     * Stores one cookie string for API.HOST_URL and forces a sync so web pages can see it. The
     * debug log reads the cookie back and prints only its length.
     */
    fun setCookie(context: Context, key: String) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(API.HOST_URL, key, true)
        CookieSyncManager.getInstance().sync()
        Logs.Debug("getCookies:" + getCookie(context, API.HOST_URL).length)
    }

    /**
     * Returns the cookie string stored for host, or "" when the cookie manager throws.
     */
    fun getCookie(context: Context, host: String): String {
        return try {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.getCookie(host)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 设备名，制造商+空格+型号 ("Samsung SM-A9100")
     */
    fun getDeviceModel(): String {
        // The model is trimmed and then stripped of every whitespace run. For example,
        // MANUFACTURER "samsung" with MODEL " SM A9100 " gives "samsung SMA9100". A null model
        // becomes an empty string.
        val model = Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "").orEmpty()
        return "${Build.MANUFACTURER} $model"
    }


    /**
     * 验证权限是否授权
     */
    fun checkoutPermissions(context: Context?, permissions: Array<String?>): Boolean {
        // Counts the granted permissions; the result is true only when every entry is granted. An
        // empty array gives true, since 0 equals 0.
        var size = 0
        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(context!!, it!!)
                == PackageManager.PERMISSION_GRANTED
            ) {
                size++
            }
        }
        return size == permissions.size
    }

    /**
     * String类型转int类型
     */
    fun parseToInt(str: String): Int {
        // Unparsable or out-of-range text, such as "12a" or "3000000000", yields 0 instead of
        // throwing.
        return try {
            str.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }

    /**
     * String类型转Boolean类型
     */
    fun parseToBoolean(str: String?): Boolean {

        // Only "true" in any letter case gives true; null and every other text give false.
        return try {
            str.toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
            false

        }
    }

    /**
     * String类型转Long类型
     */
    fun parseToLong(str: String): Long {
        // Unparsable text such as "1.5" gives 0L.
        return try {
            str.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * String类型转Double类型
     */
    fun parseToDouble(str: String): Double {
        // Unparsable text gives 0.0; "1e3" parses to 1000.0.
        return try {
            str.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.00
        }
    }

    /**
     * String类型保留两位小数
     */
    fun parseToDoubleTwo(str: String): String {
        // v stays "" if BigDecimal rejects the text, so callers receive an empty string rather
        // than an exception.
        var v = ""
        try {
            // Rounds half up to two places and then drops the sign: "2.345" gives "2.35", and
            // "-1.234" gives "1.23".
            v = BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).abs().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return v
    }

    /**
     * 登出
     */
    fun logout(context: Context?, loginExp: String) {
        // The stored user is cleared only when a context is given; cookies are removed and routing
        // runs in either case.
        context?.also { UserDatabase.clearUser(it) }

        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        // Removes every cookie, not just the host's, so the next web session starts signed out.
        cookieManager.removeAllCookie()

        // The bundle carries the loginExp text to the "login" route, which is the same path as
        // RouterUtil.URL_LOGIN.
        Bundle().apply {
            putString("loginExp", loginExp)

            Router.RouteBuilder().build("login")
                .bind(this)
                .create(context)
                .go()
        }

        // After navigation, an event with code 10008 and payload true is posted on the main-thread
        // bus so that listeners can react to the logout.
        val event = Message2()
        event.code = 10008
        event.payload = true
        MainThreadBus.getInstance().post(event)
    }

    /**
     * 拨打电话
     */
    fun tel(context: Context, phonenumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        context.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$phonenumber")))
    }


    /**
     * 获取当前版本号
     */
    fun currentVersionCode(context: Context): Int {
        return try {
            // Falls back to 0 if the package lookup fails.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 获取当前版本名
     */
    fun currentVersionName(context: Context): String {
        return try {
            // Falls back to "" if the package lookup fails.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

    /**
     * Opens f with the APK MIME type in a new task, so the system offers to install it. On Android
     * 7.0 and later, f must be non-null.
     */
    fun openFile(f: File?, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val provider = context.packageName.toString() + ".provider"
            val contentUri = FileProvider.getUriForFile(context, provider, f!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }


    /**
     * 图片转base64
     */
    fun imageToBase64(path: String?): String? {
        // A null or empty path gives null, and so does any read error caught below.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var stream: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            // The whole file is read in one call into an array sized by available(). The finally
            // block closes the stream whether or not encoding succeeded.
            stream = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(stream.available())
            //写入数组
            stream.read(data)
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_CLOSE)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }


    fun getUrlValueByName(url: String, imei: String): Map<String, String> {
        val map = HashMap<String, String>()
        // Without a "?", indexOf gives -1, so the whole URL is parsed as the query.
        val sub = url.substring(url.indexOf("?") + 1)
        val arr = sub.split("&".toRegex()).filter { it.isNotEmpty() }.toTypedArray()
        // Example: "a?x=1&imei=abc" with imei "123" gives {x=1, imei=123}. A pair without "=" gets
        // the value "", and a repeated key keeps its last value.
        for (s in arr) {
            // Any pair that contains "imei=" is replaced by the given imei under the key "imei",
            // whatever that pair's own key or value.
            if (s.contains("imei=")) {
                map["imei"] = imei
            } else {
                val subArr = s.split("=")
                map[subArr[0]] = subArr.getOrElse(1) { "" }
            }
        }
        return map
    }

    /**
     * 检测权限
     */
    fun openCapture(activity: Activity, withAnimation: Boolean) {
        //如果没有相机权限，就动态申请
        if (!checkoutPermissions(
                activity,
                arrayOf(android.Manifest.permission.CAMERA)
            )
        ) {
            // The camera permission is missing, so it is requested. Navigation waits for the
            // user's answer, and a refusal shows a dialog asking the user to enable it by hand.
            val rxPermissions = RxPermissions(activity)
            rxPermissions
                .request(android.Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        transitionTo(activity, withAnimation)
                    } else {
                        //提醒用户手动打开相机权限
                        SoldalinUITools.showServiceDialog(activity, R.string.camera_pass)
                    }
                }
        } else {
            // The permission is already granted, so the scanner opens at once.
            transitionTo(activity, withAnimation)
        }
    }

    /**
     * 转跳到扫一扫界面
     */
    fun transitionTo(activity: Activity, withAnimation: Boolean) {
        Router.RouteBuilder().build(RouterUtil.URL_SCAN)
            .create(activity)
            .go()

        // The transition override is applied right after the scanner screen is started, which is
        // when it takes effect.
        if (withAnimation) {
            activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_close)
        }

    }

    /**
     * 图库选择
     */
    fun openSelectPic(
        activity: Activity?, fragment: Fragment?, count: Int,
        resultCallbackListener: OnResultCallbackListener<LocalMedia>
    ) {
        //存储权限
        RxPermissions(activity!!)
            .request(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // Storage permission is requested on every call, and activity must be
                    // non-null. When a fragment is given, the selector is created from it so the
                    // fragment receives the result; otherwise the activity is used.
                    val pictureSelector = if (fragment != null) {
                        PictureSelector.create(fragment)
                    } else {
                        PictureSelector.create(activity)
                    }
                    // count sets both the mode and the limit: 1 gives single selection, and any
                    // other value gives multiple selection capped at count.
                    val pictureSelectionModel = pictureSelector
                        .openGallery(PictureMimeType.ofImage())

                    // On API level 23 and below, a custom theme and a dark translucent title bar
                    // are applied; newer levels use picture_WeChat_style.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        //小于7.0，设置导航栏
                        pictureSelectionModel.theme(R.style.custom_picture_WeChat_style)
                        pictureSelectionModel.setTitleBarBackgroundColor(Color.parseColor("#cc222222"))
                    } else {
                        //大于7.0，去除导航栏(沉浸式布局)
                        pictureSelectionModel.theme(R.style.picture_WeChat_style)
                    }

                    /*
                     * 微信样式    设置toolbar上底下有阴影
                     *isWeChatStyle(true)
                     */
                    pictureSelectionModel
                        .isWeChatStyle(true)
                        /**
                         * 设置是否显示原图选项
                         */
                        .isOriginalImageControl(true)
                        /**
                         * 设置图片加载引擎
                         */
                        .imageEngine(GlideImageLoader.getInstance())
                        /**
                         * 设置是否可拍摄
                         */
                        .isCamera(false)
                        /**
                         * 设置 单选或多选
                         */
                        .selectionMode(if (count == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                        /**
                         * 设置最大选择数量
                         */
                        .maxSelectNum(count)
                        /**
                         * 控制最多可选张数是否要显示蒙层
                         */
                        .isMaxSelectEnabledMask(true)
                        /**
                         * 设置qq头像点击的时候的动画
                         */
                        .isZoomAnim(true)
                        /**
                         * 设置异步还是同步返回 默认异步
                         */
                        .synOrAsy(true)
                        /**
                         * 是否打开自由裁剪功能
                         */
                        .freeStyleCropEnabled(true)
                        /**
                         * 压缩图片最小，至少多大压缩
                         */
                        .minimumCompressSize(100)
                        /**
                         * 结果回调
                         */
                        .forResult(resultCallbackListener)
                } else {
                    //提醒用户手动打开存储权限
                    SoldalinUITools.showServiceDialog(activity, R.string.read_pass)
                }
            }
    }

    // 1.0.0 -> 1.00；  1.0.0.1 -> 1.001
    fun parseStrVersionCodeToDouble(versionCode: String): Double {
        return if (versionCode.contains(".")) {
            val mainCode = versionCode.substring(0, versionCode.indexOf('.') + 1)
            val subCode = versionCode.substring(versionCode.indexOf('.') + 1)
            java.lang.Double.valueOf(mainCode + subCode.replace(".", ""))
        } else {
            // Without a dot, the text is parsed as it is, so "3" gives 3.0; non-numeric text
            // throws NumberFormatException.
            java.lang.Double.valueOf(versionCode).toDouble()
        }
    }


}
