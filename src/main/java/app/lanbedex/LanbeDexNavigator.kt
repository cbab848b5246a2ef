/*
 * Declares the entry points of the inspection flow: starting it from regulation and record data,
 * and showing a dialog that an inspection is already running. Defaults let callers omit the
 * transition flag and the callbacks.
 */
package app.lanbedex

import app.orderrecord.WebOrderRecordParam
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRecordData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationData

/**
 * 验机入口
 */
interface LanbeDexNavigator {

    fun startLanbeDex(
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean = false,
        onDone: (() -> Unit)? = null
    )

    fun showInspectionRunningDialog(
        orderRecord: WebOrderRecordParam?,
        cancelable: Boolean,
        onBackToInspection: (() -> Unit)? = null
    )

}
