/*
 * Intercepts scan-gun key events for subclass activities. A helper shared through the companion
 * decides which key events come from the scanner, and a per-activity input buffer receives them.
 * The buffer is built in onStart and is given this activity as its ScanSuccessListener.
 */
package com.soldalin.inventory.activity

import android.view.KeyEvent
import com.soldalin.inventory.uitl.ScanGunKeyEventHelper
import app.calling.ui.Logger2
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.BaseViewModel

/**
 * 扫码枪输入 Activity 基类。
 *
 * 继承此类的 Activity 会在 dispatchKeyEvent 中拦截扫码枪按键，
 * 扫码完成后通过 [onScanSuccess] 回调通知子 Activity。
 */
abstract class BaseScanGunActivity<T : BaseViewModel<*>> : BaseViewModelActivity<T>(),
  ScanGunKeyEventHelper.ScanSuccessListener {

  companion object {
    /**
     * Nothing in this class assigns it; while it is null, no buffer is made and no key is
     * intercepted.
     */
    var scanHelper: ScanGunKeyEventHelper? = null
  }

  private var scanListener: ScanGunKeyEventHelper.ScanInputBuffer? = null

  /** 是否启用扫码枪监听（默认启用） */
  protected var scanEnabled: Boolean = true

  /**
   * Consumes the event only when all three checks pass; otherwise normal dispatch runs.
   */
  override fun dispatchKeyEvent(event: KeyEvent) = if (scanEnabled && scanListener != null &&
    scanHelper?.isScanGunKeyEvent(event) == true) {
    scanListener?.onKeyEvent(event)
    true
  } else super.dispatchKeyEvent(event)

  override fun onResume() {
    super.onResume()
    // 未检测到扫码枪设备时记录日志
    if (scanHelper?.tryConnectBondedScanner() == false) {
      Logger2.log("ScanGunKeyEventHelper 未检测到扫码枪设备")
    }
  }

  override fun onStart() {
    super.onStart()
    if (scanHelper != null) {
      scanListener = scanHelper!!.createInputBuffer(this)
    }
  }

  /**
   * 扫码成功回调。
   * 子 Activity 可覆写此方法来处理扫码结果。
   *
   * @param barcode 扫码结果
   */
  override fun onScanSuccess(barcode: String) {}
}
