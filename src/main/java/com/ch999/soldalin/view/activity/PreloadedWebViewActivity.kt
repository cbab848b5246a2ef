/*
 * Hosts a web page in an X5 WebView and serves as the native side for the page's requests: title
 * bar, back handling, orientation, location, contacts, scanning, file picking and image saving.
 * onCreate reads the "url" extra, sets orientation and toolbar from it, then attaches a view. That
 * view is reused from WebPreloader when one exists for the url and created otherwise, and
 * onDestroy either destroys it or hands it back depending on which happened. Results return
 * through onActivityResult request codes and MainThreadBus Message2 events, then reach JavaScript
 * through the bound WebAppBridge or through evaluateJavascript with callback names kept in
 * pendingCallbacks. File-chooser callbacks are held for exactly one delivery and cleared
 * afterwards.
 */
package com.ch999.soldalin.view.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import callback.DownloadCallback
import app.util4.AppUtils as AppUtilsCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.widget.PreloadableX5WebView
import com.ch999.lib.map.core.data.LatLng
import com.cocosw.bottomsheet.BottomSheet
import com.google.gson.JsonParser
import com.soldalin.home.bean.MUploadScanImgParamData
import com.soldalin.home.todolist.model.data.HomeTodoManager
import com.soldalin.inventory.bean.RecycleScanData
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import app.util4.KeyboardAdjuster
import app.util4.AppUtils
import app.util4.UrlRouter
import app.util4.LoginUrlFetcher
import app.util4.PageRouter
import app.util4.PermissionHelper
import app.util4.UriUtils
import app.util4.WebPreloader
import image.CompressCallback2
import image.ImageCompressor
import contact.ContactParamBuilder
import app.core.CaptureState
import permission.LocationPermissionRequester
import app.core.LocationUtil
import app.core.ShareHelper
import app.core.WatermarkCameraHelper
import app.core.WebChooseFileHelper
import binding.PreloadedWebviewBinding
import binding.SaveImageDialogBinding
import app.dialog5.DialogBuilder
import com.squareup.otto.Subscribe
import app.permission.ImagePicker
import app.permission.ImageSaver
import app.permission.StatusBarHelper
import app.jsbridge.WebAppBridge
import app.jsbridge.WebPageController
import app.loading.ProgressDialogController
import app.bindings.LocationFinder
import navigation.MapChooserView
import ui.permission.PermissionRequestDialog
import com.luck.picture.lib.listener.OnResultCallbackListener
import scan.ScanDataManager
import router.Router
import app.scan.ScanEventHandler
import storage.SpHelper
import app.res3.ToastHelper
import common.StringUtils
import dialog.DefaultDialogHelper
import app.upload2.ScanImgUploader
import app.util5.ColorUtils
import errors.ErrorReporter
import app.jsbridge.WebContainer
import app.permission.FullScreenAdapter
import app.util4.uri
import app.viewmodel.EmptyViewModel
import app.webview2.WebViewConfig
import java.net.URLEncoder

/**
 * Implements the page-controller, container and view-delegate interfaces, so the attached view and
 * its bridge call back into this activity for titles, progress, refresh state and page-driven
 * actions.
 */
class PreloadedWebViewActivity : BaseViewModelActivity<EmptyViewModel>(), WebPageController, WebContainer,
    PreloadableX5WebView.WebViewDelegate {

    /**
     * Set in onCreate and nulled in onDestroy; most methods dereference it with !!, so they must
     * only run while the activity is alive, while delayed callbacks use ?. instead.
     */
    private var binding: PreloadedWebviewBinding? = null
    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    /**
     * The currently attached view, either taken from WebPreloader or newly built in attachWebView;
     * nulled at the end of onDestroy.
     */
    private var webView: PreloadableX5WebView? = null

    private var scanIcon: ImageView? = null

    /**
     * At most one LocationFinder is kept; onLocationPermissionGranted stops the previous one
     * before starting a new one.
     */
    private var locationRequest: LocationFinder? = null

    /**
     * Single-Uri chooser callback; deliverFileChooserResult prefers it over uploadUriCallback when
     * both are set and then clears both.
     */
    private var uploadValueCallback: ValueCallback<Uri?>? = null
    /**
     * Array chooser callback; onFileChooser stores only this one, passing null for the single-Uri
     * callback.
     */
    private var uploadUriCallback: ValueCallback<Array<Uri?>?>? = null

    /**
     * True when attachWebView received a view from WebPreloader; onDestroy uses it to choose
     * between releasing the view back to the preloader and destroying it.
     */
    private var hasPreloadedView = false

    /**
     * Last count reported by onScrollYChanged; pull-to-refresh is enabled only while it is 0 or
     * less and canPullRefresh is true, so a count of 3 keeps refresh off.
     */
    private var activeRequestCount = 0

    /**
     * Progress dialog shown while a location fix is pending; created only on the first location
     * request.
     */
    private val locationService: ProgressDialogController by lazy {
        ProgressDialogController(this)
    }

    /**
     * Built on first use with bridgeHolder; its lambda raises pendingActivityResult, which makes
     * the next onActivityResult skip every request-code branch below.
     */
    private val fileChooserHelper: WebChooseFileHelper by lazy {
        // 由 helper 发起的页面跳转，结果交回 helper 处理
        WebChooseFileHelper(this, bridgeHolder) {
            pendingActivityResult = true
        }
    }

    /**
     * Order matters: url must be set before initToolbar reads its query flags and before
     * WebPreloader is asked for a view keyed by that url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        clickDebounceEnabled = false
        super.onCreate(savedInstanceState)
        binding = PreloadedWebviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Registration makes onPostEvent receive bus events; it is paired with unregister in
        // onDestroy.
        MainThreadBus.getInstance().register(this)
        statusBarEnabled = false
        FullScreenAdapter.adjustViewForFullScreen(this, null, true)
        KeyboardAdjuster.attach(this) { _, _ -> }

        // A missing extra becomes "", and processUrl then returns early, leaving canPullRefresh at
        // its initial false, so pull-to-refresh stays off.
        val fullUrl = intent.getStringExtra("url") ?: ""
        url = fullUrl

        initOrientation()

        initToolbar()

        initPrivacyConfig()

        // Returns null when nothing was preloaded for this url; attachWebView then builds a fresh
        // view and loads the url itself.
        val preloaded = WebPreloader.getPreloadedView(url, this)
        attachWebView(preloaded)

        // Sets canPullRefresh from the "noRefresh=1" flag; the returned value is not used here.
        processUrl(url)

        // On API 28 and above the window may draw into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        // Remote WebView debugging is switched on only when the stored test-url flag is true.
        if (SpHelper.getBoolean("sp_key_is_test_url", false)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Upload state is reset here so a later instance starts without leftover uploads.
        ScanImgUploader.reset()
        // Returns the screen to portrait on exit, even if this page switched it to landscape.
        ScreenUtils.setPortrait(this)
        MainThreadBus.getInstance().unregister(this)
        locationRequest?.stopLocating()
        locationRequest = null
        try {
            // The view is detached first, so a view handed back to the preloader no longer has
            // this activity's container as its parent.
            webView?.removeFromParent()
            // A view created by this activity is destroyed; a preloaded one goes back through
            // WebPreloader.release with the same url it was fetched by.
            if (!hasPreloadedView) {
                webView?.destroy()
            } else {
                WebPreloader.release(url, webView, this)
            }
        } catch (ignored: Exception) {
        }
        webView = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        try {
            webView?.onPause()
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same rule as onScrollYChanged and enableAppPullToRefresh, so the refresh state
        // is correct again after returning to this page.
        val effectiveRefresh = activeRequestCount <= 0 && canPullRefresh
        binding!!.smartRefresh.setEnableRefresh(effectiveRefresh)
        try {
            webView?.onResume()
        } catch (ignored: Exception) {
        }
        // Posted to the root view's queue so the resize runs after resume has finished.
        binding!!.root.post {
            updateRootLayoutSize()
        }
    }

    override fun onBackPressed() {
        // Back key handling goes through handleBack, which checks the page's intercept flag and
        // web history before finishing.
        handleBack()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status bar is shown only in portrait and hidden in landscape.
        BarUtils.setStatusBarVisibility(this, ScreenUtils.isPortrait())

        // 延时等待配置应用完成后再刷新布局
        binding!!.root.postDelayed({
            updateRootLayoutSize()
        }, 200)
    }


    /**
     * Injects the bridge script through a javascript: URL, picking the legacy script on API 28 and
     * below and the native script above; posted so it runs on the view's queue.
     */
    private fun refreshWebView() {
        webView?.post {
            webView?.loadUrl("javascript:" + (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) WebViewActivity.LEGACY_BRIDGE_SCRIPT else WebViewActivity.NATIVE_BRIDGE_SCRIPT))
        }
    }


    override fun showMessageDialog(jsonData: String?) {
        ShareHelper(this).handleShareJson(jsonData)
    }

    override fun onStatusBarChanged(whiteBg: String?) {
        applyTitleBarStyle(whiteBg)
    }

    override fun onImageLongPress(extra: String) {
        // Type 2 allows saving and shows the copy option unless the content is a data:image
        // string.
        showImageDialog(extra, 2)
    }

    /**
     * Stores the chooser callbacks, then shows a bottom sheet whose menu depends on imgType: 2
     * gives the video menu, 3 the file menu and anything else the image menu; only imgType 1 gets
     * the image title.
     */
    @SuppressLint("NewApi")
    private fun openImagePicker(
        valueCallback: ValueCallback<Uri?>?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        isImage: Boolean,
        imgType: Int
    ) {
        uploadValueCallback = valueCallback
        uploadUriCallback = filePathCallback
        // Starts false so that dismissing the sheet without choosing an item cancels the chooser
        // through the dismiss listener.
        pendingPick = false
        BottomSheet.Builder(this)
            .title(if (imgType == 1) "选择图片" else "选择附件")
            .sheet(
                when (imgType) {
                    2 -> R.menu.pick_video_img
                    3 -> R.menu.pick_file_img
                    else -> R.menu.pick_img
                }
            )
            .listener { _, which: Int ->
                when (which) {
                    R.id.camera -> {
                        // When the camera permission is missing, the request dialog's
                        // CameraPermissionCallback either starts capture or cancels the chooser;
                        // otherwise capture starts directly.
                        val permissions =
                            AppUtils.buildPermissionList(this, "android.permission.CAMERA")
                                .toTypedArray()
                        // Each item sets pendingPick before starting, so the sheet's dismissal
                        // does not cancel a pick already in progress.
                        pendingPick = true
                        if (!AppUtils.hasPermissions(this, *permissions)) {
                            PermissionRequestDialog(this).requestByIdBoolean(
                                4103,
                                CameraPermissionCallback(this)
                            )
                        } else {
                            ImagePicker.startCameraCapture(this)
                        }
                    }

                    R.id.file -> {
                        pendingPick = true
                        // FilePickCancelAction is passed as the cancel action and delivers null to
                        // the chooser.
                        AppUtils.checkPermissionThen(this, isImage, FilePickCancelAction(this))
                    }

                    R.id.photo -> {
                        pendingPick = true
                        // isImage is passed on as the multi-select flag, so the gallery allows 9
                        // items when the page asked for multiple files and 1 otherwise.
                        pickMediaFromGallery(isImage)
                    }

                    R.id.video -> {
                        pendingPick = true
                        // The selected videos reach the chooser through MediaSelectListener, and
                        // cancelling delivers null.
                        AppUtils.requestMediaSelection(
                            this, null, 5.24288E8f, 0, 9, true, false, true, "video",
                            MediaSelectListener(this)
                        )
                    }
                }
            }
            .show()
            .setOnDismissListener {
                // Runs when the sheet closes; if no item was chosen the waiting page input
                // receives null instead of hanging.
                if (!pendingPick) {
                    deliverFileChooserResult(null)
                }
            }
    }

    /**
     * True once a sheet item has started a pick; result handlers set it back to false.
     */
    private var pendingPick = false
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 由 fileChooserHelper 发起的请求交回其处理
        if (pendingActivityResult) {
            pendingActivityResult = false
            fileChooserHelper.onActivityResult(requestCode, resultCode, data)
            return
        }

        // Request code 10001 matches onAreaClick; the chosen area replaces currentArea and is
        // written into the area cookie.
        if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
            currentArea = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            currentArea?.let { selected ->
                tvArea?.text = selected.area
                // The cookie value is code|area|name URL-encoded; for code "10", area "A" and name
                // "N" it becomes jiuxunyun-area=10%7CA%7CN, and the reload lets the page read it.
                AppUtils.setSessionCookie(
                    this,
                    "jiuxunyun-area=" + URLEncoder.encode(
                        selected.code + "|" + selected.area + "|" + selected.name,
                        "utf-8"
                    )
                )
                webView?.reload()
            }
        } else if (requestCode == 100) {
            // Stays false on cancel, on a failed Uri lookup or on a null Uri, so each of those
            // cases delivers null to the chooser.
            var handled = false
            if (resultCode == RESULT_OK) {
                pendingPick = false
                var uri: Uri? = null
                try {
                    uri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
                } catch (ignored: Throwable) {
                }
                if (uri != null) {
                    handled = true
                    val uris = mutableListOf(uri)
                    // The single Uri is compressed first; on failure the uncompressed list is
                    // delivered instead.
                    compressImages(
                        this,
                        uris,
                        object : DownloadCallback {
                            override fun onError(error: String) {
                                deliverFileChooserResult(uris)
                            }

                            @Suppress("UNCHECKED_CAST")
                            override fun onSuccess(response: Any) {
                                deliverFileChooserResult(response as List<Uri>)
                            }
                        })
                }
            }
            if (!handled) {
                deliverFileChooserResult(null)
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            // Request code 10002 reloads the launch url.
            webView?.loadUrl(url)
        } else if (requestCode == 100110) {
            // Uris collected from the returned intent go to the chooser, and an empty result is
            // delivered as null.
            val uris = AppUtils.getIntentUris(data)
            if (uris.isNotEmpty()) {
                deliverFileChooserResult(uris)
            } else {
                deliverFileChooserResult(null)
            }
        }
    }

    /**
     * Initialised when the activity is constructed; initToolbar writes its cookie, and the 10001
     * result replaces it.
     */
    private var currentArea: AreaBean.AreaData? = AreaBean.getArea()

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            10007 -> {
                // The payload must be a Boolean here; when the content is empty or the flag is
                // false the page is reloaded, otherwise the content runs as script.
                val needRefresh = postEvent.payload as Boolean
                if (postEvent.content.isNullOrEmpty() || !needRefresh) {
                    webView?.reload()
                } else {
                    // Content starting with commonScanCallback, the callback name given by the
                    // toolbar scan button, runs through evaluateJavascript; any other script is
                    // loaded as a javascript: URL.
                    if (postEvent.content.startsWith("commonScanCallback")) {
                        webView?.evaluateJavascript(
                            "javascript:" + postEvent.content,
                            null
                        )
                    } else {
                        webView?.loadUrl("javascript:" + postEvent.content)
                    }
                }
            }

            10009 -> {
                val area = postEvent.payload as? AreaBean.AreaData
                if (area != null) {
                    // A selected area is sent as JSON to appCallBackChooseArea, and a missing or
                    // non-area payload causes a reload.
                    webView?.loadUrl("javascript:appCallBackChooseArea(" + GsonUtils.toJson(area) + ")")
                } else {
                    webView?.reload()
                }
            }

            10027 -> {
                val contact = postEvent.payload as? ContactsUserChooseData
                // Reaches the page only if requestContact stored a callback name for
                // "onGetContact".
                sendContactToJs(contact)
            }

            10030 -> {
                webView?.loadUrl("javascript:webViewTransferBack()")
            }

            10039 -> {
                // openScanWithArea clears this list before opening the scanner, so only products
                // captured since then are sent.
                val data = CaptureState.captureProductList
                if (data != null) {
                    jsBridge?.sendScanProducts(data)
                }
            }

            10040 -> {
                ScanEventHandler.onPostEvent(postEvent, jsBridge)
            }

            40003 -> {
                // Scanned content is wrapped as {"content": ...} before being passed to the page.
                jsBridge?.callJs(
                    "appScanContentCallback",
                    GsonUtils.toJson(mapOf("content" to postEvent.content))
                )
            }

            40004 -> {
                // The content names the page function to call, and a null payload is sent as an
                // empty string.
                jsBridge?.callJs(postEvent.content, postEvent.payload ?: "")
            }

            40005 -> {
                webView?.reload()
            }
        }
    }

    /**
     * Taken from the view in attachWebView; it stays null until then, so calls made earlier do
     * nothing.
     */
    private var jsBridge: WebAppBridge? = null

    override fun requestLocation(callback: String) {
        if (isFinishing || isDestroyed) return
        // The callback name is stored before the checks, so it stays registered when location is
        // off or permission is denied and is answered by the next successful fix.
        pendingCallbacks["onGetLocation"] = callback
        if (!LocationUtil.isLocationEnabled(this)) {
            DefaultDialogHelper.showDialogWithTwoButtons(
                this,
                "系统定位服务未开启，请开启定位服务后再进行使用"
            )
            return
        }
        LocationPermissionRequester.requestPermissions(this, null, null, false, null) { granted, _, _ ->
            if (granted) {
                onLocationPermissionGranted()
            } else {
                // When permission is denied only a tip is shown; the page receives no callback.
                LocationPermissionRequester.showPermissionDeniedTip(this)
            }
        }
    }

    private fun onLocationPermissionGranted() {
        // Stops any earlier finder so two fixes never race for the same callback.
        locationRequest?.stopLocating()
        val service = LocationFinder(this, object : LocationFinder.LocationCallback {
            override fun onLocated(location: LatLng, accuracy: Double?) {
                locationService.dismissLoading()
                sendLocationToJs(location)
            }

            override fun onFailure() {
                // On failure the spinner closes without calling the page, leaving the stored
                // callback name pending.
                locationService.dismissLoading()
            }
        })
        locationService.showLoading()
        service.startLocating()
        locationRequest = service
    }

    /**
     * Applies privacy settings before any view is attached; without the stored agreement, QbSdk's
     * sensitive APIs are also disabled.
     */
    fun initPrivacyConfig() {
        val agreed = SpHelper.getBoolean("AgreementAcceptance", false)
        WebViewConfig.applyPrivacyPermissions(agreed)
        if (!agreed) {
            QbSdk.disableSensitiveApi()
        }
    }

    private var tvClose: TextView? = null

    override fun setTitleBarVisible(isShow: Boolean) {
        // The toolbar and the fake status bar spacer are always shown or hidden together.
        binding!!.customToolbar.visibility = if (isShow) View.VISIBLE else View.GONE
        binding!!.fakeStatusBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setToolsVisible(showStoreSelect: Boolean, showScan: Boolean) {
        storeSelectLayout?.visibility = if (showStoreSelect) View.VISIBLE else View.GONE
        scanIcon?.visibility = if (showScan) View.VISIBLE else View.GONE
    }

    override fun setStoreSelectVisible(isShow: Boolean) {
        storeSelectLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * One-shot flag set by the page; the next back press clears it and sends go-back to the page
     * instead of navigating.
     */
    private var interceptGoBack = false

    override fun getInterceptGoBack() {
        interceptGoBack = true
    }

    override fun resumeBackPress() {
        // Clears the intercept first, so handleBack performs a normal back rather than asking the
        // page again.
        interceptGoBack = false
        handleBack()
    }

    /**
     * Derived from the url in processUrl; false until processUrl sees a non-empty url without
     * "noRefresh=1".
     */
    private var canPullRefresh: Boolean = false

    override fun onFileChooser(
        valueCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Cleared so a leftover helper flag cannot claim the picker's camera result in
        // onActivityResult.
        pendingActivityResult = false

        val acceptTypes = fileChooserParams?.acceptTypes
        val captureFileType = acceptTypes?.firstOrNull { it.contains(".capture=file") }
        val isCapture = !captureFileType.isNullOrEmpty()
        val captureVideoType = acceptTypes?.firstOrNull { it.contains(".capture=video") }
        val isVideo = !captureVideoType.isNullOrEmpty()
        val selectorMode = fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE

        openImagePicker(
            null,
            valueCallback,
            selectorMode,
            when {
                isCapture -> 3
                isVideo -> 2
                else -> 1
            }
        )
        // Returning true tells the WebView that the callback will be answered later through
        // deliverFileChooserResult.
        return true
    }

    /**
     * Keys are "onGetLocation" and "onGetContact"; a new request under the same key overwrites the
     * previous name, and each name is used only once.
     */
    private val pendingCallbacks =
        LinkedHashMap<String, String>() // 存储需要通过 evaluateJavascript 返回的回调函数名
    /**
     * Constructed with this activity and handed to fileChooserHelper.
     */
    private val bridgeHolder = WatermarkCameraHelper(this)

    /**
     * Raised by fileChooserHelper's lambda when it starts an activity, and read first in
     * onActivityResult.
     */
    private var pendingActivityResult = false


    /**
     * type is not used; non-null content is posted on the bus as event 10031, which onPostEvent
     * here does not handle.
     */
    override fun sendEventToPage(type: Int, content: String?) {
        if (content == null) return
        val bus = MainThreadBus.getInstance()
        val event = Message2()
        event.code = 10031
        event.content = content
        bus.post(event)
    }

    private fun sendContactToJs(contact: ContactsUserChooseData?) {
        if (contact == null) return
        val json = GsonUtils.toJson(contact)
        callJsCallback("onGetContact", json)
    }

    private fun sendLocationToJs(lng: LatLng?) {
        if (lng == null) return
        val json = GsonUtils.toJson(lng)
        callJsCallback("onGetLocation", json)
    }

    /**
     * Calls the stored page function with the JSON as its argument, for example "cb({...})", then
     * removes the name; with no stored name nothing is sent.
     */
    private fun callJsCallback(type: String, json: String) {
        val callbackName = pendingCallbacks[type] ?: return
        webView?.evaluateJavascript("$callbackName($json)", null)
        pendingCallbacks.remove(type)
    }

    /**
     * True only when launched with the landscape extra; handleBackAction then finishes instead of
     * rotating back.
     */
    private var isLandscape = false

    /**
     * Read from the launch intent once, on first access.
     */
    private val landscapeFlag: Boolean by lazy {
        // 启动参数中是否要求横屏打开
        intent?.getBooleanExtra("landscape", false) ?: false
    }
    /**
     * Launch url; onDestroy also uses it to release the preloaded view, and request code 10002
     * reloads it.
     */
    private var url = ""


    private fun toggleScreenOrientation() {
        // The variable holds ScreenUtils.isPortrait(); starting in portrait, it is true, the
        // screen turns landscape and the page receives appCallBackScreen(false).
        val isCurrentlyLandscape = ScreenUtils.isPortrait()
        if (isCurrentlyLandscape) {
            ScreenUtils.setLandscape(this)
        } else {
            ScreenUtils.setPortrait(this)
        }
        webView?.loadUrl("javascript:appCallBackScreen(${!isCurrentlyLandscape})")
    }

    /**
     * 更新根布局的大小。
     */
    private fun updateRootLayoutSize() {
        // 获取根布局的引用
        val rootLayout = findViewById<View>(R.id.root)
        // 获取根布局的布局参数
        val layoutParams = rootLayout.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ScreenUtils.getScreenHeight()
        // 将更新后的布局参数应用到根布局上
        rootLayout.layoutParams = layoutParams
    }

    private var tvArea: TextView? = null
    private var storeSelectLayout: LinearLayout? = null

    private fun applyTitleBarStyle(paramValue: String?) {
        // Only the exact string "1" selects the white style; null or any other value uses the
        // primary-colour style.
        val isWhiteBg = paramValue == "1"
        // ----------------- 背景颜色 -----------------
        val titleBarBgColor = if (isWhiteBg) Color.WHITE else ColorUtils.getColor(this, R.color.colorPrimary)       // 标题栏背景
        val textColor = if (isWhiteBg) Color.BLACK else Color.WHITE             // 主要文字
        val subTextColor = if (isWhiteBg) Color.parseColor("#333333") else Color.WHITE // 次级文字
        val iconBackRes = if (isWhiteBg) R.drawable.icon_back_black else R.drawable.icon_back_white
        val arrowIconRes = if (isWhiteBg) R.mipmap.arrow_down_dark else R.mipmap.arrow_down_withe
        val bottomLineColor = if (isWhiteBg) Color.parseColor("#dddddd") else ColorUtils.getColor(this, R.color.colorPrimary)
        // The full-screen adjustment is redone with the chosen style flag.
        FullScreenAdapter.adjustViewForFullScreen(this, null, isWhiteBg)
        // ----------------- 应用样式 -----------------
        binding!!.customToolbar.setBackgroundColor(titleBarBgColor)
        // 左侧返回按钮
        binding!!.customToolbar.leftCustomView?.findViewById<ImageView>(R.id.web_back_iv)
            ?.setImageResource(iconBackRes)
        // 右侧箭头图标
        binding!!.customToolbar.rightCustomView?.findViewById<ImageView>(R.id.updown)
            ?.setImageResource(arrowIconRes)
        // 标题
        binding!!.customToolbar.centerTextView?.setTextColor(textColor)
        // 左侧关闭文字
        tvClose?.setTextColor(textColor)
        // 右侧区域文字
        tvArea?.setTextColor(subTextColor)
        // 底线颜色
        binding!!.customToolbar.buttomLine?.setBackgroundColor(bottomLineColor)
    }

    // 门店选择点击：打开区域选择页
    private val onAreaClick: View.OnClickListener =
        View.OnClickListener {
            // Request code 10001 routes the chosen area back to the area branch of
            // onActivityResult.
            Router.Builder().path("app/changeArea").requestCode(10001).from(this).go()
        }

    /**
     * Reads the toolbar's views and the url flags, so it must run after url is set and before the
     * page can change visibility.
     */
    private fun initToolbar() {
        // 状态栏高度适配
        binding!!.fakeStatusBar.layoutParams.height = StatusBarHelper.getStatusBarHeight(this)

        storeSelectLayout = binding!!.customToolbar.rightCustomView.findViewById(R.id.store_sel_layout)

        scanIcon = binding!!.customToolbar.rightCustomView.findViewById(R.id.scan_iv)


        tvArea = binding!!.customToolbar.rightCustomView.findViewById(R.id.tv_area)
        storeSelectLayout?.setOnClickListener(onAreaClick)

        // Writes the same code|area|name cookie format that onActivityResult writes after a new
        // choice.
        val area = currentArea
        if (area != null) {
            tvArea?.text = area.area
            val areaStr = area.code + "|" + area.area + "|" + area.name
            AppUtils.setSessionCookie(
                this,
                "jiuxunyun-area=" + URLEncoder.encode(areaStr, "utf-8")
            )
        }

        // Checked as a substring of the whole url, while the two flags below are parsed as query
        // parameters.
        val isHideTitleBar = url.contains("hideAppTitleBar=1")
        setTitleBarVisible(!isHideTitleBar)

        val isHideAreaSelect = UriUtils.getQueryParam(url, "hideStoreSelect")
        // Only "hideStoreSelect=1" hides the store selector; any other value or absence shows it.
        storeSelectLayout?.visibility = if ("1" == isHideAreaSelect) View.GONE else View.VISIBLE

        binding!!.customToolbar.leftCustomView?.setOnClickListener { handleBack() }

        val isShapeScan = UriUtils.getQueryParam(url, "showScanEntrance")
        // The scan icon is hidden unless showScanEntrance is exactly "1".
        scanIcon?.visibility = if ("1" == isShapeScan) View.VISIBLE else View.GONE
        scanIcon?.setOnClickListener {
            val builder = Router.Builder().path("app/scan")
            val bundle = Bundle()
            // The callback name matches the prefix that onPostEvent's 10007 branch runs through
            // evaluateJavascript.
            bundle.putString("callback", "commonScanCallback")
            bundle.putBoolean("autoFinish", false)
            builder.extras(bundle).from(this).go()
        }


        tvClose =
            binding!!.customToolbar.leftCustomView.findViewById<TextView?>(R.id.tv_close)
        tvClose?.visibility = View.VISIBLE
        // The close label is made visible with empty text; applyTitleBarStyle later sets its
        // colour.
        tvClose?.text = ""


        // 下拉刷新：重新加载页面，2 秒后结束刷新状态
        binding!!.smartRefresh.setOnRefreshListener {
            webView?.reload()
            // The 2-second finish is a fallback; onPageLoaded also ends refreshing when the page
            // loads.
            binding!!.smartRefresh.postDelayed({ binding?.smartRefresh?.finishRefresh() }, 2000)
        }
    }

    /**
     * 从页面标题栏刷新标题。
     */
    private fun updateTitleFromWeb() {
        val title = webView?.getTitle()
        binding!!.customToolbar.setCenterTitle(title)
        hideAgreementViews(title)
    }

    override fun onTitleReceived(title: String?) {
        binding!!.customToolbar.setCenterTitle(title)
        hideAgreementViews(title)
    }

    /**
     * 若标题含"用户服务"/"隐私政策"，则隐藏门店选择与扫码图标。
     */
    private fun hideAgreementViews(title: String?) {
        if (!title.isNullOrEmpty()) {
            if (title.contains("用户服务") || title.contains("隐私政策")) {
                storeSelectLayout?.visibility = View.GONE
                scanIcon?.visibility = View.GONE
            }
        }
    }


    /**
     * 初始化屏幕方向
     */
    private fun initOrientation() {
        isLandscape = isLandscapeIntent()
        if (isLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }


    /**
     * 启动参数是否要求横屏
     */
    private fun isLandscapeIntent(): Boolean {
        return landscapeFlag
    }

    /**
     * Wires a reused or new view into this activity: rebinding, reparenting, delegate set-up,
     * bridge lookup and either loading or refreshing.
     */
    private fun attachWebView(reused: PreloadableX5WebView?) {
        hasPreloadedView = (reused != null)
        val view = reused ?: PreloadableX5WebView(this)
        // Rebinding makes a preloaded view use this activity as its context.
        view.rebindContext(this)
        // A view that still has a parent would make addView throw, so it is detached first.
        view.removeFromParent()
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The container is emptied so only one web view is ever attached.
        binding!!.webviewContainer.removeAllViews()
        binding!!.webviewContainer.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        binding!!.webviewContainer.requestLayout()
        webView = view

        // 清掉预加载阶段留下的代理，由本 Activity 重新接管
        view.setLoadStateDelegate(null)

        // This activity is registered twice, in its two delegate roles, along with the app version
        // name.
        webView?.attachDelegate(
            com.blankj.utilcode.util.AppUtils.getAppVersionName(),
            this,
            this,
        )
        // Fetched after attachDelegate, so the bridge belongs to the delegate set-up just made.
        jsBridge = webView?.getBoundJavascriptInterface()

        binding!!.root.post {
            updateRootLayoutSize()
            webView?.requestLayout()
            webView?.invalidate()
        }

        // A new view loads the url; a reused one keeps its already loaded page and only gets its
        // title and bridge script refreshed.
        if (reused == null) {
            webView?.loadUrl(url)
        } else {
            // 复用预加载 WebView 时，主动刷新标题并注入脚本
            updateTitleFromWeb()
            refreshWebView()
        }
    }

    override fun jumpToWebView(paramJson: String?) {
        if (paramJson == null) return

        try {
            // Expects JSON like {"url":"u","landscape":true}; a missing url becomes "" and a
            // missing landscape means false.
            val jsonObject = JsonParser.parseString(paramJson).asJsonObject
            val isLandscape = jsonObject["landscape"]?.asBoolean ?: false
            val urlStr = jsonObject["url"]?.asString ?: ""

            // Landscape pages open in a new instance of this activity with the landscape extra,
            // which initOrientation then honours.
            if (isLandscape) {
                // 横屏页面单独打开
                val intent = Intent(this, PreloadedWebViewActivity::class.java).apply {
                    putExtra("url", urlStr)
                    putExtra("landscape", true)
                }
                startActivity(intent)
            } else {
                PageRouter.openUrl(this, urlStr)
            }
        } catch (e: Exception) {
            // Malformed JSON is reported and nothing is opened.
            ErrorReporter.reportError(e)
        }
    }

    override fun preloadWebView(paramJson: String?) {
        if (paramJson == null) return
        try {
            val jsonObject = JsonParser.parseString(paramJson).asJsonObject
            val urlStr = jsonObject["url"]?.asString ?: ""

            // Prepares a view for the url, which a later instance can obtain through
            // WebPreloader.getPreloadedView.
            WebPreloader.preload(this, urlStr)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    private fun handleBackAction() {
        // A page launched in portrait but currently rotated turns back to portrait on the first
        // back press and finishes on the second.
        if (!ScreenUtils.isPortrait() && !isLandscape) {
            // 切换屏幕方向
            toggleScreenOrientation()
        } else {
            finish()
        }
    }

    override fun onPageFinish() {
        handleBackAction()
    }

    override fun onLocationResult(lat: String?, lng: String?, addr: String) {
        // Coordinates are passed as a "lat,lng" string together with the address.
        MapChooserView(this).update("$lat,$lng", addr)
    }

    override fun onRotateScreen() {
        toggleScreenOrientation()
    }


    /**
     * Order: the page's intercept flag, then web history when the view has a url, then rotation or
     * finish.
     */
    private fun handleBack() {
        if (interceptGoBack) {
            interceptGoBack = false
            jsBridge?.sendMobileGoBack()
            return
        }
        val view = webView
        if (!StringUtils.isEmpty(view?.url) && view != null && view.canGoBack()) {
            view.goBack()
        } else {
            handleBackAction()
        }
    }


    /**
     * Adapts the compressor's callback to DownloadCallback; per-file results are ignored and only
     * the final list or the error is forwarded.
     */
    private class PickResultListener(
        private val callback: DownloadCallback
    ) : CompressCallback2 {
        override fun onSuccess(list: List<Uri>) {
            callback.onSuccess(list)
        }

        override fun error(s: String) {
            callback.onError(s)
        }

        override fun onResult(file: Uri) {
        }
    }

    /**
     * Both context and list must be non-null; the compressed list reaches the callback as
     * onSuccess, and failures arrive as onError.
     */
    private fun compressImages(
        context: Context?,
        imageUriList: List<Uri>?,
        downloadCallback: DownloadCallback
    ) {
        val compressor = ImageCompressor(context!!)
        compressor
            .setUris(imageUriList!!)  // 设置要压缩的URI列表
            .setThresholdMode(true)
            .setCallback(PickResultListener(downloadCallback))
            .start()
    }

    /**
     * Null or empty content shows nothing; type 1 and data:image content hide the copy option, and
     * saving works only for types 1 and 2.
     */
    private fun showImageDialog(fileContent: String?, type: Int) {
        if (fileContent.isNullOrEmpty()) return
        val dialog = DialogBuilder(this)
        val dialogBinding = SaveImageDialogBinding.inflate(
            LayoutInflater.from(this)
        )
        // 不是url的也就是base64的图片没有复制图片选项
        dialogBinding.copyFileTv.visibility =
            if (type == 1 || fileContent.startsWith("data:image")) View.GONE else View.VISIBLE

        dialogBinding.saveFileTv.setOnClickListener {
            if (type == 1 || type == 2) {
                ImageSaver.saveImageWithPermission(this, fileContent)
            }
            // Every button closes the dialog, whether or not its action ran.
            dialog.dismiss2()
        }
        dialogBinding.copyFileTv.setOnClickListener {
            copyToClipboard(fileContent)
            dialog.dismiss2()
        }
        dialogBinding.cancelTv.setOnClickListener { dialog.dismiss2() }

        dialog.setContentView2(dialogBinding.root)
        dialog.setGravity2(Gravity.BOTTOM)
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.createDialog()
        dialog.show()
    }

    /**
     * Puts the content on the clipboard as a URI clip labelled "uri"; if the clipboard service is
     * unavailable nothing happens.
     */
    private fun copyToClipboard(text: String) {
        val manager = getSystemService("clipboard") as? ClipboardManager ?: return
        manager.setPrimaryClip(ClipData.newUri(contentResolver, "uri", Uri.parse(text)))
    }

    override fun showImagePreview(type: Int, fileContent: String) {
        showImageDialog(fileContent, type)
    }


    /**
     * Allows up to 9 items when multiple is requested and 1 otherwise; picks are compressed, with
     * ImportResultCallback falling back to the original Uris.
     */
    private fun pickMediaFromGallery(isMultiple: Boolean) {
        AppUtils.requestMediaPicker(
            this, null,
            if (isMultiple) 9 else 1,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    pendingPick = false
                    val uris = result.map { it.uri }.toMutableList()
                    if (uris.isNotEmpty()) {
                        compressImages(
                            this@PreloadedWebViewActivity,
                            uris,
                            ImportResultCallback(this@PreloadedWebViewActivity, uris)
                        )
                    } else {
                        deliverFileChooserResult(null)
                    }
                }

                // Cancelling the gallery delivers null so the page input is not left waiting.
                override fun onCancel() {
                    deliverFileChooserResult(null)
                }
            })
    }


    private fun processUrl(paramValue: String?): Boolean {
        if (paramValue.isNullOrEmpty()) {
            return true
        }
        val safe = paramValue

        canPullRefresh = !safe.contains("noRefresh=1", true)
        binding!!.smartRefresh.setEnableRefresh(canPullRefresh)
        return !safe.startsWith("http") && !canPullRefresh
    }

    override fun loadUrl(url: String?) {
        webView?.loadUrl(url)
    }

    override fun appChooseArea() { super<WebPageController>.appChooseArea() }
    override fun webviewHighCallback(high: String?) { super<WebPageController>.webviewHighCallback(high) }

    override fun onRefreshShow(url: String) {
        // Re-evaluates the refresh flag for the given url without changing the stored url.
        processUrl(url)
    }

    override fun onAreaChange() {
        // Opens area selection without a request code, so its result does not reach the 10001
        // branch.
        Router.Builder().path("app/changeArea").from(this).go()
    }

    override fun onProgressChanged2(progress: Int) {
        // Values 1 to 99 show the bar; 0 or 100 set the value and hide the bar 300 ms later.
        if (progress in 1..99) {
            binding!!.progressWebview.visibility = View.VISIBLE
            binding!!.progressWebview.setProgress(progress)
        } else {
            // 更新进度后延迟隐藏进度条
            binding!!.progressWebview.setProgress(progress)
            binding!!.progressWebview.postDelayed({
                binding?.progressWebview?.visibility = View.GONE
            }, 300)
        }
    }

    override fun onScrollYChanged(count: Int) {
        // Stored so onResume and enableAppPullToRefresh apply the same rule; a count of 0 with
        // canPullRefresh true enables refresh.
        activeRequestCount = count
        binding!!.smartRefresh.setEnableRefresh(count <= 0 && canPullRefresh)
    }

    override fun disableAppPullToRefresh() {
        binding!!.smartRefresh.setEnableRefresh(false)
    }

    override fun enableAppPullToRefresh() {
        // Re-enabling still respects the stored count and the url's noRefresh flag.
        binding!!.smartRefresh.setEnableRefresh(activeRequestCount <= 0 && canPullRefresh)
    }

    // 页面加载完成：结束刷新并注入脚本
    override fun onPageLoaded() {
        // Each completed load ends the pull-to-refresh state and re-injects the bridge script.
        binding!!.smartRefresh.finishRefresh(true)
        refreshWebView()
    }

    // 登录后把 oaKey 传给页面
    override fun requestOaKey() {
        // When the user is not logged in, the page gets no reply.
        if (UserDatabase.isLoggedIn(this)) {
            LoginUrlFetcher.requestLoginUrl { oaKey ->
                jsBridge?.sendSaasOaKey(oaKey)
            }
        }
    }

    // 拦截登录页：跳转原生登录后关闭当前页
    override fun interceptUrl(url: String, builder: Router.RouteBuilder, view: WebView?): Boolean {
        // Any url containing "/login" logs out, goes back after 1 second and is consumed by
        // returning true.
        if (url.contains("/login")) {
            AppUtils.logout(this, "")
            view?.postDelayed({ handleBackAction() }, 1000)
            return true
        }
        return false
    }

    override fun requestContact(callback: String, params: String?) {
        // Stores the callback name; the matching 10027 bus event answers it through
        // sendContactToJs.
        pendingCallbacks["onGetContact"] = callback
        UrlRouter.openContactSelect(this, 10027, ContactParamBuilder.build(params))
    }

    //上传图片识别
    override fun appUploadScanImg(paramsJson: String?) {
        try {
            // paramsJson is parsed into MUploadScanImgParamData, and the uploader's results go to
            // appUploadScanImgCallback as JSON.
            val param = GsonUtils.fromJson(paramsJson, MUploadScanImgParamData::class.java)
            val paramUri = param.contentList
            ScanImgUploader.startUpload(paramUri) {
                jsBridge?.callJs(
                    "appUploadScanImgCallback",
                    GsonUtils.toJson(it)
                )
            }
        } catch (e: Throwable) {
            // Parse or upload-start failures are reported rather than thrown back into the bridge.
            ErrorReporter.reportError(e)
        }
    }

    override fun openScanWithArea(params: String?) {
        try {
            // Both areaId and distribution are required; if either is missing the error is
            // reported and the scanner is not opened.
            val areaId = JsonParser.parseString(params).asJsonObject["areaId"].asString
            CaptureState.isCaptured =
                JsonParser.parseString(params).asJsonObject["distribution"].asBoolean
            CaptureState.captureKeyword = areaId
        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
            return
        }
        // Cleared so the 10039 event only sends products captured in this scan session.
        CaptureState.captureProductList = null
        PageRouter.openUrlWithParams(this, "app/scan", Bundle().apply {
            putBoolean("showList", true)
        })
    }

    override fun getAppScanContent(paramsJson: String?) {
        if (paramsJson.isNullOrEmpty()) return
        // The raw JSON is passed to the scanner unchanged, and empty input opens nothing.
        PageRouter.openUrlWithParams(this, "app/scan", Bundle().apply {
            putString("mScanParams", paramsJson)
        })
    }

    override fun getAppRecordPermission() {
        PermissionRequestDialog(this).requestByIdBoolean(4100) {
            // The permission result is sent to the page as {"permission": true|false}.
            jsBridge?.callJs(
                "appRecordPermissionCallback",
                GsonUtils.toJson(mapOf("permission" to it))
            )
        }
    }

    override fun appBackEvent() {
        // Runs the same path as the back key, including the intercept check.
        onBackPressed()
    }

    override fun appNativeNavigation(url: String?) {
        PageRouter.openUrl(this, url)
    }

    override fun appToDoConfigRefresh() {
        HomeTodoManager.isEditedTodoList = true
        finish()
    }

    /**
     * Converts an empty list to null, gives the first Uri to the single callback if set and the
     * whole array otherwise, then clears both, so a second call does nothing; two Uris with only
     * the array callback set arrive as an array of two.
     */
    private fun deliverFileChooserResult(fileUris: List<Uri>?) {
        val uris = fileUris?.takeIf { it.isNotEmpty() }?.toTypedArray<Uri?>()
        val valueCallback = uploadValueCallback
        if (valueCallback != null) {
            // 旧版单文件回调
            valueCallback.onReceiveValue(uris?.first())
        } else {
            uploadUriCallback?.onReceiveValue(uris)
        }
        uploadValueCallback = null
        uploadUriCallback = null
    }

    override fun recycleScanAddProducts(jsonParams: String?) {
        if (jsonParams == null) return

        val param = GsonUtils.fromJson(jsonParams, RecycleScanData::class.java)
        // A null parse or an empty list shows a toast and opens nothing.
        if (param == null || param.list.isNullOrEmpty()) {
            ToastHelper.show("当前未扫描列表为空")
            return
        }

        // Passes both the product list and the scan list on to the recycle scan screen.
        ScanDataManager.openRecycleScan(this, param.list, param.scanList)
    }

    override fun scanAddProductsCommon(params: String?) {
        ScanEventHandler.canHandle(params)
    }

    class CameraPermissionCallback(private val activity: PreloadedWebViewActivity) :
            (Boolean) -> Unit {
        /**
         * A denial shows the permission notice and also cancels the pending chooser.
         */
        override fun invoke(result: Boolean) {
            if (result) {
                // 权限已授予，直接启动拍照
                ImagePicker.startCameraCapture(activity)
            } else {
                // 权限被拒绝，弹出权限说明对话框
                PermissionHelper.createPermissionNoticeDialog(activity, 16789508)

                // 取消选择
                activity.deliverFileChooserResult(null)
            }
        }
    }

    class MediaSelectListener(private val activity: PreloadedWebViewActivity) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * A null result becomes an empty list, which deliverFileChooserResult turns into null.
         */
        override fun onResult(result: List<LocalMedia>?) {
            val uris: MutableList<Uri> = ArrayList()
            if (result != null) {
                uris.addAll(result.map { it.uri })
            }
            activity.deliverFileChooserResult(uris)
        }

        override fun onCancel() {
            activity.deliverFileChooserResult(null)
        }
    }

    class FilePickCancelAction(private val activity: PreloadedWebViewActivity) :
            () -> Unit {
        /**
         * Used as the cancel action of the file-permission check, so the chooser always gets an
         * answer.
         */
        override fun invoke() {
            activity.deliverFileChooserResult(null)
        }
    }

    /**
     * 图片压缩结果回调：压缩失败时回退使用原始 Uri。
     */
    class ImportResultCallback(
        private val activity: PreloadedWebViewActivity,
        private val list: List<Uri>
    ) : DownloadCallback {
        /**
         * Compression failure hands back the original Uris, so the page still receives the chosen
         * files.
         */
        override fun onError(error: String) {
            activity.deliverFileChooserResult(list)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(response: Any) {
            activity.deliverFileChooserResult(response as List<Uri>)
        }
    }

    /**
     * Helper results are sent to appChooseFileCallback as JSON; activities started by the helper
     * return through the pendingActivityResult route.
     */
    override fun chooseAppFile(configStr: String?) {
        fileChooserHelper.open(configStr) {
            jsBridge?.callJs("appChooseFileCallback", GsonUtils.toJson(it))
        }
    }

    companion object
}
