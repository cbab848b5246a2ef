/*
 * Runs the camera scanner and sends each decoded string to one of many outcomes: a script callback
 * posted on the main-thread bus, a submission through ScanPresenter, an attendance clock-in,
 * printer binding, a certificate flow, or navigation through Router. Camera results reach
 * onResult(content, uri) through onScanResult. Picture results go through onPictureDecoded and
 * ScanPresenter.recognizeImage, and come back as code 10001. onResult(content, uri) runs a fixed
 * chain of interceptors, then hands the text to handleBarcode or handleQrCode according to
 * scanType. Intent extras read by initIntentData set the routing state those branches check.
 * Presenter outcomes come back as numeric codes through onResult(what, data) and onFail, and most
 * paths end in finish() or in a restartScan that is often delayed. Setup waits for the camera
 * permission callback in onCreate, so the presenter and the lateinit views exist only after it is
 * granted.
 */
package com.soldalin.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import base.AttendanceConfig
import app.common.JsonResponseValidator
import app.sydezo.SydeZoApi
import app.bus.Message2
import app.bus.MainThreadBus
import app.net.callback.NoOpCallback
import capture.CaptureHost
import com.blankj.utilcode.util.GsonUtils
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.lib.map.core.data.LatLng
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.soldalin.home.R
import com.soldalin.home.attendance.model.data.AttendanceResultData
import com.soldalin.home.attendance.model.data.AttendanceScanSessionUrlData
import com.soldalin.home.attendance.model.data.AttendanceVerifyData
import com.soldalin.home.attendance.model.repository.AttendanceRepository
import com.soldalin.home.bean.AfterSaleSubmitData
import com.soldalin.home.bean.ClockFileData
import com.soldalin.home.bean.MScanParamData
import com.soldalin.home.bean.ScanIMEIBean
import com.soldalin.home.bean.UrlByBarcodeListBean
import app.databinding.RecyclerTwoTextBinding
import com.soldalin.home.helper.SoldalinPrinterScanResultHelper
import com.soldalin.home.helper.TemporaryHelper
import app.core.ActivityFinisher
import app.core.PermissionDialogProvider
import app.core.CaptureState
import app.core.LocationUtil
import permission.LocationPermissionRequester
import common.PhotoTaker
import common.UrlFilter
import constants.ScanKeys
import scan2.ScanResult
import app.upload3.DeepLinkRouter
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import util.DensityUtil
import app.res3.ToastHelper
import com.squareup.otto.Subscribe
import app.util5.dismissSafely
import app.util5.showSafely
import extension.ScanExtension
import extension.ScanExtensionFactory
import extension.ScanExtensionHost
import app.bindings.LocationFinder
import log.Logger
import callback2.JsonParser
import ui.permission.PermissionRequestDialog
import app.home.viewmodel.ScanPresenter
import ble.device.BleConstants
import printer.PrinterBindController
import qrcode.QrCodeHandler
import result.ActivityResultHelper
import router.Router
import scan.BaseScanActivity
import app.scan.ScanAddProductHelper
import app.scan.ScanAddProductHelperDependency
import app.scan.ScanEventHandler
import scanapi.IScanView
import scanhandler.ScanInterceptor
import app.upload2.CaptureCartPanel
import com.ch999.soldalin.base.bean.CaptureProductListData
import app.upload2.ClockTakePhotoHelper
import scanhelper.MScanResultHandler
import scanmode.ScanModeHandler
import scanmode.ScanModeHandlers
import scheme.SchemeLauncher
import storage.SpHelper
import app.upgrade.UpgradeManager
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ScreenUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.barcode.UrlCopyDialog
import app.util4.AppUtils
import app.util4.UriUtils
import ui.widget.LoadingDialog
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * 扫一扫
 */
class ScanActivity : BaseScanActivity(), IScanView, ScanExtensionHost, CaptureHost, ScanAddProductHelperDependency {

    companion object

    // A field without accessors: setScanType below is the base page's hook.
    @JvmField
    var scanType: Int = 0
    private val scanResultKey = "SCAN_RESULT"
    /**
     * When non-empty, handleBarcode and handleQrCode send every result to sendCallback before any
     * other routing. initIntentData only overwrites it when the intent has a "callback" extra, so
     * the value survives an onNewIntent that lacks one.
     */
    private var callbackUrl: String = ""
    /**
     * The last QR text seen by handleQrCode. postPcScan later joins its URL parameters with a
     * scanned barcode.
     */
    private var lastScanContent: String = ""
    /**
     * Set by a QR containing "app/uploadImeiToMq" so that later barcodes go to postPcScan.
     * onResume clears it, so the mode only lasts while the page stays in front.
     */
    private var uploadImeiMode: Boolean = false
    private var scanPresenter: ScanPresenter? = null
    /**
     * When true the page opens in barcode mode. handleBarcode then posts the code on the bus as
     * 10016 and finishes, unless a callback or a scanAction route comes first.
     */
    private var needBarCode: Boolean = false
    /**
     * Picks a submission route in handleBarcode and handleQrCode. It comes from the intent, or is
     * set by onResult after scanning an after-sale or pcScan QR.
     */
    private var scanAction: String? = null
    private var orderId: String? = null
    private var orderDetailId: String? = null
    /**
     * Holds the timer subscription that scheduleRestart created most recently. showBusToast
     * disposes it to restart at once, and onDestroy disposes it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The route that opened this page. The fixed-asset-list route sends every result over the bus,
     * and the two attendance routes disable the album button.
     */
    private var fromRouterUrl: String? = null
    private var showBottomButtons: Boolean = true
    /**
     * Defaults to true. When false, sendCallback keeps the page open and schedules a restart, and
     * a bus toast may cut that wait short.
     */
    private var autoFinish: Boolean = true
    /**
     * Both must already be granted before checkLocationPermission goes straight to prepareClock;
     * otherwise a request is made first.
     */
    private val locationPermissions = arrayOf(
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION"
    )
    private val attendanceRepository by lazy { AttendanceRepository() }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val printerLoadingDialog by lazy { app.loading2.LoadingDialog(this, 5) }
    private var locationFinder: LocationFinder? = null
    private var printerHelper: SoldalinPrinterScanResultHelper? = null
    private var staffId: String? = null
    private var scanModeHandler: ScanModeHandler? = null
    private val photoTaker = app.core.WatermarkCameraHelper(this)
    private val activityResultHelper = camera2.CaptureLauncher.createFor(this)
    /**
     * Created lazily on first use. Its callbacks restart scanning, show or hide loadingDialog
     * according to the flag, and resume spot detection. onDestroy calls it, which creates it there
     * if no clock-in flow ever ran.
     */
    private val clockFileHelper by lazy {
        ClockTakePhotoHelper(this, photoTaker, activityResultHelper, { restartScan() }, { show ->
            if (show) {
                loadingDialog.showSafely()
            } else {
                loadingDialog.dismissSafely()
            }
        }, { scanView.startSpot() })
    }
    /**
     * Set to true while the clock-in photo flow is out. onActivityResult forwards exactly one
     * result to clockFileHelper, then clears the flag.
     */
    private var waitingActivityResult: Boolean = false
    /**
     * The "key" query parameter of the clock session, passed to prepareClockConfig. It is null
     * when neither the returned URL nor the scanned URL has one.
     */
    private var pendingKey: String? = null
    /**
     * Sent with each clock-in. It is set to false only after the user confirms an early-clock
     * message, so the retried request carries false, and any response sets it back to true.
     */
    private var stopEarlyClock: Boolean = true
    private var idleRunnable: Runnable? = null
    /**
     * Stops finishScan from running twice. startIdleTimer and cancelIdleTimer reset it.
     */
    private var finishing = false
    /**
     * Barcodes are looked up with queryUrlByBarcode only when the "fromHome" extra is true;
     * otherwise they just restart scanning.
     */
    private val fromHome by lazy { intent?.getBooleanExtra("fromHome", false) ?: false }
    private lateinit var captureScanProductBinding: RecyclerTwoTextBinding
    private lateinit var scanProductView: View
    private lateinit var mMoreCaptureLl: LinearLayout
    /**
     * Read from the "showList" extra. When true, onResult hands every non-empty result to the
     * capture cart panel and skips all other routing.
     */
    private val isCaptureProductMode by lazy { intent?.getBooleanExtra("showList", false) ?: false }
    private var captureProductHelper: CaptureCartPanel? = null
    /**
     * May be null. onCreate creates it and calls init on it, and onResult lets it consume a result
     * before the built-in routes.
     */
    private val scanExtension: ScanExtension? by lazy { ScanExtensionFactory.create(this, this) }
    /**
     * Parsed from the "mScanParams" JSON extra. While it is set, handleMScanParams consumes every
     * result and the caller finishes the page.
     */
    private var mScanParams: MScanParamData? = null
    /**
     * The latest ScanResult from the camera or from a decoded picture, passed on to
     * MScanResultHandler.
     */
    private var scanResult: ScanResult? = null
    /**
     * The query parameters of the scanned pcScan URL, with empty keys dropped. Null values become
     * "" when submitted.
     */
    private var pcScanParams: Map<String, Any?>? = null
    private val clockId by lazy { intent?.getStringExtra("clockId") }
    // The helper a web page's scan-add-products request opened this page with (ScanAddProductHelperRegistry).
    private var scanAddProductHelper: ScanAddProductHelper? = null

    /**
     * A null bean means recognition found nothing, so scanning resumes if ready. Otherwise a
     * bottom dialog lists each recognized word with its own select button. Selecting one dismisses
     * the dialog and routes the text with the same precedence as onResult: mScan parameters first,
     * then the scan-mode handler, then handleBarcode.
     */
    fun showImeiResult(imeiBean: ScanIMEIBean?) {
        if (imeiBean == null) {
            if (isScanReady) {
                resumeScan()
            }
            return
        }
        val dialogBuilder = DialogBuilder(this)
        val view = layoutInflater.inflate(R.layout.dialog_scan_imei, null)
        val contentLayout = view.findViewById<View>(R.id.ll_content) as LinearLayout
        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dialogBuilder.getDialog()?.dismissSafely()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialogBuilder.getDialog()?.dismissSafely()
        }
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        // Only scanType 2 gets the lock-query title; 0, 1 and any other value show the
        // serial-number title.
        if (scanType == 2) {
            titleView.text = "ID锁查询"
        } else {
            titleView.text = "序列号识别"
        }
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.removeAllViews()
        // 8 dp of horizontal padding and half of that vertically, converted to pixels.
        val padding = DensityUtil.dip2px(this, 8.0f)
        val wordsResultList = imeiBean.wordsResultList
        if (wordsResultList != null) {
            for (item in wordsResultList) {
                val itemView = layoutInflater.inflate(R.layout.item_scan_imei, null) as LinearLayout
                val contentView = itemView.findViewById<View>(R.id.tv_content) as TextView
                val copyView = itemView.findViewById<TextView>(R.id.tv_copy)
                contentView.textSize = 16.0f
                contentView.text = item.words
                val halfPadding = padding / 2
                contentView.setPadding(padding, halfPadding, padding, halfPadding)
                contentLayout.addView(itemView)
                itemView.findViewById<View>(R.id.btn_select).setOnClickListener {
                    dialogBuilder.getDialog()?.dismissSafely()
                    val text = contentView.text.toString()
                    if (handleMScanParams(text)) {
                        finish()
                        return@setOnClickListener
                    }
                    if (scanModeHandler?.handle(text) == true) {
                        return@setOnClickListener
                    }
                    handleBarcode(text)
                }
            }
        }
        // The height grows with the reported result count: (wordsResultNum + 2) × 52 dp. For
        // example, 3 results give 260 dp, converted to pixels. It uses wordsResultNum, not the
        // size of the list.
        dialogBuilder.setHeight(DensityUtil.dip2px(this, ((imeiBean.wordsResultNum + 2) * 52).toFloat()))
        dialogBuilder.setWidth(resources.displayMetrics.widthPixels)
        dialogBuilder.setContentView2(view)
        dialogBuilder.setGravity2(Gravity.BOTTOM)
        dialogBuilder.setAnimationRes(R.style.bottom_dialog_anim)
        dialogBuilder.createDialog()
        dialogBuilder.show()
        // Set after show, so any dismissal (close, cancel or select) resumes scanning when the
        // scanner is ready.
        dialogBuilder.getDialog().setOnDismissListener {
            if (isScanReady) {
                resumeScan()
            }
        }
    }

    /**
     * Shows a one-button dialog, and scanning restarts when it is dismissed.
     */
    fun showAuthError(msg: String) {
        val builder = DialogUtils.showConfirmDialog(context!!, msg, "确定", false) { dialog, _ ->
            dialog?.dismiss()
        }
        builder?.getDialog()?.setOnDismissListener { restartScan() }
    }

    /**
     * Returns the pixel height left below the scan box: screen height minus the box height for
     * scanType 0 (QR) or 1 (barcode), the toolbar, the tip offset and the navigation bar. The
     * navigation bar is halved when less than 100 px remain below mMoreCaptureLl. Example: screen
     * 2340, box 700, toolbar 150, tip 100, bar 120, gap 80 gives 2340−700−150−100−60 = 1330.
     */
    override fun getRequestCode(): Int {
        //屏幕高度
        val containerHeight = ScreenUtils.getScreenHeight()

        //扫描框的高低
        var scanHeight = 0
        when (scanType) {
            0 -> {
                // For any other scanType the box height stays 0.
                scanHeight = scanView.scanBoxView.rectHeight
            }

            1 -> {
                scanHeight = scanView.scanBoxView.barcodeRectHeight
            }
        }
        val toolbarHeight = scanView.scanBoxView.toolbarHeight
        val tipTextHeight = scanView.scanBoxView.topOffset
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this)
        // Reads mMoreCaptureLl, which is lateinit and set in initViews; calling this earlier
        // throws UninitializedPropertyAccessException.
        val ju = containerHeight - mMoreCaptureLl.bottom
        return containerHeight - scanHeight - toolbarHeight - tipTextHeight - (if (ju < 100) {
            navigationBarHeight / 2
        } else {
            navigationBarHeight
        })
    }

    /**
     * A null message is ignored. With autoFinish off, a restart timer that is still pending is
     * cancelled and scanning restarts right away. Without a pending timer, only the toast is
     * shown.
     */
    fun showBusToast(toastMessage: String?) {
        if (toastMessage == null) return
        ToastHelper.show(toastMessage)
        if (!autoFinish) {
            timerDisposable?.takeIf { !it.isDisposed }?.let {
                it.dispose()
                restartScan()
            }
        }
    }

    /**
     * Posts code 10007 whose content is a script call of the form callbackUrl('text'). The payload
     * flag is true whenever the callback is non-empty. Afterwards the page either finishes or
     * schedules a restart in 1.2 s, according to autoFinish.
     */
    fun sendCallback(result: String) {
        val message = Message2()
        message.code = 10007
        // 对扫码内容转义，避免其中的引号或换行改变回调脚本
        val escaped = result.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        message.content = "$callbackUrl('$escaped')"
        message.payload = callbackUrl.isNotEmpty()
        MainThreadBus.getInstance().post(message)
        if (autoFinish) {
            finish()
        } else {
            scheduleRestart(1200L)
        }
    }

    // 五分钟内没有操作则关闭扫码页
    fun startIdleTimer() {
        // A single runnable is reused, and it is removed before each post. Repeated calls
        // therefore restart the 300000 ms (five-minute) countdown instead of stacking finishScan
        // calls.
        finishing = false
        var runnable = idleRunnable
        if (runnable == null) {
            runnable = Runnable { finishScan() }
            idleRunnable = runnable
        }
        scanView.removeCallbacks(runnable)
        scanView.postDelayed(runnable, 300000L)
    }

    fun openCertificateApplication(url: String) {
        // Takes the text between the first "key=" and any later "key=". Example: "...?key=abc"
        // gives "abc". Without "key=" nothing happens and the page stays as it is.
        val key = url.split("key=").getOrNull(1)
        if (key != null) {
            val builder = Router.Builder().setUrl("app/certificateApplication")
            val bundle = Bundle()
            bundle.putString("data", key)
            builder.setBundle(bundle).setActivity(this).go()
            finish()
        }
    }

    fun installCertificate(url: String) {
        // Uses the same key extraction as openCertificateApplication. A success dialog or an error
        // dialog then finishes the page when confirmed. An error without a message shows no
        // dialog.
        val key = url.split("key=").getOrNull(1)
        if (key != null) {
            SydeZoApi.installCertificate(this, key, object : JsonResponseValidator<Any>(context, JsonParser()) {
                override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                    val message = e.message
                    if (message != null) {
                        DialogUtils.showConfirmDialog(this@ScanActivity, message, "确定", true) { dialog, _ ->
                            app.util5.DialogUtils.dismissSafely(dialog)
                            finish()
                        }
                    }
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    DialogUtils.showConfirmDialog(this@ScanActivity, "安装成功", "确定", true) { dialog, _ ->
                        app.util5.DialogUtils.dismissSafely(dialog)
                        finish()
                    }
                }
            })
        }
    }

    /**
     * pc端扫码
     * @param number 序列号
     */
    fun postPcScan(number: String) {
        val presenter = scanPresenter
        if (presenter != null) {
            // Joins the URL parameters of the earlier QR (lastScanContent) with the scanned
            // number. Nothing is sent if the presenter is not yet created.
            val params = AppUtils.parseUrlParams(lastScanContent, number)
            presenter.submitScanMap(params)
        }
    }

    fun prepareClock(url: String, uri: Uri?) {
        // The new attendance flow first takes a photo. The camera is stopped, and
        // waitingActivityResult lets onActivityResult forward the photo result to clockFileHelper.
        // Success continues to location with the photo data. Failure restarts the camera and
        // scanning. The old flow goes straight to location.
        if (AttendanceConfig.isNewAttendance()) {
            waitingActivityResult = true
            scanView.stopCamera()
            clockFileHelper.prepareClockConfig(pendingKey, object : ClockTakePhotoHelper.PhotoResultListener {
                override fun getPhotoResult(success: Boolean, data: ClockFileData?) {
                    if (success) {
                        checkLocationAndClock(url, uri, data)
                    } else {
                        scanView.startCamera()
                        restartScan()
                        loadingDialog.dismissSafely()
                    }
                }
            })
        } else {
            checkLocationAndClock(url, uri)
        }
    }

    fun verifyAttendance(url: String, location: LatLng, altitude: Double?) {
        // The loading dialog shown by checkLocationAndClock is hidden before the request. A
        // response of type 1 clocks in at once. Types 2 and 3 show a two-button HTML dialog whose
        // first listener restarts scanning and whose second goes on to scanAttendance. Any other
        // type shows its content and then restarts.
        loadingDialog.dismissSafely()
        attendanceRepository.verifyAttendance(object : NoOpCallback<AttendanceVerifyData>() {
            override fun onSuccess(result: AttendanceVerifyData) {
                val type = result.type
                if (type != 1) {
                    if (type != 2 && type != 3) {
                        DialogUtils.showConfirmDialog(this@ScanActivity, result.content, "确定", false) { dialog, _ ->
                            dialog.dismiss()
                            restartScan()
                        }
                    } else {
                        DialogUtils.showHtmlTwoButtonDialog(
                            this@ScanActivity, "提示", result.content, "确定", "取消", false,
                            { dialog, _ ->
                                restartScan()
                                dialog.dismiss()
                            },
                            { dialog, _ ->
                                dialog.dismiss()
                                scanAttendance(url, location, altitude = altitude)
                            })
                    }
                } else {
                    scanAttendance(url, location, altitude = altitude)
                }
            }

            override fun onError(e: Throwable) {
                ToastHelper.show(e.message ?: "")
                loadingDialog.dismissSafely()
                restartScan()
            }
        })
    }

    fun applyScanMode() {
        // Does nothing without a handler, or when the handler gives no scan type. Otherwise it
        // switches the mode and restarts the camera with spot detection and the scan frame. It
        // runs from onStart, from initIntentData and from handleQrCode.
        val handler = scanModeHandler ?: return
        val type = handler.getScanType()
        if (type != null) {
            switchScanType(type.toInt(), false)
            scanView.stopSpot()
            scanView.startCamera()
            scanView.startSpotAndShowRect()
        }
    }

    fun clearIdleTimer() {
        val runnable = idleRunnable
        if (runnable != null) {
            scanView.removeCallbacks(runnable)
        }
        // Cleared after removal, so the next startIdleTimer builds a fresh runnable.
        idleRunnable = null
    }

    fun checkLocationPermission(url: String, uri: Uri?) {
        if (AppUtils.hasPermissions(this, *locationPermissions)) {
            prepareClock(url, uri)
        } else {
            // If the permission is denied, a tip is shown and scanning restarts 2 s later, so the
            // page does not stay stuck.
            LocationPermissionRequester.requestPermissions(this, null, null, false, null) { granted, _, _ ->
                if (granted) {
                    prepareClock(url, uri)
                } else {
                    LocationPermissionRequester.showPermissionDeniedTip(this)
                    scanView.postDelayed({ restartScan() }, 2000L)
                }
            }
        }
    }

    fun createScanClockSession(scanUrl: String, uri: Uri?) {
        // Trades the scanned clock-in URL for a session URL from the server. An empty URL is
        // passed to onError, so it gets the same toast and restart.
        attendanceRepository.createScanClockSession(scanUrl, object : NoOpCallback<AttendanceScanSessionUrlData>() {
            override fun onSuccess(result: AttendanceScanSessionUrlData) {
                val url = result.url ?: ""
                if (url.isEmpty()) {
                    onError(IllegalStateException("打卡链接已失效，请重新扫码"))
                    return
                }
                // runCatching turns a parse failure into null, so the key from the returned URL
                // falls back to the key in the scanned URL.
                pendingKey = runCatching { Uri.parse(url).getQueryParameter("key") }.getOrNull()
                    ?: runCatching { Uri.parse(scanUrl).getQueryParameter("key") }.getOrNull()
                checkLocationPermission(url, uri)
                // Starts the 5-minute idle close while the clock flow is pending. scanAttendance
                // cancels it once the request is sent.
                startIdleTimer()
            }

            override fun onError(e: Throwable) {
                loadingDialog.dismissSafely()
                ToastHelper.show(e.message ?: "")
                restartScan()
            }
        })
    }

    override fun onScanSuccess(result: String?) {
        // A null or empty result resumes scanning when the scanner is ready. Any non-null result
        // is sent to recognizeImage, whose outcome returns as code 10001.
        dismissPictureLoading()
        val startTime = System.currentTimeMillis()
        Logger.log("requestStart:${System.currentTimeMillis() - startTime}毫秒")
        if (result.isNullOrEmpty() && isScanReady) {
            resumeScan()
        }
        result?.let {
            scanPresenter?.recognizeImage(it)
        }
    }

    fun openFileUploadPage(uri: String) {
        // 解析URL并将其中的参数存储到Map中
        val params = UriUtils.getAllQueryParams(Uri.parse(uri))
        val filteredParams = params?.filterKeys { !it.isNullOrEmpty() }

        // 构造Bundle以传递参数
        val qrParams = Bundle()
        filteredParams?.forEach { (key, value) -> qrParams.putString(key, value?.toString()) }

        // 构造Intent以打开文件上传页面
        val intent = Intent().apply {
            setClass(this@ScanActivity, FileUploadActivity::class.java)
            if (!filteredParams.isNullOrEmpty()) {
                putExtra("qrParams", qrParams)
            }
        }

        // 启动跳转
        startActivity(intent)
    }

    // 通过反射清除 Activity 的固定屏幕方向
    fun fixOrientation(): Boolean {
        // Clears the locked orientation by setting the private mActivityInfo field through
        // reflection. Any exception, such as the field being absent, is printed and makes it
        // return false. onCreate uses it only on API 26 (Android O).
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Only stores the value. Callers that need the camera view to match call switchScanType.
     */
    override fun setScanType(type: Int) {
        scanType = type
    }

    /**
     * Returns -1 when the platform has no status_bar_height dimension. initViews passes the value
     * on to setBottomPanelHeight.
     */
    fun statusBarHeight(): Int {
        //获取status_bar_height资源的ID
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return resources.getDimensionPixelSize(resourceId)
        }
        return -1
    }

    @Subscribe
    fun busEvent(event: Message2) {
        when (event.code) {
            10025 -> restartScan()
            10031 -> showBusToast(event.content)
        }
    }

    fun handlePrinterCode(code: String) {
        // The helper is created once and reused for later printer codes. Its loading callback
        // drives the separate printer dialog, and a cancel restores spot detection with the scan
        // frame.
        if (printerHelper == null) {
            printerHelper = SoldalinPrinterScanResultHelper(this, object : PrinterBindController.BindCallback {
                override fun setLoading(show: Boolean) {
                    if (show) {
                        printerLoadingDialog.showSafely()
                    } else {
                        printerLoadingDialog.dismissSafely()
                    }
                }

                override fun onCancel() {
                    scanView.startSpotAndShowRect()
                }
            })
        }
        // The intent extra is tried first, then the code field of the stored area JSON. A stored
        // value that is missing or cannot be parsed throws, the exception is caught, and areaId
        // stays empty, so "" is sent.
        var areaId = intent.getStringExtra("printer_areaId")
        if (TextUtils.isEmpty(areaId)) {
            val areaJson = SpHelper.getString("sp_key_area", null)
            try {
                areaId = Gson().fromJson(areaJson, AreaBean.AreaData::class.java).code
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Codes for which BleConstants.isJpDevice is true start binding only from the
        // Bluetooth-permission callback; other codes bind at once.
        if (BleConstants.isJpDevice(code)) {
            PermissionDialogProvider.requestBluetoothPermission(this, "请授予蓝牙权限，否则无法添加或修改云打印设备") {
                printerHelper?.startBinding(code, areaId ?: "")
            }
        } else {
            printerHelper?.startBinding(code, areaId ?: "")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scan
    }

    fun finishScan() {
        // The finishing flag makes repeat calls, such as the idle runnable firing after a manual
        // finish, do nothing. It passes this class's simple name to
        // ActivityFinisher.finishActivitiesNamed.
        if (finishing) return
        finishing = true
        clearIdleTimer()
        ActivityFinisher.finishActivitiesNamed(ScanActivity::class.java.simpleName)
    }

    fun handleBarcode(result: String) {
        // The first match wins, in this order: callback, the three scanAction routes, needBarCode,
        // uploadImeiMode, fromHome, and otherwise a restart in 1.2 s. Example: a page opened with
        // both a callback and needBarCode sends the code to the callback.
        if (callbackUrl.isNotEmpty()) {
            sendCallback(result)
        } else if (scanAction == "ScanSerialNumberToPC") {
            submitImei(result)
        } else if (scanAction == "after-sale-receive-goods") {
            scanPresenter?.submitAfterSale(result, staffId)
        } else if (scanAction == "jiuxunyun://app/pcScan") {
            scanPresenter?.submitScanResult(result, pcScanParams?.mapValues { it.value ?: "" })
        } else if (needBarCode) {
            val message = Message2()
            message.code = 10016
            message.content = result
            MainThreadBus.getInstance().post(message)
            finish()
        } else if (uploadImeiMode) {
            postPcScan(result)
        } else if (fromHome) {
            scanPresenter?.queryUrlByBarcode(result)
            // The lookup result arrives later as 10004. The restart is scheduled anyway, so
            // scanning resumes whether or not the lookup navigates away.
            scheduleRestart(1200L)
        } else {
            scheduleRestart(1200L)
        }
    }

    override fun onResult(what: Int, data: Any?) {
        // Handles presenter success codes. 10001 shows recognized text. 10002 and 10005 finish
        // after 2 s and 1 s. 10004 opens a single non-copy URL directly, or else shows a copy
        // dialog that restarts scanning when dismissed. 10006 routes to the returned link or shows
        // a toast, then finishes. 10008 finishes. A cast that fails yields null: for 10004 nothing
        // happens, and for 10001 scanning resumes.
        when (what) {
            10001 -> showImeiResult(data as? ScanIMEIBean)

            10002 -> {
                DialogUtils.showShortMessage(context, "提交成功")
                Handler().postDelayed({ finish() }, 2000L)
            }

            10004 -> {
                val urlList = data as? MutableList<UrlByBarcodeListBean.UrlListBean>
                if (urlList != null) {
                    if (urlList.size == 1 && !urlList[0].copy) {
                        Router.Builder().setUrl(urlList[0].url).setContext(context).go()
                        finish()
                    } else {
                        val urlCopyDialog = UrlCopyDialog(this, urlList)
                        urlCopyDialog.popup.getDialog().setOnDismissListener { restartScan() }
                        urlCopyDialog.openDialog()
                    }
                }
            }

            10005 -> {
                DialogUtils.showShortMessage(context, "提交成功")
                Handler().postDelayed({ finish() }, 1000L)
            }

            10006 -> {
                val afterSaleSubmitData = data as? AfterSaleSubmitData
                val link: String? = afterSaleSubmitData?.link
                if (link.isNullOrEmpty()) {
                    ToastHelper.show("提交成功")
                } else {
                    Router.Builder().setUrl(link).setContext(context).go()
                }
                finish()
            }

            10008 -> {
                ToastHelper.show("提交成功")
                finish()
            }
        }
    }

    override fun dismissLoading() {
        loadingDialog.dismissSafely()
    }

    fun handleQrCode(result: String, uri: Uri?) {
        // Recorded before any branch, so a later uploadImeiMode barcode can be joined with this
        // QR.
        lastScanContent = result
        if (callbackUrl.isNotEmpty()) {
            sendCallback(result)
        } else if (scanAction == "jiuxunyun://app/pcScan") {
            scanPresenter?.submitScanResult(result, pcScanParams?.mapValues { it.value ?: "" })
        } else {
            var key: String? = null
            if (result.contains("app/uploadImeiToMq")) {
                // Enters barcode mode. From now on handleBarcode sends the next barcode to
                // postPcScan, together with this QR's parameters.
                uploadImeiMode = true
                restartScan()
                switchScanType(1, false)
            } else if (!result.contains("recover/getEvaInfoById") && !result.contains("app/OaValuation")) {
                if (result.contains("app/request?url=")) {
                    var url = result.split("app/request?url=")[1]
                    if (!url.startsWith("http")) {
                        url = "https://$url"
                    }
                    scanPresenter?.checkUrl(url)
                } else {
                    val loginType = PcLoginActivity.resolveLoginType(result)
                    // Login types 1 to 3 open PcLoginActivity. A pcLoginNew URL passes the text
                    // after "url="; type 3 passes the result with a fixed prefix removed; the
                    // other types pass the text after "key=".
                    if (loginType in 1..3) {
                        val type = PcLoginActivity.resolveLoginType(result)
                        val intent = Intent(context, PcLoginActivity::class.java)
                        if (result.contains("pcLoginNew?url=")) {
                            intent.putExtra("url", result.split("pcLoginNew?url=")[1])
                        } else if (type == 3) {
                            intent.putExtra("key", result.replace("jiuxuncloud=", ""))
                        } else {
                            intent.putExtra("key", result.split("key=")[1])
                        }
                        intent.putExtra("type", type)
                        startActivity(intent)
                        finish()
                    } else if (result.contains("check-card-record/app/check-card")) {
                        // Clock-in QR codes start the session, permission, photo and location
                        // chain instead of navigating.
                        createScanClockSession(result, uri)
                    } else {
                        // Stored in the field so onStart applies the same mode again after the
                        // page returns to the front.
                        val handler = ScanModeHandlers.create(this, result)?.also { scanModeHandler = it }
                        if (handler != null) {
                            applyScanMode()
                        } else if (!QrCodeHandler.handle(this, result, { restartScan() }, { finish() })) {
                            if (DeepLinkRouter.handleUrl(result)) {
                                finish()
                            } else if (SchemeLauncher.launch(this, result)) {
                                finish()
                            } else if (result.startsWith("pcCer")) {
                                if (result.contains("cert/install")) {
                                    installCertificate(result)
                                } else {
                                    openCertificateApplication(result)
                                }
                            } else if (!result.trim().startsWith("JP") && !result.trim().startsWith("NP")) {
                                if (TemporaryHelper.isTemporaryUrl(result)) {
                                    // When the "key" parameter is missing, key becomes "". If
                                    // parsing throws, key stays null and start receives null. In
                                    // both cases scanning restarts after 2 s instead of finishing.
                                    try {
                                        val queryParameter = Uri.parse(result).getQueryParameter("key")
                                        key = queryParameter ?: ""
                                    } catch (e: Throwable) {
                                        // 链接无法解析时不带 key
                                    }
                                    TemporaryHelper(this).start(key?.let { mapOf("key" to it) })
                                    scanView.postDelayed({ restartScan() }, 2000L)
                                } else if (result.startsWith("http") && !UrlFilter.isExcluded(result)
                                    || result.startsWith("jiuxunyun")
                                ) {
                                    if (result.contains("app/fileUpload")) {
                                        openFileUploadPage(result)
                                    } else {
                                        if (result.contains("debugtbs.qq.com")) {
                                            // For the matched debug host, x5InitStatus is reset to
                                            // 0 in storage before the URL is routed.
                                            SpHelper.putInt("x5InitStatus", 0)
                                        }
                                        Router.Builder().setUrl(result).setContext(context).go()
                                    }
                                    finish()
                                } else {
                                    // Any other text is looked up as a barcode. Its result arrives
                                    // as 10004 or through onFail, which decide whether to restart.
                                    scanPresenter?.queryUrlByBarcode(result)
                                }
                            } else {
                                handlePrinterCode(result.trim())
                            }
                        }
                    }
                }
            } else {
                val bundle = Bundle()
                bundle.putString("url", URLEncoder.encode(result, "utf-8"))
                Router.Builder().setUrl("app/recyclerScan").setBundle(bundle).setContext(context).go()
                finish()
            }
        }
    }

    override fun onResult(content: String?, uri: Uri?) {
        // 特殊处理MScan需要的参数
        if (handleMScanParams(content ?: "")) {
            finish()
            return
        }
        if (content.isNullOrEmpty()) {
            // Empty content, for example a ScanResult with null text, just restarts after 1.2 s.
            scheduleRestart(1200L)
            return
        }
        if (isCaptureProductMode) {
            captureProductHelper?.fetchProduct(content)
            return
        }
        if (scanAddProductHelper?.handleCode(content) == true) {
            return
        }
        if (scanExtension?.interceptResult(content) == true) {
            return
        }
        if (ScanInterceptor.intercept(this, content, { finish() }, { scanView.startSpotAndShowRect() })) {
            return
        }
        // The after-sale QR switches to barcode mode and saves staffId. Later barcodes then go to
        // submitAfterSale in handleBarcode.
        if (content.contains("after-sale-receive-goods")) {
            switchScanType(1, false)
            staffId = Uri.parse(content).getQueryParameter("staffId")
            scanAction = "after-sale-receive-goods"
            scheduleRestart(1000L)
            return
        }
        if (content.startsWith("jiuxunyun://app/pcScan")) {
            switchScanType(1, false)
            var params: Map<String, Any?>? = null
            try {
                // A parse failure leaves params null, so later submissions send no extra
                // parameters.
                params = UriUtils.getAllQueryParams(Uri.parse(content))?.filterKeys { !it.isNullOrEmpty() }
            } catch (e: Exception) {
                // 参数解析失败时不带参数
            }
            pcScanParams = params
            scanAction = "jiuxunyun://app/pcScan"
            scheduleRestart(1000L)
            return
        }
        val routerUrl = fromRouterUrl
        // Opened from the fixed-asset list, every result is posted as 10020 and the page keeps
        // scanning every 1.2 s.
        if (routerUrl != null && TextUtils.equals(routerUrl, "app/native/fixedAssetList")) {
            val message = Message2()
            message.code = 10020
            message.content = content
            MainThreadBus.getInstance().post(message)
            scheduleRestart(1200L)
            return
        }
        // Only scanType 0 and 1 are routed here; for any other value the result is dropped.
        if (scanType == 1) {
            handleBarcode(content)
        } else if (scanType == 0) {
            playScanFeedback()
            handleQrCode(content, uri)
        }
    }

    fun submitImei(imei: String) {
        // A missing order id or detail id is sent as "".
        val map = HashMap<String, String?>()
        map["orderId"] = orderId
        map["orderDetailId"] = orderDetailId
        map["imei"] = imei
        scanPresenter?.submitScanMapAsync(map.mapValues { it.value ?: "" })
    }

    /** A scan-add-products dialog closed: scan the next product. */
    override fun onDependencyReady() {
        restartScan()
    }

    /**
     * 一秒后重新开始扫码
     */
    override fun onRequestFinished() {
        scanView?.postDelayed({ restartScan() }, 1000L)
    }

    fun handleMScanParams(content: String): Boolean {
        // While mScanParams is set, every result goes to MScanResultHandler along with the last
        // ScanResult, and then code 40003 is posted. The image type is set first so the handler
        // uses it. Returns false when no parameters were given.
        val params = mScanParams
        if (params != null) {
            MScanResultHandler.setImgType(params.imgType)
            MScanResultHandler.handle(content, scanResult)
            val message = Message2()
            message.code = 40003
            message.content = content
            MainThreadBus.getInstance().post(message)
            return true
        }
        return false
    }

    override fun initViews() {
        super.initViews()

        // 改变状态栏颜色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val rectView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            rectView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
            setBottomPanelHeight(statusBarHeight())
        }
        statusBarEnabled = false

        // 直接执行扫码操作
        if (needBarCode)
            switchScanType(1, true)

        setBottomButtonsVisible(showBottomButtons)

        // 扫描二维码边框底部提示
        scanView.scanBoxView.setQRCodeTipText("将取景框对准二维码，即可自动扫描\n条码扫描请确保条码基于取景框中间区域")

        // 扫描条形码边框底部提示
        scanView.scanBoxView.setBarCodeTipText("将取景框优先对准条形码，其次是IMEI，识别出序列号\n（序列号/条形码请在拨号界面输入“#06#”进行获取）")
        // super.initViews() has set it already; before initViews, calls to resumeScan are skipped.
        isScanReady = true
        // These lateinit views must be bound before getRequestCode or updateCaptureProductHeight
        // read mMoreCaptureLl.
        scanProductView = findViewById(R.id.layout_scan_product)
        captureScanProductBinding = RecyclerTwoTextBinding.bind(scanProductView)
        mMoreCaptureLl = findViewById(R.id.ll_more_capture)
        if (isCaptureProductMode) {
            // The 100 ms delay lets a layout pass run before the panel height is computed from
            // mMoreCaptureLl.bottom.
            mMoreCaptureLl.postDelayed({
                captureScanProductBinding.root.visibility = View.VISIBLE
                updateCaptureProductHeight()
                val helper = CaptureCartPanel(this, captureScanProductBinding) {
                    // The panel calls this back to restart scanning 1 s later, so the next product
                    // can be scanned.
                    scanView.postDelayed({ restartScan() }, 1000L)
                }
                captureProductHelper = helper
                // Confirming stores the chosen products in CaptureState, posts 10039 and finishes.
                helper.onConfirm = { products ->
                    CaptureState.captureProductList = CaptureProductListData(products)
                    val message = Message2()
                    message.code = 10039
                    MainThreadBus.getInstance().post(message)
                    finish()
                }
            }, 100L)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the activity result of the clock-in photo is forwarded; others reach only the base
        // class. The intent data is not passed on.
        if (waitingActivityResult) {
            clockFileHelper.onActivityResult(requestCode, resultCode)
            waitingActivityResult = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanExtension?.init()
        // API 26 clears the orientation lock through reflection; all other versions lock to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixOrientation()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        MainThreadBus.getInstance().register(this)
        // The presenter, intent data, views and the add-products helper are set up only after the
        // permission callback grants access. Denial shows a dialog that cannot be cancelled and
        // finishes the page.
        PermissionRequestDialog(this).requestByIdBoolean(4103) { granted ->
            if (granted) {
                scanPresenter = ScanPresenter(context, this)
                initIntentData()
                initViews()
                // Set only when ScanEventHandler returns a helper; onResult then lets it claim
                // codes before the other interceptors.
                scanAddProductHelper = ScanEventHandler.createHelper(this, this)?.also { it.onFinish() }
            } else {
                DialogUtils.showConfirmDialog(this, "请授予相机权限,扫码功能才能正常使用!", "确定", false) { _, _ -> finish() }.getDialog()?.setCancelable(false)
            }
        }
    }

    override fun onDestroy() {
        // Stops a pending restart timer, the clock photo helper, any running location lookup and
        // the idle timer before unregistering from the bus.
        val subscription = timerDisposable
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
        clockFileHelper.resumeFaceCapture()
        locationFinder?.stopLocating()
        cancelIdleTimer()
        MainThreadBus.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onFail(what: Int, msg: String?) {
        // 10001 resumes scanning and warns. 10004 shows the auth dialog, which restarts when
        // dismissed. 10005 and 10007 restart after the default 2.5 s, and 10008 after 1 s. Any
        // other code warns and restarts after 1.5 s.
        when (what) {
            10001 -> {
                if (isScanReady) {
                    resumeScan()
                }
                DialogUtils.showWarningMessage(context, msg)
            }

            10004 -> {
                showAuthError(msg ?: "")
            }

            10005 -> {
                DialogUtils.showShortMessage(context, msg)
                scheduleRestart()
            }

            10007 -> {
                DialogUtils.showShortMessage(context, msg)
                scheduleRestart()
            }

            10008 -> {
                DialogUtils.showShortMessage(context, msg)
                scheduleRestart(1000L)
            }

            else -> {
                DialogUtils.showWarningMessage(context, msg)
                scheduleRestart(1500L)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one before its extras are read again. A barcode request
        // then forces barcode mode and restarts at once.
        setIntent(intent)
        initIntentData()
        if (needBarCode) {
            switchScanType(1, true)
            restartScan()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared each time the page resumes, so upload-IMEI mode never carries over a trip away
        // from this page.
        uploadImeiMode = false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start so that a stored scan mode is applied to the camera again.
        applyScanMode()
    }

    override fun onMessage(msg: String?) {
        // A null or empty message shows a default success text. The dialog cannot be cancelled,
        // and dismissing it finishes the page.
        val builder = DialogUtils.showConfirmDialog(this, if (msg.isNullOrEmpty()) "请求成功" else msg, "确定", false) { dialog, _ ->
            dialog?.dismiss()
        }
        builder?.getDialog()?.setCancelable(false)
        builder?.getDialog()?.setOnDismissListener { finish() }
    }

    fun initIntentData() {
        // Runs after permission is granted and on each new intent. Fields whose extras are missing
        // fall back to defaults, except callbackUrl, which keeps its earlier value.
        fromRouterUrl = intent?.getStringExtra("fromRouterUrl")
        scanAction = intent.getStringExtra("scanAction")
        orderId = intent.getStringExtra("orderId")
        orderDetailId = intent.getStringExtra("orderDetailId")
        autoFinish = intent.getBooleanExtra("autoFinish", true)
        if (intent.hasExtra("callback")) {
            callbackUrl = intent.getStringExtra("callback") ?: ""
        }
        needBarCode = intent.getBooleanExtra("needBarCode", false)
        showBottomButtons = intent.getBooleanExtra("showBottomButtons", true)
        val scanParams = intent.getStringExtra("mScanParams")
        if (scanParams != null) {
            // Invalid JSON is printed and ignored, which leaves mScanParams as it was. needImg
            // asks the scanner to attach images and hides the album and manual-entry views.
            try {
                val data = GsonUtils.fromJson(scanParams, MScanParamData::class.java)
                mScanParams = data
                if (data != null && data.needImg) {
                    scanView.setNeedImgWithScanResult(true)
                    findViewById<View>(R.id.view_album).visibility = View.GONE
                    findViewById<View>(R.id.view_manual).visibility = View.GONE
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        val handler = ScanModeHandlers.create(this, intent?.getStringExtra(ScanKeys.EXTRA_SCAN_MODE))
        if (handler != null) {
            scanModeHandler = handler
            applyScanMode()
        }
        // Attendance pages disable picking from the album.
        if (fromRouterUrl == "app/native/myAttendance" || fromRouterUrl == "app/native/newMyAttendance") {
            albumButton?.isEnabled = false
            albumButton?.setImageResource(R.drawable.ic_album_disabled)
        }
    }

    fun scheduleRestart(delayMs: Long = 2500L) {
        // Waits on the io scheduler and restarts on the main thread. Default delay is 2500 ms. The
        // subscription is stored so showBusToast and onDestroy can dispose it.
        val observable = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        timerDisposable = observable.subscribe { restartScan() }
    }

    override fun onScanResult(result: ScanResult) {
        // Stored before routing so handleMScanParams can pass the full result on. Null text
        // becomes "", which the empty-content path handles.
        super.onScanResult(result)
        scanResult = result
        onResult(result.text ?: "", null)
    }

    fun scanAttendance(url: String, lng: LatLng?, data: ClockFileData? = null, altitude: Double?) {
        // A missing location sends "" for both coordinates, a missing altitude sends 0.0, and a
        // missing photo config sends verifyType 0.
        val params = mutableMapOf<String, Any?>(
            "stopEarlyClock" to stopEarlyClock,
            "fid" to data?.file?.fid,
            "longitude" to (lng?.lng?.toString() ?: ""),
            "latitude" to (lng?.lat?.toString() ?: ""),
            "clockId" to clockId,
            "altitude" to (altitude ?: 0.0)
        )
        params["verifyType"] = data?.config?.verifyType ?: 0
        params["verifyImageUrl"] = data?.verifyImageUrl
        attendanceRepository.scanAttendance(url, params, object : NoOpCallback<AttendanceResultData>() {
            override fun onSuccess(result: AttendanceResultData) {
                stopEarlyClock = true
                // In the new attendance flow an outdated client gets an update dialog instead of a
                // result, and the page stays open.
                if (AttendanceConfig.isNewAttendance() && !result.isLatestVersion) {
                    DialogUtils.showConfirmDialog(this@ScanActivity, result.message, "去更新", false) { _, _ ->
                        UpgradeManager.checkUpdate(this@ScanActivity, false)
                    }
                } else {
                    val earlyMessage = result.earlyMessage
                    // An early-clock warning lets the user confirm. That clears stopEarlyClock and
                    // repeats location and clock-in with the same photo data.
                    if (!earlyMessage.isNullOrEmpty()) {
                        DialogUtils.showConfirmDialog(this@ScanActivity, result.earlyMessage, "确定", false) { _, _ ->
                            stopEarlyClock = false
                            checkLocationAndClock(url, null, data)
                        }
                    } else {
                        val bundle = Bundle()
                        // The whole result is serialized to JSON and URL-encoded under "data". The
                        // result route depends on the attendance flow version. Then 10028 is
                        // posted and the page finishes.
                        bundle.putString("data", EncodeUtils.urlEncode(GsonUtils.toJson(result)))
                        Router.Builder()
                            .setUrl(if (AttendanceConfig.isNewAttendance()) "app/native/newAttendanceResult" else "app/native/attendanceResult")
                            .setBundle(bundle)
                            .setActivity(this@ScanActivity)
                            .go()
                        restartScan()
                        val message = Message2()
                        message.code = 10028
                        MainThreadBus.getInstance().post(message)
                        finish()
                    }
                }
                // Runs after every success branch, including the dialog branches that leave the
                // page open.
                restartScan()
            }

            override fun onError(e: Throwable) {
                stopEarlyClock = true
                loadingDialog.dismissSafely()
                ToastHelper.show(e.message ?: "")
                restartScan()
            }
        })
        // Runs right after the request is queued, before any response, which stops the idle close
        // that createScanClockSession started.
        cancelIdleTimer()
    }

    fun cancelIdleTimer() {
        clearIdleTimer()
        // Also clears finishing, so a later finishScan call can run again.
        finishing = false
    }

    override fun showLoading() {
        loadingDialog.showSafely()
    }

    fun checkLocationAndClock(barcode: String, uri: Uri?, bean: ClockFileData? = null) {
        // With location services off, a dialog that cannot be cancelled finishes the page. A
        // non-null uri is refused with a dialog and scanning restarts.
        if (!LocationUtil.isLocationEnabled(this)) {
            DialogUtils.showConfirmDialog(this, "系统定位服务未开启，请开启定位服务后再进行使用!", "确定", false) { _, _ -> finish() }.getDialog()?.setCancelable(false)
            return
        }
        if (uri != null) {
            DialogUtils.showSimpleConfirmDialog(this, "请勿从相册选取二维码打卡！", false)
            restartScan()
            return
        }
        loadingDialog.showSafely()
        // The finder is kept in a field so onDestroy can stop it. The new flow clocks in directly
        // with the photo data; the old flow verifies first. The loading dialog stays up until one
        // of those calls hides it.
        LocationFinder(this, object : LocationFinder.LocationCallback {
            override fun onFailure() {
                loadingDialog.dismissSafely()
                DialogUtils.showConfirmDialog(this@ScanActivity, "未获取到定位信息，请检查是否开启了定位", "确定", false) { dialog, _ ->
                    dialog.dismiss()
                    restartScan()
                }
            }

            override fun onLocated(location: LatLng, altitude: Double?) {
                if (AttendanceConfig.isNewAttendance()) {
                    scanAttendance(barcode, location, bean, altitude)
                } else {
                    verifyAttendance(barcode, location, altitude)
                }
            }
        }).also { locationFinder = it }.startLocating()
    }

    override fun onPictureDecoded(bitmap: Bitmap?, content: String?) {
        // The bitmap is saved to a file and its path, with the text, is put into a new ScanResult.
        // This lets MScanResultHandler see the image later, after onScanSuccess sends the content
        // for recognition.
        super.onPictureDecoded(bitmap, content)
        val imagePath = saveBitmapToFile(bitmap)
        val result = ScanResult("")
        result.imagePath = imagePath
        result.text = content
        scanResult = result
        onScanSuccess(content)
    }

    /**
     * Uses the same height formula as getRequestCode and applies it to the capture panel's root
     * layout height. For example, the numbers traced there give a 1330 px panel.
     */
    fun updateCaptureProductHeight() {
        val containerHeight = ScreenUtils.getScreenHeight()
        var scanHeight = 0
        when (scanType) {
            0 -> {
                scanHeight = scanView.scanBoxView.rectHeight
            }

            1 -> {
                scanHeight = scanView.scanBoxView.barcodeRectHeight
            }
        }
        val toolbarHeight = scanView.scanBoxView.toolbarHeight
        val tipTextHeight = scanView.scanBoxView.topOffset
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(this)
        val ju = containerHeight - mMoreCaptureLl.bottom
        val height = containerHeight - scanHeight - toolbarHeight - tipTextHeight - (if (ju < 100) {
            navigationBarHeight / 2
        } else {
            navigationBarHeight
        })
        val root = captureScanProductBinding.root
        val layoutParams = root.layoutParams
        layoutParams.height = height
        root.layoutParams = layoutParams
    }
}
