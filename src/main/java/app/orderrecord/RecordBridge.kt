/*
 * Receives order-recording calls from the H5 page and turns them into EventTracker actions. Each
 * call carries a JSON string. Each handler first logs the raw JSON, then parses it into a
 * WebOrderRecordParam. A null parse result ends the call with no action, and any message the
 * parser reports is shown as a dialog on the bridge's activity. The two float-window calls ignore
 * their JSON: showing uses EventTracker.currentRecordParam, and hiding needs no parameter.
 */
package app.orderrecord

import androidx.appcompat.app.AppCompatActivity
import dialog.DefaultDialogHelper
import app.floatwindow.FloatWindow
import jsbridge.OrderRecordCallback

class RecordBridge(private val activity: AppCompatActivity) : OrderRecordCallback {

    override fun appStartOrderRecord(json: String?) {
        EventTracker.log("appStartOrderRecord " + json)
        val param = parseParam(json) ?: return
        EventTracker.startOrderRecord(activity, param)
    }

    override fun appGetOrderRecordStatus(json: String?) {
        EventTracker.log("appGetOrderRecordStatus " + json)
        val param = parseParam(json) ?: return
        EventTracker.reportStatus(param)
    }

    override fun appPauseOrderRecord(json: String?) {   // H5 页面暂停录音
        EventTracker.log("appPauseOrderRecord " + json)
        val param = parseParam(json) ?: return
        // Pause and resume pass true as the second argument, the same value for both.
        EventTracker.notifyPause(param, true)
    }

    override fun appResumeOrderRecord(json: String?) {  // H5 页面继续录音
        EventTracker.log("appResumeOrderRecord " + json)
        val param = parseParam(json) ?: return
        EventTracker.notifyResume(param, true)
    }

    override fun appStopOrderRecord(json: String?) {    // H5 页面停止录音
        EventTracker.log("appStopOrderRecord " + json)
        val param = parseParam(json) ?: return
        EventTracker.stopOrderRecord(param)
    }

    override fun appShowFloatingView(json: String?) {
        EventTracker.log("appShowFloatingView " + json)
        // The param comes from EventTracker's current session, not from the page's JSON.
        val param = EventTracker.currentRecordParam
        FloatWindow.checkPermissionAndShow(param)
    }

    override fun appHideFloatingView(json: String?) {
        EventTracker.log("appHideFloatingView " + json)
        FloatWindow.hideWindow()
    }

    override fun appTimeoutResumeOrderRecord(json: String?) {   // 用户点击超时继续录音
        EventTracker.log("appTimeoutResumeOrderRecord " + json)
        val param = parseParam(json) ?: return
        EventTracker.resumeAfterTimeout(param)
    }

    // #region private fun ++++++++++++++++++++++++++++++++
    private fun parseParam(json: String?): WebOrderRecordParam? {
        // The lambda receives the parser's message text and shows it in a message dialog.
        return WebOrderRecordParam.parse(json) { showMessage(it) }
    }

    private fun showMessage(message: String) {
        DefaultDialogHelper.showMessage(activity, message = message)
    }

}
