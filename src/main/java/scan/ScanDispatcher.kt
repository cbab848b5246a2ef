/*
 * Combines default scan-page launching and scan action handling, both by delegation, with helpers
 * that report scan events over MainThreadBus. Each post method builds a Message2 with a fixed
 * code, puts text in tag and objects in payload, and dispatches it. The show methods either give
 * feedback directly or, when the scan page is open, forward the text as an error message.
 */
package scan

import android.content.Context
import android.content.DialogInterface
import app.bus.MainThreadBus
import app.bus.Message2
import com.soldalin.inventory.activity.DefaultZxingScanActivityInteractionManager
import com.soldalin.inventory.activity.ScanActionHandler
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.TransferScanResultBean
import app.dialog5.DialogUtils
import app.res3.ToastHelper

/**
 * 加入部分默认扫码行为实现（提供默认实现）
 */
object ScanDispatcher : ScanStarter by DefaultScanStarter(), ScanActionHandler by DefaultZxingScanActivityInteractionManager {

    /**
     * Sends the object given to showRescanDialog back as the payload under code 10006. The dialog
     * and which arguments are not used.
     */
    private fun onRescanClicked(data: Any, dialog: DialogInterface, which: Int) {
        val m = Message2().apply {
            this.payload = data
            this.code = 10006
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun postScanUpdate() {
        val m = Message2().apply {
            this.code = 10021
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    // 在扫描页中时交给扫描页提示，否则直接弹窗
    fun showErrorDialog(context: Context?, msg: String, inScanPage: Boolean) {
        // A null context drops the message even when inScanPage is true, so nothing is posted.
        if (context == null) return
        if (!inScanPage) {
            ScanSoundUtil.play(context, false)
            DialogUtils.showSimpleConfirmDialog(context, msg, false)
            return
        }
        postErrorMessage(msg)
    }

    // 在扫描页中时交给扫描页提示，否则直接 Toast
    fun showErrorToast(context: Context?, msg: String, inScanPage: Boolean) {
        if (context == null) return
        if (!inScanPage) {
            ScanSoundUtil.play(context, false)
            ToastHelper.show(msg)
            return
        }
        postErrorMessage(msg)
    }

    /**
     * Shares code 10002 with postScanMap: this method leaves payload unset, while the other
     * carries the map.
     */
    fun postScanFinished() {
        val m = Message2().apply {
            this.code = 10002
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    fun postScanMap(map: Map<String, List<ScanListBean>>) {
        val m = Message2().apply {
            this.payload = map
            this.code = 10002
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    fun postErrorMessage(msg: String){
        val m = Message2().apply{
            this.tag = msg
            this.code = 10004
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    fun postTransferResult( msg: String, data: TransferScanResultBean) {
        val m = Message2().apply {
            this.tag = msg
            this.payload = data
            this.code = 10005
        }
        MainThreadBus.getInstance().dispatch(m)
    }

    fun showRescanDialog(context: Context, msg: String, data: Any) {
        ScanSoundUtil.play(context, false)

        // The first lambda posts the rescan message carrying data, and the second only dismisses
        // the dialog.
        DialogUtils.showHtmlTwoButtonDialog(
            context,
            "",
            msg,
            "确定",
            "重扫",
            false,
            { dialog, which -> onRescanClicked(data, dialog, which) },
            { dialog, which -> onCancelClicked(dialog, which) }
        )
    }
}
