package com.soldalin.inventory.uitl

import android.content.Context
import android.content.DialogInterface

import com.ch999.commonUI.CustomMsgDialog
import com.soldalin.inventory.bean.ScanListBean
import com.soldalin.inventory.bean.TransferScanResultBean
import com.gardevex.mylib.ottoBusProvider.BusEvent
import com.gardevex.mylib.ottoBusProvider.BusProvider

object InventoryUtil {

    /**
     * When isZxing is true, no sound or dialog is shown here; the message only goes out on the bus
     * as action 10004 for a subscriber to display.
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
        val busEvent = BusEvent()
        busEvent.content = msg
        busEvent.action = 10004
        BusProvider.getInstance().post(busEvent)
    }

    //通知显示重新扫描弹框
    fun noticeScanShowReScanDialog(msg: String, data: TransferScanResultBean) {
        // Both the message and the scan result travel on action 10005, so the subscriber can
        // rebuild the re-scan dialog from them.
        val busEvent = BusEvent()
        busEvent.content = msg
        busEvent.`object` = data
        busEvent.action = 10005
        BusProvider.getInstance().post(busEvent)
    }

    //弹框显示
    fun showReScanDialog(context: Context, msg: String, data: Any) {
        PlayBeepHelper.playSoundAndVibrate(context, false)
        // The first listener posts data back on the bus as action 10006. The second only dismisses
        // the dialog.
        CustomMsgDialog.showMsgDialogClickTwo(
            context, "", msg, "确定", "重扫",false,
            DialogInterface.OnClickListener { dialog, which ->
                val busEvent = BusEvent()
                busEvent.`object` = data
                busEvent.action = 10006
                BusProvider.getInstance().post(busEvent)
            },
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
    }

    //刷新列表
    fun noticeScanRefreshList(scanListMap: Map<String, List<ScanListBean>>) {
        //刷新列表数据
        val busEvent = BusEvent()
        busEvent.`object` = scanListMap
        busEvent.action = 10002
        BusProvider.getInstance().post(busEvent)
    }
}
