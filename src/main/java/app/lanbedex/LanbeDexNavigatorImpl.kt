/*
 * Starts the inspection screen, but first resolves conflicts with the record EventTracker
 * currently holds. An unfinished non-inspection record needs user confirmation and is finished
 * before the start is retried. An active inspection for a different service record shows a running
 * dialog instead. Launch parameters travel in the intent as a serializable LanbeDexIntentParam,
 * and buildUri encodes the same fields as a custom-scheme URI that openFromUri decodes back into
 * startLanbeDex. onDone runs after every launch, and after a dismissed dialog only when
 * noTransition is set.
 */
package app.lanbedex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import app.orderrecord.EventTracker
import app.orderrecord.WebOrderRecordParam
import app.util5.ActivityLauncher
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.process.view.LanbeDexActivity
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRecordData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationData
import com.ch999.lib.common.provider.JiujiContextProvider
import dialog.DefaultDialogHelper
import log.report.LogReporter
import inspection.AppLogger

object LanbeDexNavigatorImpl : LanbeDexNavigator {

    /**
     * serviceRecordId is appended only when non-null, while isRecord is always written as "true"
     * or "false".
     */
    fun buildUri(param: LanbeDexIntentParam): String {
        return Uri.Builder()
            .scheme("sampleapp")
            .authority("phone-inspection")
            .appendQueryParameter("isRecord", param.isRecord.toString())
            .apply { param.serviceRecordId?.let { appendQueryParameter("serviceRecordId", it) } }
            .appendQueryParameter("productName", param.productName)
            .build()
            .toString()
    }

    /**
     * The safe cast returns null for a null bundle, a missing key or a value of another type; the
     * three getters share this behavior.
     */
    fun Bundle?.getIntentParam(): LanbeDexIntentParam? =
        this?.getSerializable("intent_param") as? LanbeDexIntentParam

    fun Bundle?.getStepOptionData(): LanbeDexStepOptionData? =
        this?.getSerializable("step_option_data") as? LanbeDexStepOptionData

    fun Bundle?.getStepTitleData(): LanbeDexStepTitleData? =
        this?.getSerializable("step_title_data") as? LanbeDexStepTitleData

    /**
     * Does nothing on a null intent; the key must stay equal to the one getIntentParam reads.
     */
    fun Intent?.putIntentParam(param: LanbeDexIntentParam?) {
        this?.putExtra("intent_param", param)
    }

    fun Bundle?.putStepOptionData(data: LanbeDexStepOptionData?) {
        this?.putSerializable("step_option_data", data)
    }

    fun Bundle?.putStepTitleData(data: LanbeDexStepTitleData?) {
        this?.putSerializable("step_title_data", data)
    }

    fun openFromUri(uriString: String?) {
        // A null or empty string returns silently and launches nothing.
        if (uriString.isNullOrEmpty()) return
        val uri = uriString.toUri()

        // String?.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
        // a missing or misspelled value gives false.
        val intentParam = LanbeDexIntentParam(
            isRecord = uri.getQueryParameter("isRecord").toBoolean(),
            serviceRecordId = uri.getQueryParameter("serviceRecordId"),
            productName = uri.getQueryParameter("productName")
        )

        // Only isRecord and serviceRecordId from the URI reach the launch; the regulation data's
        // other constructor arguments are null.
        startLanbeDex(
            regulationData = LanbeDexRegulationData(null, intentParam.isRecord, null, null),
            recordData = LanbeDexRecordData(
                serviceRecordId = intentParam.serviceRecordId,
                isRecord = intentParam.isRecord
            )
        )
    }

    override fun startLanbeDex(
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean,
        onDone: (() -> Unit)?
    ) {
        // Falls back to the application context when no activity is in front. The checks run in a
        // fixed order, unfinished non-inspection record first and then the service record
        // mismatch, and each returns true when it has taken over the flow.
        val activity = JiujiContextProvider.currentActivity ?: JiujiContextProvider.application

        // 当前进行中的记录
        val orderRecord = EventTracker.currentRecordParam

        // 存在未结束的非验机记录：先确认结束
        if (handleUnfinishedRecord(orderRecord, regulationData, recordData, noTransition, onDone)) return

        // 进行中的验机与目标服务记录不一致
        if (handleServiceRecordMismatch(orderRecord, regulationData, recordData, noTransition, onDone)) return

        // 启动验机页面
        launchLanbeDexActivity(activity, regulationData, recordData, noTransition, onDone)
    }

    /**
     * 存在非验机记录时弹窗确认，确认后结束该记录并重新进入验机
     */
    private fun handleUnfinishedRecord(
        orderRecord: WebOrderRecordParam?,
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean,
        onDone: (() -> Unit)?
    ): Boolean {
        // Without a current activity this returns false, so the flow continues to the mismatch
        // check and may launch without asking.
        if (orderRecord != null && !orderRecord.isLanbeDex) {
            val currActivity = JiujiContextProvider.currentActivity ?: return false
            showConfirmDialog(
                activity = currActivity,
                msg = "进入验机流程后会自动结束订单记录，请确认是否继续进入？",
                noTransition = noTransition,
                onDone = onDone
            ) {
                // The retry re-enters startLanbeDex and re-runs every check from the start,
                // passing along the same flag and callback.
                EventTracker.finishRecord(orderRecord)
                startLanbeDex(regulationData, recordData, noTransition, onDone)
            }
            return true
        }
        return false
    }

    /**
     * 进行中的验机记录与目标服务记录不一致时，提示先完成之前的验机
     */
    private fun handleServiceRecordMismatch(
        orderRecord: WebOrderRecordParam?,
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean,
        onDone: (() -> Unit)?
    ): Boolean {
        // Prefers the current record when it is an inspection record, otherwise asks EventTracker
        // for one.
        val orderRecordActive = orderRecord?.takeIf { it.isLanbeDex }
            ?: EventTracker.currentInspectionRecord()
        val expectedOrderId = recordData?.serviceRecordId
        // Blocks only when a target id is given, an inspection is active, and the ids differ:
        // active "A" with target "B" shows the dialog, while a null or empty target proceeds.
        if (!expectedOrderId.isNullOrEmpty() &&
            orderRecordActive != null &&
            orderRecordActive.orderId != expectedOrderId
        ) {
            // The dialog here is cancelable; its callback ends the caller's flow only in the
            // no-transition case.
            showInspectionRunningDialog(orderRecordActive, true) {
                if (noTransition) onDone?.invoke()
            }
            return true
        }
        return false
    }

    private fun showConfirmDialog(
        activity: Activity,
        msg: String,
        noTransition: Boolean,
        onDone: (() -> Unit)?,
        onProceed: () -> Unit
    ) {
        // Cancelling calls onDone only with noTransition; confirming hands control to onProceed,
        // which starts the retry.
        val dialog = DefaultDialogHelper.showDialogWithTwoButtons(
            activity = activity,
            titleOrMessage = msg,
            cancelCallback = {
                if (noTransition) onDone?.invoke()
            },
            okCallback = { onProceed() }
        )
        // With noTransition the dialog cannot be dismissed by back or an outside tap, so one of
        // its two buttons must decide.
        if (noTransition) dialog.setCancelable(false)
    }

    private fun launchLanbeDexActivity(
        activity: Context,
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean,
        onDone: (() -> Unit)?
    ) {
        val intent = Intent(activity, LanbeDexActivity::class.java).apply {
            // isRecord falls back to false when regulation data is null.
            putIntentParam(LanbeDexIntentParam(
                isRecord = regulationData?.isRecord ?: false,
                serviceRecordId = recordData?.serviceRecordId,
                productName = regulationData?.productName
            ))
        }
        ActivityLauncher.startActivity(activity, intent)
        // Zero enter and exit animations are applied to the current activity right after starting,
        // suppressing the transition.
        if (noTransition) JiujiContextProvider.currentActivity?.overridePendingTransition(0, 0)
        // Runs after every launch regardless of noTransition.
        onDone?.invoke()
    }

    override fun showInspectionRunningDialog(
        orderRecord: WebOrderRecordParam?,
        cancelable: Boolean,
        onBackToInspection: (() -> Unit)?
    ) {
        AppLogger.log("正在验机中，请先完成之前的验机流程")
        // Without an activity it logs, reports the log and returns without showing a dialog.
        val activity = JiujiContextProvider.currentActivity ?: run {
            AppLogger.log("当前无 Activity")
            LogReporter.reportLog()
            return
        }
        DefaultDialogHelper.showDialogWithTwoButtons(
            activity = activity,
            message = "正在验机中，请先完成之前的验机流程"
        ) {
            // The trailing callback reopens the recorded link through openFromUri, which re-enters
            // startLanbeDex; a null or empty link launches nothing, but onBackToInspection still
            // runs.
            openFromUri(orderRecord?.orderLink)
            onBackToInspection?.invoke()
        }.setCancelable(cancelable)
    }

}
