package com.soldalin.inventory.uitl
import app.bus.MainThreadBus
import app.bus.Message2

import android.content.Context
import android.content.DialogInterface

import com.ch999.commonUI.CustomMsgDialog
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.TransferScanResultBean

object InventoryUtil {

    /**
     * When isZxing is true, no sound or dialog is shown here; the message only goes out on the bus
     * as code 10004 for a subscriber to display.
     */
    fun noticeScanErrorPrompt(context: Context, msg: String, isZxing: Boolean) {
        if (!isZxing) {
            PlayBeepHelper.playSoundAndVibrate(context, false)
            CustomMsgDialog.showToastWithDilaog(context, msg)
        } else {
            noticeScanShowErrorPrompt(msg)
        }
    }

    //通知提示错误
    fun noticeScanShowErrorPrompt(msg: String) {
        val busEvent = Message2()
        busEvent.content = msg
        busEvent.code = 10004
        MainThreadBus.getInstance().post(busEvent)
    }

    //通知显示重新扫描弹框
    fun noticeScanShowReScanDialog(msg: String, data: TransferScanResultBean) {
        // Both the message and the scan result travel on code 10005, so the subscriber can
        // rebuild the re-scan dialog from them.
        val busEvent = Message2()
        busEvent.content = msg
        busEvent.`object` = data
        busEvent.code = 10005
        MainThreadBus.getInstance().post(busEvent)
    }

    //弹框显示
    fun showReScanDialog(context: Context, msg: String, data: Any) {
        PlayBeepHelper.playSoundAndVibrate(context, false)
        // The first listener posts data back on the bus as code 10006. The second only dismisses
        // the dialog.
        CustomMsgDialog.showMsgDialogClickTwo(
            context, "", msg, "确定", "重扫",false,
            DialogInterface.OnClickListener { dialog, which ->
                val busEvent = Message2()
                busEvent.`object` = data
                busEvent.code = 10006
                MainThreadBus.getInstance().post(busEvent)
            },
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
    }

    //刷新列表
    fun noticeScanRefreshList(scanListMap: Map<String, List<ScanListBean>>) {
        //刷新列表数据
        val busEvent = Message2()
        busEvent.`object` = scanListMap
        busEvent.code = 10002
        MainThreadBus.getInstance().post(busEvent)
    }
}
