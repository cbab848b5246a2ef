/*
 * Collects app-wide helpers on one stateless object: permission gates for the file, scan, image
 * and video pickers, cookie copying between the platform WebView store and the TBS store, logout
 * cleanup, and small string and number parsers. The permission flows run through
 * PermissionRequestDialog or ensurePermission callbacks and reach routing or PictureSelector only
 * after a grant. On denial they show a notice dialog, cancel the listener, or request the missing
 * permissions again. syncCookies reads the TBS cookie for AppConfig.domainSuffix through getCookie
 * and writes it to every domain in AppConfig.domainList, while setSessionCookie and logout write
 * to or clear both stores. The object holds no fields, so shared state lives in AppConfig,
 * CacheFacade, SpHelper and the two CookieManager singletons.
 */
package app.util4

import android.Manifest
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
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.AttrIds
import app.PictureStyles
import app.bus.Message2
import app.bus.MainThreadBus
import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.core.JiujiIMHelper
import errors.ErrorReporter
import com.ch999.soldalin.base.database.UserDatabase
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.tencent.smtt.sdk.CookieSyncManager
import compat.VersionUtils
import java.io.FileInputStream
import java.io.IOException
import ui.permission.PermissionChecker
import ui.permission.PermissionRequestDialog
import storage.SpHelper
import router.Router

/**
 * 应用工具类：权限检测、Cookie 同步、电话拨打、DeviceName 获取等。
 */
object AppUtils {

    /**
     * 检查多个权限是否全部已授予。
     *
     * @param context 上下文。
     * @param permissions 权限列表。
     * @return 全部授予时返回 true。
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        // Counts the granted permissions and compares that count with the vararg size, so an empty
        // vararg gives true. A null context or a null entry throws NullPointerException at the !!
        // before it is checked.
        var result = 0
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED) {
                result++
            }
        }
        return result == permissions.size
    }

    /**
     * 确保权限已授予后打开文件选择器，未授予时提示并回调。
     *
     * @param activity Activity。
     * @param allowMultiple 是否允许多选。
     * @param onDenied 未授予时的回调。
     */
    fun checkPermissionThen(activity: Activity, allowMultiple: Boolean, onDenied: (() -> Unit)?) {
        // When scoped storage is required, ensurePermission reports true without a dialog and the
        // picker opens at once. Otherwise the picker opens only after a grant, and a denial shows
        // the notice first and then calls onDenied.
        ensurePermission(activity) { granted ->
            if (granted) {
                startFilePicker(activity, allowMultiple)
            } else {
                PermissionHelper.createPermissionNoticeDialog(activity, 16789509)
                onDenied?.invoke()
            }
        }
    }

    /**
     * 将 TBS 中指定域名的 Cookie 同步到系统与 TBS WebView 的各个域名。
     *
     * @param context 上下文。
     */
    fun syncCookies(context: Context) {
        // With no target domains there is nothing to write, so it returns before touching either
        // cookie manager.
        if (AppConfig.domainList.isEmpty()) {
            return
        }
        // The source is the TBS store read at AppConfig.domainSuffix. getCookie turns a missing
        // cookie or an exception into an empty string.
        val cookie = getCookie(context, AppConfig.domainSuffix)
        // Splitting on ';' turns "a=1; b=2" into "a=1" and " b=2", leading space kept, and each
        // piece is written as a separate cookie below.
        val cookies = cookie.split(";")
        if (cookies.isEmpty()) {
            return
        }

        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true) // 启用接受Cookies
        // The sync() call at the end goes through CookieSyncManager.getInstance(), which relies on
        // the instance created here.
        CookieSyncManager.createInstance(context)
        val mTbsCookieManager = com.tencent.smtt.sdk.CookieManager.getInstance()
        mTbsCookieManager.setAcceptCookie(true)

        // Every domain gets every piece, first in the platform store and then in TBS. With 3
        // domains and 2 pieces, that is 6 writes to each store.
        for (domain in AppConfig.domainList) {
            for (single in cookies) { //同步原生cookie
                cm.setCookie(domain, single)
            }

            for (single in cookies) { //同步TBScookie
                mTbsCookieManager.setCookie(domain, single, true)
            }
        }
        // flush persists the platform cookies and sync pushes the TBS ones. Both sit after the
        // loops, so each runs once per call.
        cm.flush()
        CookieSyncManager.getInstance().sync()

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is requested. A failure to start, such as having no handling activity, goes
     * to ErrorReporter instead of propagating.
     */
    fun dialPhone(context: Context, phonenumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phonenumber"))
            context.startActivity(intent)
        } catch (t: Throwable) {
            ErrorReporter.reportError(t)
        }
    }

    /**
     * 打开扫一扫页面。
     *
     * @param activity Activity。
     * @param triggerEnterAnim 是否触发入场动画。
     * @param fromRouterUrl 来源路由 URL。
     */
    fun openScanPage(activity: Activity, triggerEnterAnim: Boolean, fromRouterUrl: String) {
        // The scan route gets fromRouterUrl in its extras. The transition override follows go() so
        // that it applies to the start just requested.
        val bundle = Bundle()
        bundle.putString("fromRouterUrl", fromRouterUrl)
        Router.RouteBuilder().path("app/scan").extras(bundle).withActivity(activity).go()
        if (triggerEnterAnim) {
            activity.overridePendingTransition(AttrIds.attrSecond, AttrIds.attrFirst)
        }
    }

    /**
     * 从首页打开扫一扫。
     *
     * @param activity Activity。
     * @param triggerEnterAnim 是否触发入场动画。
     * @param fromMainScene 是否来自首页。
     */
    fun openScanPageFromHome(activity: Activity, triggerEnterAnim: Boolean, fromMainScene: Boolean) {
        // Uses the same route and animation as openScanPage, but the extras carry the boolean
        // fromHome instead of fromRouterUrl.
        val bundle = Bundle()
        bundle.putBoolean("fromHome", fromMainScene)
        Router.RouteBuilder().path("app/scan").extras(bundle).withActivity(activity).go()
        if (triggerEnterAnim) {
            activity.overridePendingTransition(AttrIds.attrSecond, AttrIds.attrFirst)
        }
    }

    /**
     * 获取 TBS WebView 中指定域名的 Cookie。
     *
     * @param context 上下文。
     * @param host 域名。
     * @return Cookie 字符串，获取不到时返回空字符串。
     */
    fun getCookie(context: Context, host: String): String {
        // A null cookie from TBS becomes "", and any exception is printed and also leaves "".
        var cookies = ""
        try {
            CookieSyncManager.createInstance(context)
            cookies = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(host) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cookies
    }

    /**
     * 获取设备标识（厂商 + 型号）。
     *
     * @return 设备名称。
     */
    fun getDeviceName(): String {
        // Whitespace is stripped only from the model, never from the manufacturer, and one space
        // joins the two. Maker "Google" with model " Pixel 7 Pro " gives "Google Pixel7Pro", and a
        // null model gives "Google " with a trailing space.
        return Build.MANUFACTURER + " " + (Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: "")
    }

    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar" and ".env" gives "". A name with no dot also
     * gives "" rather than the whole name.
     */
    fun getBeforeDot(name: String): String {
        if (TextUtils.isEmpty(name)) {
            return ""
        }
        var newStr = ""
        if (name.contains(".")) {
            newStr = name.substring(0, name.lastIndexOf('.'))
        }
        return newStr
    }

    /**
     * Keeps the last dot and everything after it: "a.tar.gz" gives ".gz" and "file." gives ".". A
     * name with no dot gives "".
     */
    fun getAfterDot(name: String): String {
        if (TextUtils.isEmpty(name)) {
            return ""
        }
        var newStr = ""
        if (name.contains(".")) {
            newStr = name.substring(name.lastIndexOf('.'))
        }
        return newStr
    }

    /**
     * 构建权限列表，未适配分区存储时追加存储读写权限。
     *
     * @param context 上下文。
     * @param other 额外权限。
     * @return 权限列表。
     */
    fun buildPermissionList(context: Context, vararg other: String): List<String> {
        // The extras keep their order and any duplicates. The two storage permissions are appended
        // last, and only when isScopedStorageRequired is false. Otherwise the list is exactly the
        // extras.
        val permissionList = ArrayList<String>()
        for (permission in other) {
            permissionList.add(permission)
        }
        if (!isScopedStorageRequired(context)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissionList
    }

    /**
     * 解析 URL 中的参数并转换为 Map。
     *
     * @param url 带参数的 URL。
     * @param imei 设备 IMEI，替换 imei 参数。
     * @return 参数 Map。
     */
    fun parseUrlParams(url: String, imei: String): Map<String, String> {
        val map = HashMap<String, String>()
        val kvs = url.substring(url.indexOf("?") + 1)
        // Empty pairs, as after a trailing "?" or "&", are skipped.
        val split = kvs.split("&").filter { it.isNotEmpty() }
        for (item in split) {
            // Any pair that contains "imei=" anywhere, a key such as "oldimei=" included, is
            // stored under "imei" with the imei argument in place of its own value.
            if (item.contains("imei=")) {
                map["imei"] = imei
            } else {
                // Only the text between the first and second '=' becomes the value, so "t=a=b"
                // gives t -> "a". A pair without '=' maps to "", and a later duplicate key
                // overwrites an earlier one.
                map[item.split("=")[0]] = item.split("=").getOrElse(1) { "" }
            }
        }
        return map
    }

    /**
     * 从 Intent 中解析所有 URI（单文件或多文件）。
     *
     * @param intent Intent。
     * @return URI 列表。
     */
    fun getIntentUris(intent: Intent?): List<Uri> {
        val uris = mutableListOf<Uri>()
        intent?.let {
            val dataUri = it.data
            // A single data Uri is returned alone when there is no clipData. clipData holds
            // multi-select results and may come with data set too; then data comes first and a Uri
            // found in both is added once. A null intent gives an empty list.
            if (dataUri == null || it.clipData != null) {
                dataUri?.let(uris::add)
                val clipCount = it.clipData?.itemCount ?: 0
                if (clipCount > 0) {
                    for (i in 0 until clipCount) {
                        val item = it.clipData?.getItemAt(i)
                        item?.let { clipItem ->
                            if (clipItem.uri !in uris) uris.add(clipItem.uri)
                        }
                    }
                }
            } else {
                // This branch runs only with data non-null and clipData null, so the !! cannot
                // throw here.
                uris.add(it.data!!)
            }
        }
        return uris
    }

    /**
     * 读取文件并转为 Base64 字符串。
     *
     * @param filePath 文件路径。
     * @return Base64 字符串，失败返回 null。
     */
    fun readFileAsBase64(filePath: String?): String? {
        // A null or empty path returns null without opening anything. Any exception while opening,
        // reading or encoding is printed and also yields null.
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        var base64EncodeByte: String? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(filePath)
            val temp = ByteArray(inputStream.available())
            inputStream.read(temp)
            base64EncodeByte = Base64.encodeToString(temp, Base64.NO_CLOSE)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally on both the success and the failure path. A close
            // error is printed, not thrown, so it cannot replace an encoded result already
            // computed.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64EncodeByte
    }

    /**
     * 是否需要适配分区存储（targetSdkVersion 不低于 33）。
     *
     * @param context 上下文。
     * @return true 表示需要分区存储适配。
     */
    fun isScopedStorageRequired(context: Context): Boolean {
        // Both conditions must hold: the VersionUtils device check and a targetSdkVersion of 33 or
        // higher. An app targeting 32 gets false on any device, so buildPermissionList adds the
        // storage permissions and ensurePermission shows its dialog.
        return VersionUtils.isScopedStorageSupported() && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * 登出操作：退出 IM，清除 Cookie、数据库与本地缓存，并跳转登录。
     *
     * @param context 上下文。
     * @param loginExp 传给登录页的 loginExp 参数。
     */
    fun logout(context: Context?, loginExp: String) {
        // 退出 IM
        JiujiIMHelper.getInstance()?.exitIM()

        // 清除WebView Cookies
        CookieSyncManager.createInstance(context)
        // Both stores are cleared, TBS first and then the platform one, because setSessionCookie
        // and syncCookies write to both.
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie() // TBS
        val cm = CookieManager.getInstance()
        cm.removeAllCookie() // 原生webview

        //清空数据库
        context?.let {
            // Only the database step checks for a null context. The cookie, cache, routing and
            // event steps are not guarded by it.
            UserDatabase.clearUser(context)
        }

        //清空水印配置与租户公司名称
        CacheFacade.removeObject("sp_key_water_mark_config")
        CacheFacade.removeKey("tenantConfigCompanyName")

        //跳转登录界面
        val bd = Bundle()
        bd.putString("loginExp", loginExp)
        // Routing to login is requested before the bus event is dispatched, and the loginExp
        // argument reaches the login page under the key "loginExp".
        Router.RouteBuilder().path("login").extras(bd).withContext(context).go()

        //发送退出登录事件
        val message = Message2()
        message.code = 10008
        message.payload = true
        MainThreadBus.getInstance().dispatch(message)

    }

    /**
     * 设置 Session Cookie，并同步到 TBS。
     *
     * @param context 上下文。
     * @param key Cookie 字符串。
     */
    fun setSessionCookie(context: Context, key: String) {
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true) // 启用接受Cookies

        //原生webview
        val removeDot = if (AppConfig.domainSuffix.startsWith(".")) AppConfig.domainSuffix.substring(1) else AppConfig.domainSuffix
        cm.setCookie(removeDot, key)
        cm.flush()

        // TBS
        CookieSyncManager.createInstance(context)
        val mTbsCookieManager = com.tencent.smtt.sdk.CookieManager.getInstance()
        mTbsCookieManager.setAcceptCookie(true)
        mTbsCookieManager.setCookie(AppConfig.domainSuffix, key, true)
        // sync goes through the TBS sync manager instance created just above.
        CookieSyncManager.getInstance().sync()
    }

    /**
     * 请求扫一扫权限并跳转扫一扫页面。
     *
     * @param activity Activity。
     * @param triggerEnterAnim 是否触发入场动画。
     * @param fromRouterUrl 来源路由 URL。
     */
    fun requestScanPermission(activity: Activity, triggerEnterAnim: Boolean, fromRouterUrl: String) {
        // Request id 4103 is also used by requestScanPermissionFromHome and requestVideoPicker. A
        // denial shows a notice dialog and nothing is reported back to the caller.
        PermissionRequestDialog(activity)
            .requestByIdBoolean(4103) { granted ->
                if (granted) {
                    openScanPage(activity, triggerEnterAnim, fromRouterUrl)
                } else {
                    PermissionHelper.createPermissionNoticeDialog(activity, 16789508)
                }
            }
    }

    /**
     * 请求扫一扫权限并从首页跳转扫一扫页面。
     *
     * @param activity Activity。
     * @param triggerEnterAnim 是否触发入场动画。
     * @param fromMainScene 是否来自首页。
     */
    fun requestScanPermissionFromHome(activity: Activity, triggerEnterAnim: Boolean, fromMainScene: Boolean) {
        // Follows the same permission flow as requestScanPermission but ends in
        // openScanPageFromHome, so the fromHome flag is sent instead of a router URL.
        PermissionRequestDialog(activity)
            .requestByIdBoolean(4103) { granted ->
                if (granted) {
                    openScanPageFromHome(activity, triggerEnterAnim, fromMainScene)
                } else {
                    PermissionHelper.createPermissionNoticeDialog(activity, 16789508)
                }
            }
    }

    /**
     * 启动系统文件选择器。
     *
     * @param activity Activity。
     * @param allowMultiple 是否允许多选。
     */
    fun startFilePicker(activity: Activity, allowMultiple: Boolean) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"

        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
            "application/vnd.ms-excel",
            "application/x-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/zip",
            "application/java-archive",
            "application/x-rar-compressed",
            "application/x-7z-compressed",
            "text/plain"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)

        // The result Intent under request code 100110 can be read with getIntentUris, which covers
        // both the single-pick and the multi-pick shape.
        activity.startActivityForResult(intent, 100110);
    }

    /**
     * 请求媒体选择器（单选/多选）。
     *
     * @param activity Activity。
     * @param fragment Fragment 上下文。
     * @param maxSelectNum 最大选择数量。
     * @param listener 选择结果回调。
     */
    fun requestMediaPicker(activity: Activity?, fragment: Fragment?, maxSelectNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        // Only images are offered. The activity is asserted non-null here, before any dialog, so a
        // null activity throws at once.
        val mediaType = PictureMimeType.ofImage()
        PermissionRequestDialog(activity!!)
            .requestByIdBoolean(4105) { granted ->
                if (granted) {
                    val selector = if (fragment != null) {
                        PictureSelector.create(fragment).openGallery(mediaType)
                    } else {
                        PictureSelector.create(activity).openGallery(mediaType)
                    }
                    // SDK_INT up to M (23) uses the LEGACY style with a fixed translucent dark
                    // title bar, and newer systems use MODERN.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        // Android 6.0 及以下系统
                        selector.theme(PictureStyles.LEGACY)
                        selector.setTitleBarBackgroundColor(Color.parseColor("#cc222222"))
                    } else {
                        // Android 6.0 以上系统
                        selector.theme(PictureStyles.MODERN)
                    }

                    // A maxSelectNum of 1 gives selection mode 1, and any other value, 0 or
                    // negative included, gives mode 2. The same number caps the selection, and the
                    // camera entry is always hidden here.
                    selector
                        .isWeChatStyle(true)
                        .isOriginalImageControl(true)
                        .imageEngine(GlideImageLoader.getInstance())
                        .isCamera(false)
                        .selectionMode(if (maxSelectNum == 1) 1 else 2)
                        .maxSelectNum(maxSelectNum)
                        .isMaxSelectEnabledMask(true)
                        .isZoomAnim(true)
                        .synOrAsy(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .setRequestedOrientation(1)
                        .forResult(listener)

                } else {
                    // On denial the listener gets onCancel after the notice, so the caller hears
                    // back on both paths.
                    PermissionHelper.createPermissionNoticeDialog(activity, 16789509)
                    listener.onCancel()
                }
            }
    }

    /**
     * 请求视频选择器。
     *
     * @param activity Activity。
     * @param fragment Fragment 上下文。
     * @param videoMaxSecond 视频时长限制。
     * @param selectMode 选择模式，1 为单选。
     * @param showCamera 是否显示相机入口。
     * @param listener 选择结果回调。
     */
    fun requestVideoPicker(activity: Activity?, fragment: Fragment?, videoMaxSecond: Int,
                           selectMode: Int, showCamera: Boolean, listener: OnResultCallbackListener<*>?) {
        val mediaType = PictureMimeType.ofVideo()
        // requestByIdPairs also hands back the permission list, which the denial branch passes on.
        PermissionRequestDialog(activity!!)
            .requestByIdPairs(4103) { granted, permissions ->
                if (granted) {
                    val selector = if (fragment != null) PictureSelector.create(fragment).openGallery(mediaType) else PictureSelector.create(activity).openGallery(mediaType)

                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        // Android 6.0 及以下系统
                        selector.theme(PictureStyles.LEGACY)
                    } else {
                        // Android 6.0 以上系统
                        selector.theme(PictureStyles.MODERN)
                    }

                    // The picking limit is one second above the recording limit when positive: 15
                    // gives videoMaxSecond 16 and recordVideoSecond 15, while 0 or less goes to
                    // both unchanged. selectMode 1 is single choice and anything else is multiple.
                    selector.isWeChatStyle(true)
                        .imageEngine(GlideImageLoader.getInstance())
                        .isCamera(showCamera)
                        .cropImageWideHigh(160, 160)
                        .selectionMode(if (selectMode == 1) 1 else 2)
                        .isPreviewVideo(true)
                        .isOriginalImageControl(false)
                        .isMaxSelectEnabledMask(true)
                        .isCompress(true)
                        .isZoomAnim(true)
                        .synOrAsy(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .setRequestedOrientation(1)
                        .isEnableCrop(true)
                        .videoMaxSecond(if (videoMaxSecond > 0) videoMaxSecond + 1 else videoMaxSecond)
                        .recordVideoSecond(videoMaxSecond)
                        .forResult(listener as OnResultCallbackListener<LocalMedia>?)

                } else {
                    // A denial hands the reported permissions to PermissionHelper for another
                    // request, and the listener is not called on this path.
                    PermissionHelper.requestMissingPermissions(activity, *permissions)
                }
            }
    }

    /**
     * 请求媒体选择（支持图片/视频/全部类型）。
     *
     * @param activity Activity。
     * @param fragment Fragment 上下文。
     * @param maxSelectNum 最大选择数量。
     * @param showCamera 是否显示相机入口。
     * @param type 媒体类型（image/video/all）。
     * @param listener 选择结果回调。
     */
    fun requestMediaSelection(activity: Activity?, fragment: Fragment?, ratio: Float, duration: Int, maxSelectNum: Int, showCamera: Boolean,
                              preview: Boolean, cropEnabled: Boolean, type: String, listener: OnResultCallbackListener<*>?) {
        // Any type other than exactly "all" or "video", case variants like "Video" included, falls
        // back to images.
        val pictureMimeType = when (type) {
            "all" -> PictureMimeType.ofAll()
            "video" -> PictureMimeType.ofVideo()
            else -> PictureMimeType.ofImage()
        }

        // The permission id follows the same three-way choice as the mime type, so a new type
        // needs a branch in both when blocks to stay aligned.
        val permissionBit = when (type) {
            "all" -> 4114
            "video" -> 4112
            else -> 4105
        }
        PermissionRequestDialog(activity!!)
            .requestByIdPairs(permissionBit) { granted, permissions ->
                if (granted) {
                    val selector = if (fragment != null) {
                        PictureSelector.create(fragment).openGallery(pictureMimeType)
                    } else {
                        PictureSelector.create(activity).openGallery(pictureMimeType)
                    }

                    // One number caps both the total and the video count. duration follows the +1
                    // rule of requestVideoPicker, so 30 gives 31 for picking and 30 for recording.
                    // preview sets original-image control, and cropEnabled toggles cropping.
                    selector.theme(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) PictureStyles.LEGACY else PictureStyles.MODERN)
                        .isWeChatStyle(true)
                        .imageEngine(GlideImageLoader.getInstance())
                        .isCamera(showCamera)
                        .cropImageWideHigh(160, 160)
                        .selectionMode(if (maxSelectNum == 1) 1 else 2)
                        .isPreviewVideo(true)
                        .isWithVideoImage(true)
                        .maxVideoSelectNum(maxSelectNum)
                        .maxSelectNum(maxSelectNum)
                        .isOriginalImageControl(preview)
                        .isMaxSelectEnabledMask(true)
                        .isCompress(true)
                        .isZoomAnim(true)
                        .synOrAsy(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .isEnableCrop(cropEnabled)
                        .videoMaxSecond(if (duration > 0) duration + 1 else duration)
                        .recordVideoSecond(duration)
                        .queryMaxFileSize(ratio)
                        .forResult(listener as OnResultCallbackListener<LocalMedia>?)

                } else {
                    // As in requestVideoPicker, a denial requests the missing permissions again
                    // and leaves the listener uncalled.
                    PermissionHelper.requestMissingPermissions(activity, *permissions)
                }
            }
    }

    /** 调起系统短信界面，预填接收方号码，用户可编辑后发送。 */
    fun sendSms(context: Context, phone: String) {

        // ACTION_SENDTO with the smsto: scheme targets messaging apps. No catch surrounds
        // startActivity here, so an ActivityNotFoundException reaches the caller, unlike in
        // dialPhone.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone))

        context.startActivity(intent)

    }

    /**
     * 字符串转双精度
     *
     * @param str 字符串。
     * @return 解析失败时返回 0.0。
     */

    fun parseDoubleSafe(str: String): Double {
        var result = 0.0
        try {
            // parseDouble trims surrounding whitespace and accepts forms like "1e3" (1000.0),
            // "NaN" and "Infinity". Unparseable text is printed and gives 0.0, so a result of 0.0
            // cannot tell a real zero from bad input.
            result = java.lang.Double.parseDouble(str)
        } catch (e: Exception) {
            e.printStackTrace()
            //非法参照不处理，保持默认值
            result = 0.0
        }

        return result
    }

    /**
     * 格式化输出保留两位小数（取绝对值）
     *
     * @param str 数字字符串。
     * @return 解析失败时返回空字符串。
     */

    fun formatAmount(str: String): String {
        var result = ""
        try {
            // Rounding happens before abs, with HALF_UP moving ties away from zero: "-2.345" gives
            // "2.35" and "1" gives "1.00". Input such as "1,000" or "abc" gives "".
            result = java.math.BigDecimal(str).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).abs().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            //非法参照不处理，保持默认值
            result = ""
        }

        return result
    }

    /**
     * 字符串转整型
     *
     * @param str 字符串。
     * @return 解析失败时返回 0。
     */

    fun parseIntSafe(str: String): Int {
        var result = 0
        try {
            // parseInt takes an optional sign and no spaces or decimals. "-12" gives -12, while "
            // 12", "1.5" and "3000000000" (beyond Int range) all give 0.
            result = Integer.parseInt(str)
        } catch (e: Exception) {
            e.printStackTrace()
            //非法参照不处理，保持默认值
            result = 0
        }

        return result
    }

    /**
     * 检测通知权限
     *
     * @param activity 宿主 Activity，为 null 时不处理。
     */

    fun checkNotificationPermission(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        //检查权限，判断是否需要弹窗申请（每周弹窗一次）。
        val spInRiseAuth = SpHelper.getString("permission_notify", "0") ?: "0"
        // The stored value is read as epoch milliseconds, and the default "0" lets the interval
        // check pass on the first run.
        val tday = spInRiseAuth.toLong()
        val nowTimestampLong = System.currentTimeMillis()

        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which fits in Int, and the subtraction runs in
        // Long because the timestamps are Long. A refused request shows a notice dialog.
        if (nowTimestampLong - tday > 7 * 24 * 3600 * 1000) { //7天间隔
            PermissionChecker.checkAndRequest(activity) { granted ->
                if (!granted) {
                    PermissionHelper.createPermissionNoticeDialog(activity, 16789506)
                }
            }
        }
    }

    /**
     * Request id 4101 is used only when isScopedStorageRequired is false. When it is true,
     * onResult runs synchronously with true before this method returns.
     */
    fun ensurePermission(activity: Activity, onResult: (Boolean) -> Unit) {
        if (!isScopedStorageRequired(activity)) {
            PermissionRequestDialog(activity)
                .requestByIdBoolean(4101) { granted ->
                    onResult(granted)
                }
        } else {
            onResult(true)
        }
    }

}
