/*
 * Configures a scan screen from intent extras and delivers each code it gets in one of two ways.
 * With needFinish, the code is returned as an activity result and the screen closes. Otherwise it
 * is posted as a Message2 on MainThreadBus, tagged with the busAction code. onCreate reads the
 * extras, makes the window draw behind a transparent status bar, and sizes the scan box container.
 * It can also turn the left hint into a manual input dialog whose text takes the same path as a
 * camera result. The bus registration made in onCreate is released in onDestroy.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import app.bus.MainThreadBus
import app.bus.Message2
import com.squareup.otto.Subscribe
import app.dialog5.UiUtils
import app.res3.ToastHelper
import app.scan2.ScanCodeActivity
import app.ui4.DialogUtils

/**
 * 封装扫描界面相关UI逻辑
 */
open class ZxingScanActivity : ScanCodeActivity() {

    /**
     * Defaults apply when the matching extra is absent: no finish, result box hidden, no manual
     * input, and bus code -1.
     */
    private var needFinish = false
    private var showScanResult = false
    private var showInput = false
    private var busAction = -1
    private var context: Context? = null

    protected fun setScanBoxVisible(visible: Boolean) {
        scanBoxContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Expects a non-null result, since the !! fails on null.
     */
    override fun onScanResultReceived(result: String?, bitmap: Uri?) {
        // 返回结果给需要结果的地方
        returnScanResult(result!!)
        // The camera is restarted only when the screen stays open and autoScan mode is on.
        if (galleryMode && !needFinish) {
            Handler().postDelayed({ startCameraScan() }, 1500)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this
        // Runs on API 22 and above. The bottom panel is given the status bar height, or -1 if that
        // dimension is not found.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val decorView: View = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT;
            setBottomPanelHeight(getStatusBarHeight())
        }

        torchEnabled = true
        busAction = this.intent.getIntExtra("busAction", -1)
        needFinish = this.intent.getBooleanExtra("needFinish", false)
        galleryMode = this.intent.getBooleanExtra("autoScan", false)
        showScanResult = this.intent.getBooleanExtra("showScanResult", false)
        showInput = this.intent.getBooleanExtra("showInput", false)
        if (galleryMode) {
            qrCodeView.scanBoxView.barCodeTipText = "将红线对准条码，即可自动识别"
            qrCodeView.scanBoxView.setQRCodeTipText("将红线对准条码，即可自动识别")
        } else {
            qrCodeView.scanBoxView.barCodeTipText = "将红线对准条码，点击识别按钮扫描"
            qrCodeView.scanBoxView.setQRCodeTipText("将红线对准条码，点击识别按钮扫描")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            qrCodeView.setForceDarkAllowed(false)
        }
        // Subclasses read scanBoxContainer after super.onCreate, so this assignment must come
        // before their view setup.
        scanBoxContainer = resultList.parent as LinearLayout
        var layoutParams = scanBoxContainer.layoutParams
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        scanBoxContainer.layoutParams = layoutParams
        setScanBoxVisible(showScanResult)

        val padding = UiUtils.dpToPx(this, 10f)
        // The list gets 10 dp of padding on the sides and half that above and below; at density 3,
        // for example, that is 30 px and 15 px.
        resultList.setPadding(padding, padding / 2, padding, padding / 2)

        MainThreadBus.getInstance().register(this)

        if (showInput) {
            leftHintText.text = "输入条码"
            setHintVisible(true)
            setFlashLabelVisible(false)
            leftHintText.setOnClickListener {
                DialogUtils.showInputDialog(
                    this,
                    "请输入条码",
                    "确定",
                    "",
                    "",
                    object : DialogUtils.InputConfirmListener {
                        override fun onInputConfirmed(dialog: DialogInterface?, text: String?) {
                            // Empty input keeps the dialog open and shows a toast. Other input
                            // goes through onScanResultReceived, so a subclass override receives
                            // it just like a camera result.
                            if (text.isNullOrEmpty()) {
                                ToastHelper.show("请输入条码")
                            } else {
                                onScanResultReceived(result = text, bitmap = null)
                                dialog?.dismiss()
                            }
                        }
                    },
                )
            }
        } else {
            setHintVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(event: Message2) {
        val code = event.code
    }

    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        //根据资源ID获取响应的尺寸值
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else -1
    }

    /**
     * 返回结果处理
     * @param result
     */
    private fun returnScanResult(result: String) {
        if (needFinish) {
            val dataIntent: Intent = Intent()
            dataIntent.putExtra("result", result)
            // The result code is 1, and the scanned text is in the "result" extra.
            setResult(1, dataIntent)
            finish()
        } else {
            // 发送消息给需要的地方
            val event = Message2()
            // Receivers can tell results apart by code, which is the busAction extra or -1. The
            // scanned text travels as tag.
            event.code = busAction
            event.tag = result
            MainThreadBus.getInstance().dispatch(event)
        }
    }
}
