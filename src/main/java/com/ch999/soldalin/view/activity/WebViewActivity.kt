/*
 * Hosts a web page in a Tencent X5 WebView and links it to native features: toolbar,
 * pull-to-refresh, file and image choosing, location, contacts, scanning, order recording and
 * screen orientation. Requests from the page reach the activity by three routes. Calls on the
 * JavaScript interface registered in initJsBridge land on the WebPageController and WebContainer
 * overrides, special URLs are caught in shouldOverrideUrlLoading, and bus messages arrive in
 * onPostEvent. Answers go back as evaluated JavaScript, through pendingCallbacks or
 * jsBridge.callJs. Shared flags (refreshEnabled, scrollY, fileChooserPending, awaitingResult,
 * goBackIntercepted) tie the toolbar, the WebView clients and activity results together, and
 * onCreate must set binding and url before initToolbar and initWebView run.
 */
package com.ch999.soldalin.view.activity

import errors.ErrorReporter
import android.Manifest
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.attachment.template.AttachmentTemplateUploadManager
import app.base.mvp.BaseViewModelActivity
import app.calling.ui.Logger2 as Logger
import common.StringUtils
import binding.SaveImageDialogBinding
import binding.WebViewBinding
import app.bus.Message2 as BusMessage
import app.bus.MainThreadBus
import callback.DownloadCallback
import app.util4.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.order.inspection.process.view.LanbeDexRunningServiceViewHelper
import com.ch999.lib.map.core.data.LatLng
import com.cocosw.bottomsheet.BottomSheet
import com.google.gson.JsonParser
import com.soldalin.home.bean.MUploadScanImgParamData
import com.soldalin.home.todolist.model.data.HomeTodoManager
import com.soldalin.inventory.bean.RecycleScanData
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import dialog.DefaultDialogHelper
import app.common.AppConfig
import contact.ContactParamBuilder
import app.core.CaptureState
import permission.LocationPermissionRequester
import app.core.LocationUtil
import app.core.ShareHelper
import app.core.WatermarkCameraHelper
import app.core.WebChooseFileHelper
import display.DisplayCutoutHelper
import com.squareup.otto.Subscribe
import app.util5.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import image.CompressCallback2
import image.ImageCompressor
import app.jsbridge.WebAppBridge
import app.jsbridge.WebContainer
import app.jsbridge.WebPageController
import app.loading.ProgressDialogController
import app.bindings.LocationFinder
import app.logviewer.LogFacade
import navigation.MapChooserView
import app.orderrecord.EventTracker
import app.orderrecord.RecordBridge
import org.json.JSONException
import ui.permission.PermissionRequestDialog
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.dialog5.DialogBuilder
import scan.ScanDataManager
import app.route.DefaultNavigationCallback
import router.Router
import app.scan.ScanEventHandler
import storage.SpHelper
import app.res3.ToastHelper
import app.permission.FullScreenAdapter
import app.permission.ImagePicker
import app.permission.ImageSaver
import app.permission.StatusBarHelper
import app.upload2.ScanImgUploader
import app.util4.KeyboardAdjuster
import app.util4.LoginUrlFetcher
import app.util4.PageRouter
import app.util4.PermissionHelper
import app.util4.UriUtils
import app.util4.UrlRouter
import app.util4.uri
import app.util4.WebPreloader
import app.viewmodel.WebViewViewModel

import java.net.URLEncoder

/**
 * Implements WebPageController and WebContainer so that WebAppBridge, which gets this activity as
 * its callback in initJsBridge, can forward page requests directly to the overrides below.
 */
class WebViewActivity : BaseViewModelActivity<WebViewViewModel>(), WebPageController, WebContainer {

    /**
     * Assigned in onCreate before any other view work. Every method that touches binding assumes
     * onCreate has already run.
     */
    private lateinit var binding: WebViewBinding
    private val dialogHelper by lazy { ProgressDialogController(this) }
    /**
     * Built when the activity is constructed, and onFinish is called on it straight away. Its
     * running view is hidden only when bus message 40012 arrives in onPostEvent.
     */
    private val runningServiceHelper = LanbeDexRunningServiceViewHelper(this).apply { onFinish() }
    override fun getViewModelClass() = WebViewViewModel::class.java

    private var storeSelectLayout: LinearLayout? = null
    private var scanIcon: ImageView? = null
    private var areaTextView: TextView? = null
    private var closeTextView: TextView? = null

    /**
     * Read once when the activity is constructed. It is replaced only by a successful result from
     * the area picker in onActivityResult.
     */
    private var currentArea: AreaBean.AreaData? = AreaBean.getArea()
    /**
     * Request code for the storage detail route started in shouldOverrideUrlLoading. A RESULT_OK
     * for it reloads the url this activity was opened with.
     */
    private val webPageRequestCode = 10002
    /**
     * Request code for the area picker opened from the toolbar's store selector.
     */
    private val changeAreaRequestCode = 10001
    /**
     * Last vertical scroll offset of the WebView. It is updated only by the scroll listener on API
     * 23 and above, so on older devices it stays 0.
     */
    private var scrollY = 0
    /**
     * Set only by applyRefreshPolicy. Pull-to-refresh is enabled only when this is true and
     * scrollY is 0 or less.
     */
    private var refreshEnabled = false
    /**
     * Set to true by the lambda passed to WebChooseFileHelper, and cleared when a new chooser
     * opens. While it is true, the next onActivityResult goes to chooseFileHelper and skips all
     * other request codes.
     */
    private var awaitingResult = false
    /**
     * True once a chooser option has started a picker or the camera. The bottom sheet's dismiss
     * listener answers the page with null only while this is false.
     */
    private var fileChooserPending = false
    /**
     * Set when the page asks to intercept back. The next back press is sent to the page instead of
     * navigating, and the flag is cleared.
     */
    private var goBackIntercepted = false

    /**
     * Holds a single-Uri file callback. onShowFileChooser passes null for it, so only
     * uploadCallbackAboveL is filled by the code shown.
     */
    private var uploadCallback: ValueCallback<Uri>? = null
    /**
     * The WebView's pending file-chooser callback. deliverUploadResult answers it once and then
     * clears it.
     */
    private var uploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    private var jsBridge: WebAppBridge? = null
    private var locationRequest: LocationFinder? = null
    /**
     * Maps a native result kind ("onGetLocation", "onGetContact") to the JavaScript function name
     * the page supplied. invokeCallback consumes each entry once.
     */
    private val pendingCallbacks = mutableMapOf<String, String>()

    private var url: String = ""
    /**
     * screenShortSide and screenLongSide are recorded once from the first size reported to
     * KeyboardAdjuster. applyScreenLayout does nothing while either is 0.
     */
    private var screenShortSide: Int = 0
    private var screenLongSide: Int = 0

    /**
     * True when the page was opened in landscape, either from the intent extra or from the url's
     * landscape parameter. handleExit then finishes instead of rotating back to portrait.
     */
    private var landscapeMode = false
    private val pageHelper = WatermarkCameraHelper(this)
    /**
     * Created lazily on first use. Its lambda sets awaitingResult so onActivityResult knows the
     * next result belongs to this helper.
     */
    private val chooseFileHelper by lazy { WebChooseFileHelper(this, pageHelper) { awaitingResult = true } }
    /**
     * Reads the "landscape" boolean extra. jumpToWebView sets it when it starts
     * PreloadedWebViewActivity.
     */
    private val landscapeIntentFlag by lazy { intent?.getBooleanExtra("landscape", false) ?: false }

    private val orderRecordBridge = RecordBridge(this)

    /**
     * Stores the page's callback before any check. If location services are off, only a dialog is
     * shown and the callback stays stored. After permission is granted, startLocation sends the
     * position through invokeCallback.
     */
    override fun requestLocation(callback: String) {
        if (isFinishing || isDestroyed) return
        pendingCallbacks["onGetLocation"] = callback
        if (!LocationUtil.isLocationEnabled(this)) {
            DefaultDialogHelper.showDialogWithTwoButtons(this, "系统定位服务未开启，请开启定位服务后再进行使用!")
            return
        }
        LocationPermissionRequester.requestPermissions(this, null, null, false, null) { granted, _, _ ->
            if (granted) {
                startLocation()
            } else {
                LocationPermissionRequester.showPermissionDeniedTip(this)
            }
        }
    }

    /**
     * Decides what a back press does. An intercepted back goes to the page once. With no loaded
     * url or no history the activity exits through handleExit. Otherwise the WebView steps back
     * one page.
     */
    private fun handleBackPress() {
        if (goBackIntercepted) {
            goBackIntercepted = false
            LogFacade.logInfo("goBack() goBackIntercept 拦截")
            jsBridge?.sendMobileGoBack()
        } else if (StringUtils.isEmpty(binding.customWebview.url) || !binding.customWebview.canGoBack()) {
            handleExit()
        } else {
            LogFacade.logInfo("goBack() 返回上一页")
            binding.customWebview.goBack()
        }
    }

    /**
     * Wires the toolbar, refresh and long-press handlers, then creates the JS bridge. url must
     * already be set, because several controls are shown or hidden from its query parameters.
     */
    private fun initToolbar() {
        binding.fakeStatusBar.layoutParams.height = StatusBarHelper.getStatusBarHeight(this)
        storeSelectLayout = binding.customToolbar.rightCustomView.findViewById(R.id.store_sel_layout)
        scanIcon = binding.customToolbar.rightCustomView.findViewById(R.id.scan_iv)
        areaTextView = binding.customToolbar.rightCustomView.findViewById(R.id.tv_area)
        storeSelectLayout?.setOnClickListener {
            Router.RouteBuilder().path("app/changeArea").requestCode(changeAreaRequestCode).activity(this).go()
        }
        currentArea?.let {
            areaTextView?.text = it.area
            // Stores the area as "code|area|name", URL-encoded, in a session cookie so web pages
            // can read it. For example, code 01, area A and name N become 01%7CA%7CN.
            val area = URLEncoder.encode(it.code + "|" + it.area + "|" + it.name, "utf-8")
            AppUtils.setSessionCookie(this, "jiuxunyun-area=$area")
        }
        // A url containing hideAppTitleBar=1 hides both the toolbar and the fake status bar.
        setTitleBarVisible(!url.contains("hideAppTitleBar=1"))
        val hideStoreSelect = UriUtils.getParamValue(url, "hideStoreSelect")
        storeSelectLayout?.visibility = if (hideStoreSelect == "1") View.GONE else View.VISIBLE
        binding.customToolbar.leftCustomView?.setOnClickListener { handleBackPress() }
        val showScanEntrance = UriUtils.getParamValue(url, "showScanEntrance")
        scanIcon?.visibility = if (showScanEntrance == "1") View.VISIBLE else View.GONE
        // Opens the scanner with callback name "commonScanCallback". onPostEvent runs such
        // callbacks through evaluateJavascript rather than loadUrl.
        scanIcon?.setOnClickListener {
            Router.RouteBuilder().path("app/scan").extras(Bundle().apply {
                putString("callback", "commonScanCallback")
                putBoolean("autoFinish", false)
            }).activity(this).go()
        }
        closeTextView = binding.customToolbar.leftCustomView.findViewById(R.id.tv_close)
        closeTextView?.visibility = View.VISIBLE
        closeTextView?.text = ""
        // The spinner is closed after 2 seconds even if the page has not finished. onPageFinished
        // also closes it.
        binding.smartRefresh.setOnRefreshListener {
            binding.customWebview.reload()
            binding.smartRefresh.postDelayed({ binding.smartRefresh.finishRefresh() }, 2000)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Pull-to-refresh is allowed only at the top of the page. For example, after scrolling
            // to 300 it is disabled, and scrolling back to 0 enables it again if refreshEnabled is
            // true.
            binding.customWebview.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                this.scrollY = scrollY
                binding.smartRefresh.setEnableRefresh(this.scrollY <= 0 && refreshEnabled)
            }
        }
        // A long press on an image, or on a linked image, opens the save and copy dialog with type
        // 2. Other targets are left to the WebView.
        binding.customWebview.setOnLongClickListener {
            val hitTestResult = binding.customWebview.hitTestResult ?: return@setOnLongClickListener false
            when (hitTestResult.type) {
                WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    showImagePreviewDialog(hitTestResult.extra, 2)
                    true
                }
                else -> false
            }
        }
        // Must run after binding is set, because the bridge is attached to binding.customWebview.
        initJsBridge()
    }

    /**
     * Takes the stored agreement flag and applies it to every X5 device-identifier and download
     * switch. Until the user has accepted, the sensitive APIs are disabled and those switches are
     * off.
     */
    private fun initX5Settings() {
        val isAccepted = SpHelper.getBoolean("AgreementAcceptance", false)!!
        if (isAccepted) QbSdk.isEnableSensitiveApi() else QbSdk.disableSensitiveApi()
        QbSdk.canGetAndroidId(isAccepted)
        QbSdk.canGetDeviceId(isAccepted)
        QbSdk.canGetSubscriberId(isAccepted)
        QbSdk.setDownloadWithoutWifi(isAccepted)
    }

    /**
     * Opens the media picker with a limit of 9 items when multiSelect is true and 1 otherwise. It
     * compresses the chosen files and hands them to deliverUploadResult.
     */
    private fun openPhotoPicker(multiSelect: Boolean) {
        AppUtils.requestMediaPicker(this, null, if (multiSelect) 9 else 1, object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>) {
                fileChooserPending = false
                val data = ArrayList<Uri>()
                for (media in result) {
                    data.add(media.uri)
                }
                // Compression runs before delivery. If compression fails, the uncompressed URIs
                // are delivered, so the page still gets its files.
                uploadFiles(this@WebViewActivity.context, data, object : DownloadCallback {
                    override fun onSuccess(response: Any) {
                        val files = response as List<Uri>
                        deliverUploadResult(files)
                    }
                    override fun onError(error: String) {
                        deliverUploadResult(data)
                    }
                })
            }

            // A cancelled picker answers the WebView with null so its file input is released.
            override fun onCancel() {
                Logger.info("PictureSelector Cancel")
                deliverUploadResult(null)
            }
        })
    }

    /**
     * Stops any earlier locator before starting a new one. The loading dialog is dismissed on both
     * success and failure, and only a success reaches the page.
     */
    private fun startLocation() {
        locationRequest?.stopLocating()
        val locationFinder = LocationFinder(this, object : LocationFinder.LocationCallback {
            override fun onLocated(location: LatLng, radius: Double?) {
                dialogHelper.dismissLoading()
                sendLocationToPage(location)
            }
            override fun onFailure() {
                dialogHelper.dismissLoading()
            }
        })
        dialogHelper.showLoading()
        locationFinder.startLocating()
        locationRequest = locationFinder
    }

    private fun toggleOrientation() {
        // True when the screen is in landscape now or landscape was requested. In that case the
        // screen is switched to portrait, otherwise to landscape. The same value is passed to the
        // page's appCallBackScreen.
        val isPortrait = ScreenUtils.isLandscape() || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (isPortrait) {
            ScreenUtils.setPortrait(this)
        } else {
            ScreenUtils.setLandscape(this)
        }
        LogFacade.logInfo("当前屏幕切换为" + if (isPortrait) "竖屏" else "横屏")
        binding.customWebview.loadUrl("javascript:appCallBackScreen($isPortrait)")
    }

    private fun applyInitialOrientation() {
        val landscape = UriUtils.getParamOrFragment(url, "landscape")
        // The intent flag wins. Otherwise a landscape parameter or fragment value of "1" or "true"
        // (in any letter case) turns landscape on. Any other value leaves the current orientation
        // unchanged.
        landscapeMode = landscapeIntentFlag || (landscape == "1" || "true".equals(landscape, true))
        if (landscapeMode) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Answers whichever WebView file callback is pending and then clears both callbacks, so a
     * second call does nothing. An empty or null list becomes null. The single-Uri callback gets
     * only the first item. For example, two URIs give the array callback both of them.
     */
    private fun deliverUploadResult(list: List<Uri>?) {
        val data = if (list.isNullOrEmpty()) null else list.toTypedArray()
        if (uploadCallback != null) {
            uploadCallback?.onReceiveValue(if (data.isNullOrEmpty()) null else data[0])
        } else uploadCallbackAboveL?.onReceiveValue(if (data.isNullOrEmpty()) null else data)
        uploadCallback = null
        uploadCallbackAboveL = null
    }

    /**
     * Expects JSON with "areaId" and "distribution". A parse error or a missing field is reported
     * and the scanner is not opened. The saved product list is cleared before the scanner opens.
     */
    override fun openScanWithArea(params: String?) {
        try {
            val jsonObject = JsonParser.parseString(params).asJsonObject
            val areaId = jsonObject.get("areaId").asString
            CaptureState.isCaptured = jsonObject.get("distribution").asBoolean
            CaptureState.captureKeyword = areaId
        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
            return
        }
        CaptureState.captureProductList = null
        PageRouter.openUrlWithParams(this, "app/scan", Bundle().apply {
            putBoolean("showList", true)
        })
    }

    /**
     * Forces the root view to the recorded screen size for the new orientation. For example, with
     * sides 1080 and 2340, landscape gives 2340 × 1080 and portrait gives 1080 × 2340.
     */
    private fun applyScreenLayout(landscape: Boolean) {
        if (screenShortSide > 0 && screenLongSide > 0) {
            val view = findViewById<View>(R.id.root)
            val params = view.layoutParams
            val width = if (landscape) screenLongSide else screenShortSide
            val height = if (landscape) screenShortSide else screenLongSide
            LogFacade.logInfo("设置宽高 $width $height")
            params.width = width
            params.height = height
            view.layoutParams = params
        }
    }

    /**
     * Only "1" selects the light style with a white bar, black title and dark icons. Any other
     * value uses the primary colour with white text.
     */
    private fun applyStatusBarStyle(whiteBg: String?) {
        val isWhite = whiteBg == "1"
        val statusBarColor = if (isWhite) Color.WHITE else ColorUtils.getColor(this, R.color.colorPrimary)
        FullScreenAdapter.adjustViewForFullScreen(this, null, isWhite)
        binding.customToolbar.setBackgroundColor(statusBarColor)
        binding.customToolbar.setBackgroundColor(statusBarColor)
        val titleColor = if (isWhite) Color.BLACK else Color.WHITE
        val imgColor = if (isWhite) Color.parseColor("#333333") else Color.WHITE
        val backIcon = if (isWhite) R.drawable.icon_back_black else R.drawable.icon_back_white
        val arrowIcon = if (isWhite) R.mipmap.arrow_down_dark else R.mipmap.arrow_down_withe
        val arrowColor = if (isWhite) Color.parseColor("#dddddd") else ColorUtils.getColor(this, R.color.colorPrimary)
        binding.customToolbar.leftCustomView?.findViewById<ImageView>(R.id.web_back_iv)?.setImageResource(backIcon)
        binding.customToolbar.rightCustomView?.findViewById<ImageView>(R.id.updown)?.setImageResource(arrowIcon)
        binding.customToolbar.centerTextView?.setTextColor(titleColor)
        closeTextView?.setTextColor(titleColor)
        areaTextView?.setTextColor(imgColor)
        binding.customToolbar.buttomLine?.setBackgroundColor(arrowColor)
    }

    /**
     * True on Android 9 (API 28) and below. It picks which bridge script is injected.
     */
    private fun isLegacyDevice() = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

    /**
     * Installs the chrome client (file choosing, permissions, progress, title) and the navigation
     * client (intercepting app URLs, bridge injection on page finish).
     */
    private fun initWebView() {
        Logger.debug(binding.customWebview.settings.userAgentString)
        Logger.info("webViewCookies:" + AppUtils.getCookie(context!!, AppConfig.domainSuffix))
        binding.customWebview.webChromeClient = object : WebChromeClient() {
            private var activity = this@WebViewActivity

            // Remembers the WebView callbacks and shows a bottom sheet whose menu depends on
            // acceptType. Each option that starts a picker sets fileChooserPending first, so
            // closing the sheet does not cancel the request.
            @SuppressLint("NewApi")
            private fun showChooser(uploadFile: ValueCallback<Uri>?, uploadFiles: ValueCallback<Array<Uri>>?, captureEnabled: Boolean, acceptType: Int) {
                uploadCallback = uploadFile
                uploadCallbackAboveL = uploadFiles
                // Reset here so a flag left over from an earlier chooser cannot stop the dismiss
                // listener from answering this one.
                fileChooserPending = false
                BottomSheet.Builder(activity).title(if (acceptType == 1) "选择图片" else "选择附件").sheet(
                    when (acceptType) { 2 -> R.menu.pick_video_img
                        3 -> R.menu.pick_file_img
                        else -> R.menu.pick_img })
                .listener { _, which ->
                    when (which) {
                        R.id.photo -> {
                            fileChooserPending = true
                            openPhotoPicker(captureEnabled)
                        }
                        R.id.file -> {
                            fileChooserPending = true
                            AppUtils.checkPermissionThen(activity, captureEnabled) {
                                deliverUploadResult(null)
                            }
                        }
                        R.id.camera -> {
                            val permissions = AppUtils.buildPermissionList(activity, Manifest.permission.CAMERA).toTypedArray()
                            fileChooserPending = true
                            if (!AppUtils.hasPermissions(activity.context, *permissions)) {
                                // Without camera permission, a permission dialog is shown. If it
                                // is refused, a notice is shown and the page gets null. If it is
                                // granted, the camera result comes back in onActivityResult under
                                // request code 100.
                                PermissionRequestDialog(activity).requestByIdBoolean(4103) {
                                    if (it){
                                        ImagePicker.startCameraCapture(activity)
                                    }else{
                                        PermissionHelper.createPermissionNoticeDialog(activity, 16789508)
                                        deliverUploadResult(null)
                                    }
                                }
                            } else {
                                ImagePicker.startCameraCapture(activity)
                            }
                        }
                        R.id.video -> {
                            fileChooserPending = true
                            // Video results are passed on without compression. A null result list
                            // becomes an empty list, which deliverUploadResult turns into null.
                            AppUtils.requestMediaSelection(activity, null, 5.24288E8f, 0, 9, true, false,
                                true, "video", object : OnResultCallbackListener<LocalMedia> {
                                    override fun onResult(result: MutableList<LocalMedia>?) {
                                        val data = ArrayList<Uri>()
                                        if (result != null) {
                                            for (media in result) {
                                                data.add(media.uri)
                                            }
                                        }
                                        deliverUploadResult(data)
                                    }
                                    override fun onCancel() {
                                        deliverUploadResult(null)
                                    }
                                })
                        }
                    }
                }.show().setOnDismissListener {
                    // Closing the sheet without picking answers the page with null, so its file
                    // request does not stay pending.
                    if (!fileChooserPending) {
                        deliverUploadResult(null)
                    }
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?) =
                super.onConsoleMessage(consoleMessage)

            override fun onPermissionRequest(request: PermissionRequest?) {
                super.onPermissionRequest(request)
                // Looks for the audio capture resource in the request. If it is there, every
                // requested resource is granted. Otherwise the whole request is denied.
                val requestedResource = request?.resources?.firstOrNull { it == "android.webkit.resource.AUDIO_CAPTURE" }
                if (requestedResource.isNullOrEmpty()) request?.deny() else request?.grant(request.resources)
            }

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // The progress bar shows only for values 1 to 99. At 0 or 100 it is updated and
                // then hidden after 300 ms, so the full bar is briefly visible.
                if (newProgress in 1..99) {
                    binding.progressWebview.visibility = View.VISIBLE
                    binding.progressWebview.progress = newProgress
                } else {
                    binding.progressWebview.progress = newProgress
                    binding.progressWebview.postDelayed({ binding.progressWebview.visibility = View.GONE }, 300)
                }
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                binding.customToolbar.setCenterTitle(title)
                // Called after the title is set, so agreement pages also lose the store selector
                // and scan icon.
                updateTitleVisibility(title)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
            ) = run {
                awaitingResult = false
                // An accept type containing ".capture=file" selects type 3, and ".capture=video"
                // selects type 2. If both are present, type 3 wins because it is tested first.
                val hasCapture = fileChooserParams?.acceptTypes?.any { it.contains(".capture=file") } == true
                val hasVideoCapture = fileChooserParams?.acceptTypes?.any { it.contains(".capture=video") } == true
                // True for a multi-file input. It becomes the multiSelect flag of openPhotoPicker,
                // giving a limit of 9 instead of 1.
                val captureEnabled = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                // 1: images, 2: videos, 3: files
                val chooserType = when {
                    hasCapture -> 3
                    hasVideoCapture -> 2
                    else -> 1
                }
                showChooser(null, filePathCallback, captureEnabled, chooserType)
                true
            }
        }
        binding.customWebview.webViewClient = object : WebViewClient() {

            // Returning true stops the WebView from loading the URL. The checks run in a fixed
            // order: app command URLs first, then UrlRouter, then Router navigation. A URL
            // matching an earlier check never reaches the later ones.
            override fun shouldOverrideUrlLoading(webview: WebView?, url: String?
            ) = run loadUrl@ { val hostWebView = webview
                val loginUrl = url
                if (loginUrl != null) {
                    // This check comes before all others, so a refresh-policy URL is consumed even
                    // if it also matches a later pattern.
                    if (loginUrl.contains("/app/refreshShow?noRefresh", ignoreCase = true)) {
                        applyRefreshPolicy(loginUrl)
                        return@loadUrl true
                    }
                    if (loginUrl.contains("titleurl://")) return@loadUrl true
                    if (loginUrl.contains("app/changeArea")) {
                        Router.RouteBuilder().path("app/changeArea").context(this@WebViewActivity.context).go()
                        return@loadUrl true
                    }
                    if (loginUrl.contains("app/rotateScreen")) {
                        toggleOrientation()
                        return@loadUrl true
                    }
                    if (loginUrl.contains("app/pageFinish")) {
                        handleExit()
                        return@loadUrl true
                    }
                    // Opens a map chooser at the page's coordinates. The URL is cleaned first,
                    // because with hash routing the query would otherwise be part of the fragment.
                    // For example, h/#/jsBridge/oaLocationApp?lat=1&lon=2#x becomes
                    // h/jsBridge/oaLocationApp?lat=1&lon=2, and only then can lat and lon be read.
                    if (loginUrl.contains("jsBridge/oaLocationApp")) {
                        var cleanUrl = loginUrl
                        if (cleanUrl.contains("/#/")) {
                            cleanUrl = cleanUrl.replace("/#/", "/")
                        }
                        if (cleanUrl.contains("#")) {
                            cleanUrl = cleanUrl.substring(0, cleanUrl.indexOf("#"))
                        }
                        val parsedUri = Uri.parse(cleanUrl)
                        val latitude = parsedUri.getQueryParameter("lat")
                        val longitude = parsedUri.getQueryParameter("lon")
                        val addressText = parsedUri.getQueryParameter("address") ?: ""
                        // Without both lat and lon, nothing is shown, but the URL is still
                        // consumed.
                        if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                            MapChooserView(this@WebViewActivity.context!!).update("$latitude,$longitude", addressText)
                        }
                        return@loadUrl true
                    }
                    if (AttachmentTemplateUploadManager.isUrlValid(loginUrl)) return@loadUrl true
                    if (loginUrl.startsWith("jiuxunyun://")) {
                        val routeUri = Uri.parse(loginUrl)
                        if (loginUrl.contains("/app/statusBarInfo")) {
                            // The status bar style is light when whiteBg is missing, because the
                            // default here is "1".
                            val style = routeUri.getQueryParameter("whiteBg") ?: "1"
                            applyStatusBarStyle(style)
                            return@loadUrl true
                        }
                    }
                }
                // From here on, loginUrl may be null. UrlRouter gets the first chance to handle
                // any URL the checks above did not consume.
                if (UrlRouter.routeUrl(this@WebViewActivity, loginUrl)) return@loadUrl true
                var loadResult = false
                val builder = Router.RouteBuilder().path(loginUrl)
                // Copies every query parameter into the extras, and repeats orderId under "id".
                // Only then is a request code set, so the result can reload the page.
                if (loginUrl != null && loginUrl.contains("app/storage/detail")) {
                    val uri = Uri.parse(loginUrl)
                    val names = uri.queryParameterNames
                    if (!names.isNullOrEmpty()) {
                        val bundle = Bundle()
                        uri.queryParameterNames.forEach { key ->
                            uri.getQueryParameter(key)?.let { value -> bundle.putString(key, value) }
                        }
                        val orderId = bundle.getString("orderId")
                        orderId?.let { bundle.putString("id", it) }
                        builder.extras(bundle).requestCode(webPageRequestCode)
                    }
                }
                builder.activity(this@WebViewActivity)
                    .navigate(object : DefaultNavigationCallback() {
                        // Any URL containing "/login" logs the user out and closes this page after
                        // 1 second instead of navigating.
                        override fun shouldIntercept(context: Context, uri: Uri): Boolean {
                            if (loginUrl.toString().contains("/login")) {
                                AppUtils.logout(context, "")
                                hostWebView?.postDelayed({ handleExit() }, 1000)
                                loadResult = true
                                return true
                            }
                            return false
                        }
                        override fun onArrive(context: Context, uri: Uri) {
                            super.onArrive(context, uri)
                            loadResult = true
                        }
                    })
                // loadResult is read right after navigate returns, so it reflects only callbacks
                // that ran before that point. If nothing set it, the WebView loads the URL itself.
                return@loadUrl loadResult
            }

            // Returning true tells the WebView the host has handled the loss of the render
            // process, so the app is not terminated. The event is only logged.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?
            ) = run {
                LogFacade.logInfo("onRenderProcessGone, $detail")
                true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                EventTracker.trackPageFinished(url)
                binding.smartRefresh.finishRefresh(true)
                // Injects the bridge script after every finished page load, so each page gets the
                // bridge object and the pull-to-refresh touch handling.
                binding.customWebview.loadUrl("javascript:${getBridgeScript()}")
            }
        }
    }

    private fun getBridgeScript(): String =
        if (isLegacyDevice()) LEGACY_BRIDGE_SCRIPT else NATIVE_BRIDGE_SCRIPT

    // Hides the store selector and scan entry on agreement pages
    private fun updateTitleVisibility(title: String?) {
        if (title != null && (title.contains("用户服务") || title.contains("隐私政策"))) {
            storeSelectLayout?.visibility = View.GONE
            scanIcon?.visibility = View.GONE
        }
    }

    /**
     * Type 1 and data: image URLs hide the copy option. Save does anything only for types 1 and 2,
     * but the dialog is dismissed in every case. An empty url shows nothing.
     */
    private fun showImagePreviewDialog(url: String?, type: Int) {
        if (url.isNullOrEmpty()) return
        val dialog = DialogBuilder(this)
        val dialogView = SaveImageDialogBinding.inflate(LayoutInflater.from(this))
        when {
            type == 1 -> { dialogView.copyFileTv.visibility = View.GONE }
            url.startsWith("data:image") -> { dialogView.copyFileTv.visibility = View.GONE }
            else -> { dialogView.copyFileTv.visibility = View.VISIBLE }
        }
        dialogView.saveFileTv.setOnClickListener {
            if (type == 1 || type == 2) {
                ImageSaver.saveImageWithPermission(this, url)
            }
            dialog.dismiss2()
        }
        dialogView.copyFileTv.setOnClickListener { copyToClipboard(url)
            dialog.dismiss2() }
        dialogView.cancelTv.setOnClickListener { dialog.dismiss2() }
        dialog.setContentView2(dialogView.root)
        dialog.setGravity2(Gravity.BOTTOM)
        dialog.setHeight(-2)
        dialog.createDialog()
        dialog.show()
    }

    /**
     * Marks the home to-do list as edited and closes this page.
     */
    override fun appToDoConfigRefresh() {
        HomeTodoManager.isEditedTodoList = true
        finish()
    }

    /**
     * The order-record calls from here on forward the raw params unchanged to RecordBridge.
     */
    override fun appPauseOrderRecord(params: String?) {
        orderRecordBridge.appPauseOrderRecord(params)
    }

    override fun appGetOrderRecordStatus(params: String?) {
        orderRecordBridge.appGetOrderRecordStatus(params)
    }

    override fun appStopOrderRecord(params: String?) {
        orderRecordBridge.appStopOrderRecord(params)
    }

    override fun appResumeOrderRecord(params: String?) {
        orderRecordBridge.appResumeOrderRecord(params)
    }

    override fun appTimeoutResumeOrderRecord(params: String?) {
        orderRecordBridge.appTimeoutResumeOrderRecord(params)
    }

    override fun appStartOrderRecord(params: String?) {
        orderRecordBridge.appStartOrderRecord(params)
    }

    override fun appShowFloatingView(params: String?) {
        orderRecordBridge.appShowFloatingView(params)
    }

    override fun appHideFloatingView(params: String?) {
        orderRecordBridge.appHideFloatingView(params)
    }


    /**
     * eventType is not used. Non-null data is sent on the main-thread bus with code 10031, and
     * null data is dropped.
     */
    override fun sendEventToPage(eventType: Int, data: String?) {
        if (data == null) return
        MainThreadBus.getInstance().dispatch(BusMessage().apply {
            code = 10031
            content = data
        })
    }

    /**
     * Shows or hides the toolbar together with the fake status bar, so the space above the WebView
     * stays consistent.
     */
    override fun setTitleBarVisible(visible: Boolean) {
        binding.customToolbar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.fakeStatusBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setStoreSelectVisible(visible: Boolean) {
        storeSelectLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setToolsVisible(storeSelVisible: Boolean, scanVisible: Boolean) {
        storeSelectLayout?.visibility = if (storeSelVisible) View.VISIBLE else View.GONE
        scanIcon?.visibility = if (scanVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hands the JSON to ShareHelper, which decides what to show.
     */
    override fun showMessageDialog(data: String?) {
        ShareHelper(this).handleShareJson(data)
    }

    /**
     * Called from the injected script when a touch starts inside a scrollable element at the top
     * of the page. It stops pull-to-refresh from taking over that scroll.
     */
    override fun disableAppPullToRefresh() {
        binding.smartRefresh.setEnableRefresh(false)
    }

    /**
     * Called by the script when the touch ends. It restores refresh only under the same rule as
     * the scroll listener, so a page with refresh turned off stays off.
     */
    override fun enableAppPullToRefresh() {
        binding.smartRefresh.setEnableRefresh(scrollY <= 0 && refreshEnabled)
    }

    /**
     * Sends the permission result to the page as JSON, for example {"permission":true}.
     */
    override fun getAppRecordPermission() {
        PermissionRequestDialog(this).requestByIdBoolean(4100) {
            jsBridge?.callJs("appRecordPermissionCallback", GsonUtils.toJson(mutableMapOf("permission" to it)))
        }
    }

    /**
     * Null or empty params do nothing. Otherwise they are passed to the scanner as "mScanParams".
     */
    override fun getAppScanContent(params: String?) {
        if (params.isNullOrEmpty()) return
        PageRouter.openUrlWithParams(this, "app/scan", Bundle().apply {
            putString("mScanParams", params)
        })
    }

    /**
     * The chosen files come back through chooseFileHelper, via onActivityResult while
     * awaitingResult is set. The result is sent to appChooseFileCallback as JSON.
     */
    override fun chooseAppFile(params: String?) {
        chooseFileHelper.open(params) { jsBridge?.callJs("appChooseFileCallback", GsonUtils.toJson(it)) }
    }

    /**
     * The contact picker's result comes back as bus message 10027, which calls sendContactToPage
     * and then the stored callback.
     */
    override fun requestContact(callback: String, options: String?) {
        pendingCallbacks["onGetContact"] = callback
        UrlRouter.openContactSelect(this, 10027,
            ContactParamBuilder.build(options))
    }

    private fun sendContactToPage(user: ContactsUserChooseData?) {
        if (user == null) return
        invokeCallback("onGetContact", GsonUtils.toJson(user))
    }

    override fun appNativeNavigation(url: String?) {
        PageRouter.openUrl(context, url)
    }

    /**
     * Expects JSON with "url" and an optional "landscape" flag. Landscape pages open in
     * PreloadedWebViewActivity, and all others go through PageRouter. Bad JSON is reported and
     * nothing opens.
     */
    override fun jumpToWebView(params: String?) {
        params?.let {
            try {
                val json = JsonParser.parseString(it).asJsonObject
                val landscape = json.get("landscape")?.asBoolean ?: false
                val target = json.get("url")?.asString ?: ""
                if (landscape) {
                    startActivity(Intent(this, PreloadedWebViewActivity::class.java).apply {
                        putExtra("url", target)
                        putExtra("landscape", true)
                    })
                } else {
                    PageRouter.openUrl(this, target)
                }
            } catch (e: Exception) {
                ErrorReporter.reportError(e)
            }
        }
    }

    /**
     * Bad JSON is reported. A missing url is passed on as an empty string.
     */
    override fun preloadWebView(params: String?) {
        params?.let {
            try {
                val json = JsonParser.parseString(it).asJsonObject
                val target = json.get("url")?.asString ?: ""
                WebPreloader.preload(this, target)
            } catch (e: Exception) {
                ErrorReporter.reportError(e)
            }
        }
    }

    override fun loadUrl(url: String?) {
        binding.customWebview.loadUrl(url)
    }

    private fun applyRefreshPolicy(targetUrl: String?): Boolean {
        if (targetUrl.isNullOrEmpty()) return true
        if (targetUrl.contains("noRefresh=1", ignoreCase = true)) {
            refreshEnabled = false
            binding.smartRefresh.setEnableRefresh(false)
        } else {
            refreshEnabled = true
            binding.smartRefresh.setEnableRefresh(true)
        }
        return if (targetUrl.startsWith("http")) {
            false
        } else {
            !refreshEnabled
        }
    }

    /**
     * A page that started in portrait and was rotated to landscape goes back to portrait first,
     * and only a later exit finishes it. Pages opened in landscape finish at once.
     */
    private fun handleExit() {
        if (!ScreenUtils.isPortrait() && !landscapeMode) {
            toggleOrientation()
        } else {
            finish()
        }
    }

    /**
     * Starts the upload of the parsed content list. Each progress or result value the uploader
     * reports is sent to the page as JSON. A parse failure is reported and nothing is uploaded.
     */
    override fun appUploadScanImg(params: String?) {
        try {
            val param = GsonUtils.fromJson(params, MUploadScanImgParamData::class.java)
            ScanImgUploader.startUpload(param.contentList) {
                jsBridge?.callJs("appUploadScanImgCallback", GsonUtils.toJson(it))
            }
        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
        }
    }

    override fun recycleScanAddProducts(params:String?){
        params ?: return
        // Opens the recycle scan only when the parsed list is non-empty. Null JSON or an empty
        // list shows a toast instead.
        GsonUtils.fromJson(params, RecycleScanData::class.java)?.let {
            if (!it.list.isNullOrEmpty()){
                ScanDataManager.openRecycleScan(this,it.list,it.scanList)
                return
            }
        }
        ToastHelper.show("当前未扫描列表为空")
    }

    override fun scanAddProductsCommon(params: String?) {
        ScanEventHandler.canHandle(params)
    }

    /**
     * Results are routed in order. A pending chooseFileHelper result is handled first and ends the
     * method. After that come the area picker, camera capture (100), the storage detail page and
     * multi-file picking (100110).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (awaitingResult) {
            awaitingResult = false
            chooseFileHelper.onActivityResult(requestCode, resultCode, data)
            return
        }
        var isCancelled = false
        if (requestCode == changeAreaRequestCode && resultCode == RESULT_OK && data != null) {
            // On success the new area is shown, the area cookie is rewritten in the same
            // "code|area|name" form as initToolbar, and the page is reloaded so it reads the new
            // cookie.
            currentArea = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            if (currentArea != null) {
                areaTextView?.text = currentArea?.area
                val areaCode = URLEncoder.encode(currentArea?.code + "|" + currentArea?.area + "|" + currentArea?.name, "utf-8")
                AppUtils.setSessionCookie(context!!, "jiuxunyun-area=$areaCode")
                binding.customWebview.reload()
            }
        } else if (requestCode == 100) {
            // A camera capture is compressed and then delivered. A failed compression delivers the
            // raw URI, and a cancelled or unreadable capture delivers null.
            if (resultCode == RESULT_OK) {
                fileChooserPending = false
                var singleUri: Uri? = null
                try {
                    // A failure to resolve the capture URI is ignored here, so it is treated as a
                    // cancel.
                    singleUri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
                } catch (e: Throwable) { }
                if (singleUri != null) {
                    val list = ArrayList<Uri>()
                    list.add(singleUri)
                    uploadFiles(context, list, object :
                        DownloadCallback {
                        override fun onSuccess(response: Any) {
                            val files = response as List<Uri>
                            deliverUploadResult(files)
                        }
                        override fun onError(error: String) {
                            deliverUploadResult(list)
                        }
                    })
                } else {
                    isCancelled = true
                }
            } else {
                isCancelled = true
            }
            if (isCancelled) {
                deliverUploadResult(null)
            }
        } else if (requestCode == webPageRequestCode && resultCode == RESULT_OK) {
            // Reloads the url the activity was opened with, not the page the WebView is showing
            // now.
            binding.customWebview.loadUrl(url)
        } else if (requestCode == 100110) {
            // A non-empty URI list is delivered, and an empty or missing one answers the page with
            // null.
            val uriList = AppUtils.getIntentUris(data)
            if (!uriList.isNullOrEmpty()) {
                deliverUploadResult(uriList)
            } else {
                deliverUploadResult(null)
            }
        }
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Hides the status bar in landscape. The root is resized 200 ms later, after the new
     * configuration has been applied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        BarUtils.setStatusBarVisibility(this, !isLandscape)
        binding.root.postDelayed({ applyScreenLayout(isLandscape) }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the refresh rule, because the page or the flags may have changed while the
        // activity was paused.
        binding.smartRefresh.setEnableRefresh(scrollY <= 0 && refreshEnabled)
        try { binding.customWebview.onResume() } catch (e: Exception) {}
    }

    override fun onPause() {
        super.onPause()
        try { binding.customWebview.onPause() } catch (e: Exception) {}
    }

    /**
     * Releases the bus registration, the locator and the WebView. It also forces portrait, so a
     * page shown in landscape does not leave the next screen rotated.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScanImgUploader.reset()
        ScreenUtils.setPortrait(this)
        MainThreadBus.getInstance().unregister(this)
        locationRequest?.stopLocating()
        locationRequest = null
        try {
            binding.customWebview.destroy()
        } catch (e: Exception) {}
        EventTracker.trackPageFinished(null)
    }

    /**
     * The order of steps matters. statusBarEnabled is set before super, and binding exists before
     * the bus is registered. url is read before orientation, toolbar and refresh policy, which all
     * parse it. initWebView runs before the first loadUrl, so the clients are in place when the
     * page starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        statusBarEnabled = false
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy. Bus messages then reach onPostEvent.
        MainThreadBus.getInstance().register(this)
        clickDebounceEnabled = false
        FullScreenAdapter.adjustViewForFullScreen(this, null, true)
        // Only the first reported size is kept, split into the short side and the long side, so
        // rotation later does not change the stored screen size.
        KeyboardAdjuster.attach(this) { width, height ->
            if (screenShortSide == 0 || screenLongSide == 0) {
                screenShortSide = minOf(width, height)
                screenLongSide = maxOf(width, height)
                LogFacade.logInfo("设置初始屏幕宽高: $screenShortSide, $screenLongSide")
            }
        }
        // A caller may hand the address percent-encoded (the vendor page's partner links, PjtGarteVikHelper): it is decoded here.
        url = intent.getStringExtra("url")?.let { if ("://" in it) it else java.net.URLDecoder.decode(it, "UTF-8") } ?: ""
        applyInitialOrientation()
        initToolbar()
        initX5Settings()
        binding.customWebview.settings.javaScriptEnabled = true
        // Appends the app version and device model to the default user agent, for example
        // "<default agent>/1.2.3/Pixel 5".
        binding.customWebview.settings.setUserAgent(binding.customWebview?.settings?.userAgentString + "/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + "/" + Build.MODEL)
        initWebView()
        // Sets the initial pull-to-refresh state from the opening url. The return value is not
        // needed here.
        applyRefreshPolicy(url)
        // On API 28 and up, the window is allowed to draw into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            DisplayCutoutHelper.enableShortEdges(attrs, 1)
            window.attributes = attrs
        }
        binding.customWebview.loadUrl(url)
        // Remote WebView debugging is turned on only when the stored test-mode flag is set.
        val testMode = SpHelper.getBoolean("sp_key_is_test_url", false)
        if (testMode) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Receives bus messages, for example scan results, area choices and contacts, and turns them
     * into reloads or JavaScript calls on the page. Unknown codes are ignored.
     */
    @Subscribe
    @Throws(JSONException::class)
    fun onPostEvent(event: BusMessage) {
        when (event.code) {
            10007 -> {
                // The payload is cast to Boolean. If the content is empty or the payload is false,
                // the page is reloaded. Otherwise the content is run as JavaScript.
                val needRefresh = event.payload as Boolean
                if (event.content.isNullOrEmpty() || !needRefresh) {
                    binding.customWebview.reload()
                } else if (event.content.startsWith("commonScanCallback")) {
                    // Callbacks named with the commonScanCallback prefix, as set by the toolbar
                    // scan button, run through evaluateJavascript. Other scripts run as a
                    // javascript: URL.
                    binding.customWebview.evaluateJavascript("javascript:${event.content}", null)
                } else {
                    binding.customWebview.loadUrl("javascript:${event.content}")
                }
            }
            10009 -> {
                // A chosen area is passed to the page's appCallBackChooseArea as JSON. A missing
                // area reloads the page.
                val area = event.payload as? AreaBean.AreaData
                if (area != null) {
                    binding.customWebview.loadUrl("javascript:appCallBackChooseArea(${GsonUtils.toJson(area)})")
                } else {
                    binding.customWebview.reload()
                }
            }
            40012 -> runningServiceHelper.hideRunningView()
            10030 -> binding.customWebview.loadUrl("javascript:webViewTransferBack()")
            // Delivers a contact chosen after requestContact.
            10027 -> (event.payload as? ContactsUserChooseData)?.let(::sendContactToPage)
            // Sends the saved scanned products, if any, to the page. openScanWithArea cleared the
            // list before the scanner opened.
            10039 -> CaptureState.captureProductList?.let { jsBridge?.sendScanProducts(it) }
            10040 -> ScanEventHandler.onPostEvent(event, jsBridge)
            40003 -> jsBridge?.callJs("appScanContentCallback", GsonUtils.toJson(mapOf("content" to event.content)))
            // Calls the JavaScript function named in content, with the payload or an empty string
            // as its argument.
            40004 -> jsBridge?.callJs(event.content, event.payload ?: "")
            40005 -> binding.customWebview.reload()
        }
    }

    private fun sendLocationToPage(location: LatLng?) {
        if (location == null) return
        invokeCallback("onGetLocation", GsonUtils.toJson(location))
    }

    /**
     * Runs "callback(payload)" and then removes the entry, so one request gets at most one answer.
     * For example, "onLoc" with {"lat":1} runs onLoc({"lat":1}). If no callback was stored,
     * nothing happens.
     */
    private fun invokeCallback(key: String, payload: String) {
        val js = pendingCallbacks[key] ?: return
        binding.customWebview.evaluateJavascript("$js($payload)", null)
        pendingCallbacks.remove(key)
    }

    /**
     * Clears the intercept first, so this back press really navigates instead of being sent to the
     * page again.
     */
    override fun resumeBackPress() { goBackIntercepted = false; handleBackPress() }
    /**
     * Arms a one-time intercept that is used up by the next back press in handleBackPress.
     */
    override fun getInterceptGoBack() { goBackIntercepted = true }
    override fun appBackEvent() { onBackPressed() }
    override fun appChooseArea() { super<WebPageController>.appChooseArea() }

    override fun showImagePreview(type: Int, url: String) {
        showImagePreviewDialog(url, type)
    }
    /**
     * Registers the bridge on the WebView under the name that the injected scripts call for the
     * pull-to-refresh methods.
     */
    private fun initJsBridge() {
        jsBridge = WebAppBridge(this).apply {
            setWebView(binding.customWebview)
            setCallback(this@WebViewActivity)
            binding.customWebview.addJavascriptInterface(this, "nineJsBridge")
        }
    }
    /**
     * Fetches a login URL only for a logged-in user and sends it to the page. Otherwise the page
     * gets no answer.
     */
    override fun requestOaKey(){
        if (UserDatabase.isLoggedIn(this)){
            LoginUrlFetcher.requestLoginUrl {
                jsBridge?.sendSaasOaKey(it)
            }
        }
    }

    /**
     * Compresses the URIs and reports the whole list once on success, or the error message on
     * failure. Per-file results are ignored. Both context and data must be non-null.
     */
    private fun uploadFiles(context: Context?, data: List<Uri>?, dr: DownloadCallback) {
        ImageCompressor(context!!).setUris(data!!).setThresholdMode(true).setCallback(object :
            CompressCallback2 {
            override fun onResult(file: Uri) {}
            override fun onSuccess(files: List<Uri>) { dr.onSuccess(files) }
            override fun error(message: String) { dr.onError(message) }
        }).start()
    }
    /**
     * Copies the URL to the clipboard as a URI clip. If the clipboard service is missing, nothing
     * is copied.
     */
    private fun copyToClipboard(value: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val uri = Uri.parse(value)
        clipboard.setPrimaryClip(ClipData.newUri(contentResolver, "uri", uri))
    }
    override fun webviewHighCallback(tag: String?) {
        super<WebPageController>.webviewHighCallback(tag)
    }

    /**
     * Holds the two bridge scripts that onPageFinished injects. getBridgeScript picks one
     * according to the Android version.
     */
    companion object {
        /**
         * Wrapped in a function and guarded by a window flag, so the touch listeners are added
         * only once per document even though the script is injected after every page load. It
         * defines a bridge object whose methods save the callback and navigate to a bridge path
         * with the data as key=value pairs, for example {a:1,b:2} gives a=1&b=2. It also toggles
         * native pull-to-refresh while a touch at the top of the page is inside a scrollable
         * element.
         */
        internal val LEGACY_BRIDGE_SCRIPT = "(function() {\n        window.jiujiJsBridge = {\n            nativeCallback:{},\n            objectToParamString:function(obj){\n                var param = '';\n                for(var i in obj){\n                    param+=(i+'='+obj[i]+'&');\n                }\n                param=param.substring(0,param.length-1);\n                return param;\n            },\n            pay: function (data,callback) {\n                this.nativeCallback.pay = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/pay?' + param;\n            },\n            photoAlbum: function (data,callback) {\n                this.nativeCallback.photoAlbum = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/photoAlbum?' + param;\n            },\n            getContacts: function (data,callback) {\n                this.nativeCallback.getContacts = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/getContacts?' + param;\n            },\n            faceRecognition: function (data,callback) {\n                this.nativeCallback.faceRecognition = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/faceRecognition?' + param;\n            },\n            oaUpload: function (data,callback) { \n                this.nativeCallback.oaUpload = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/oaUpload?' + param;\n            },\n            oaUpRecycly: function (data,callback) { \n               this.nativeCallback.oaUpRecycly = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaUpRecycly?' + param;\n            },\n            oaBackPop: function (data,callback){\n               this.nativeCallback.oaBackPop = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaBackPop?'+ param;\n            },\n            oaLocationApp: function (data,callback){ \n               this.nativeCallback.oaLocationApp = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaLocationApp?'+ param;\n            },\n            getScanData: function (data,callback) {\n                this.nativeCallback.getScanData = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/getScanData?' + param;\n            },\n            oaGetIMEI: function (data,callback) { \n               this.nativeCallback.oaGetIMEI = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaGetIMEI?' + param;\n           }\n        };\n        if (window.onJiujiJsBridgeReady && typeof(window.onJiujiJsBridgeReady) === 'function') {\n            setTimeout(window.onJiujiJsBridgeReady, 100);\n        }\n        \n        if (!window.__jiujiPullToRefreshBridgeInjected) {\n          window.__jiujiPullToRefreshBridgeInjected = true;\n          var neoAndroidInterface = {\n            disablePullToRefresh () {\n              window.nineJsBridge.disableAppPullToRefresh();\n            },\n            enablePullToRefresh () {\n              window.nineJsBridge.enableAppPullToRefresh();\n            }\n          };\n        \n          var refreshDisabled = false;\n          \n          function isScrollable(element) {\n            if (!element) return false;\n            \n            const style = window.getComputedStyle(element);\n            const overflowY = style.getPropertyValue('overflow-y');\n            const isScrollableStyle = overflowY === 'scroll' || overflowY === 'auto';\n            \n            const hasScrollableContent = element.scrollHeight > element.clientHeight;\n            \n            return isScrollableStyle && hasScrollableContent;\n          }\n         \n          function hasScrollableParent(element) {\n            while (element && element !== document.body) {\n              if (isScrollable(element)) {\n                return true;\n              }\n              element = element.parentElement;\n            }\n            return false;\n          }\n          document.addEventListener('touchstart', function(event) {\n            if (document.documentElement.scrollTop <= 0) {\n              const touchedElement = document.elementFromPoint(\n                event.touches[0].clientX,\n                event.touches[0].clientY\n              );\n              if (hasScrollableParent(touchedElement)) {\n                if (neoAndroidInterface.disablePullToRefresh) {\n                  neoAndroidInterface.disablePullToRefresh();\n                  refreshDisabled = true;\n                }\n              }\n            }\n          }, { passive: false, capture: true });\n          \n          function cancelDisable () {\n            if (refreshDisabled) {\n              if (neoAndroidInterface.enablePullToRefresh) {\n                  neoAndroidInterface.enablePullToRefresh();\n                  refreshDisabled = false;\n              }\n            }\n          }\n          document.addEventListener('touchend', cancelDisable, { passive: false, capture: true });\n          document.addEventListener('touchcancel', cancelDisable, { passive: false, capture: true });\n        }\n      })();\n        "

        /**
         * Defines the same bridge object and the same pull-to-refresh touch handling as the legacy
         * script, but at top level with const and let, and without a guard flag.
         */
        internal val NATIVE_BRIDGE_SCRIPT = "window.jiujiJsBridge = {\n            nativeCallback:{},\n            objectToParamString:function(obj){\n                var param = '';\n                for(var i in obj){\n                    param+=(i+'='+obj[i]+'&');\n                }\n                param=param.substring(0,param.length-1);\n                return param;\n            },\n            pay: function (data,callback) {\n                this.nativeCallback.pay = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/pay?' + param;\n            },\n            photoAlbum: function (data,callback) {\n                this.nativeCallback.photoAlbum = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/photoAlbum?' + param;\n            },\n            getContacts: function (data,callback) {\n                this.nativeCallback.getContacts = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/getContacts?' + param;\n            },\n            faceRecognition: function (data,callback) {\n                this.nativeCallback.faceRecognition = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/faceRecognition?' + param;\n            },\n            oaUpload: function (data,callback) { \n                this.nativeCallback.oaUpload = callback;\n                var param = this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/oaUpload?' + param;\n            },\n            oaUpRecycly: function (data,callback) { \n               this.nativeCallback.oaUpRecycly = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaUpRecycly?' + param;\n            },\n            oaBackPop: function (data,callback){\n               this.nativeCallback.oaBackPop = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaBackPop?'+ param;\n            },\n            oaLocationApp: function (data,callback){ \n               this.nativeCallback.oaLocationApp = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaLocationApp?'+ param;\n            },\n            getScanData: function (data,callback) {\n                this.nativeCallback.getScanData = callback;\n                var param=this.objectToParamString(data);\n                location.href = 'jiuxunyunjsBridge/getScanData?' + param;\n            },\n            oaGetIMEI: function (data,callback) { \n               this.nativeCallback.oaGetIMEI = callback;\n               var param = this.objectToParamString(data);\n               location.href = 'jiuxunyunjsBridge/oaGetIMEI?' + param;\n           }\n        };\n        if (window.onJiujiJsBridgeReady && typeof(window.onJiujiJsBridgeReady) === 'function') {\n            setTimeout(window.onJiujiJsBridgeReady, 100);\n        }\n        \n        const neoAndroidInterface = {\n            disablePullToRefresh () {\n              window.nineJsBridge.disableAppPullToRefresh();\n            },\n            enablePullToRefresh () {\n              window.nineJsBridge.enableAppPullToRefresh();\n            }\n          };\n        \n          let refreshDisabled = false;\n          \n          function isScrollable(element) {\n            if (!element) return false;\n            \n            const style = window.getComputedStyle(element);\n            const overflowY = style.getPropertyValue('overflow-y');\n            const isScrollableStyle = overflowY === 'scroll' || overflowY === 'auto';\n            \n            const hasScrollableContent = element.scrollHeight > element.clientHeight;\n            \n            return isScrollableStyle && hasScrollableContent;\n          }\n         \n          function hasScrollableParent(element) {\n            while (element && element !== document.body) {\n              if (isScrollable(element)) {\n                return true;\n              }\n              element = element.parentElement;\n            }\n            return false;\n          }\n          document.addEventListener('touchstart', function(event) {\n            if (document.documentElement.scrollTop <= 0) {\n              const touchedElement = document.elementFromPoint(\n                event.touches[0].clientX,\n                event.touches[0].clientY\n              );\n              if (hasScrollableParent(touchedElement)) {\n                if (neoAndroidInterface.disablePullToRefresh) {\n                  neoAndroidInterface.disablePullToRefresh();\n                  refreshDisabled = true;\n                }\n              }\n            }\n          }, { passive: false, capture: true });\n          \n          function cancelDisable () {\n            if (refreshDisabled) {\n              if (neoAndroidInterface.enablePullToRefresh) {\n                  neoAndroidInterface.enablePullToRefresh();\n                  refreshDisabled = false;\n              }\n            }\n          }\n          document.addEventListener('touchend', cancelDisable, { passive: false, capture: true });\n          document.addEventListener('touchcancel', cancelDisable, { passive: false, capture: true });\n        "
    }
}
