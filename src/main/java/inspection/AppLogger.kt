package inspection

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import app.util5.dp
import app.util5.dpToPxFloat
import widget.drawable.ShapeFactory
import app.lanbedex.GradientStrokeDrawableFactory
import app.lanbedex.InspectionRunningState
import app.lanbedex.LanbeDexNavigatorImpl
import app.lanbedex.LanbeDexRecordDurationUtils
import app.orderrecord.WebOrderRecordParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRecordData
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationData

/** The phone inspection's entry points for its screens: log, running state, arguments, start. */
object AppLogger {

    fun log(message: Any?) {
        Log.i("LanbeDex", message.toString())
    }

    fun isRunning(): Boolean = InspectionRunningState.running

    fun setRecording(recording: Boolean) {
        InspectionRunningState.running = recording
    }

    fun permissionTip(): String = "电子验机需要录音权限，请在设置中开启麦克风权限"

    fun startLanbeDex(
        regulationData: LanbeDexRegulationData?,
        recordData: LanbeDexRecordData?,
        noTransition: Boolean = false,
        onDone: (() -> Unit)? = null,
    ) = LanbeDexNavigatorImpl.startLanbeDex(regulationData, recordData, noTransition, onDone)

    fun showInspectionRunningDialog(
        orderRecord: WebOrderRecordParam?,
        cancelable: Boolean?,
        onBackToInspection: (() -> Unit)? = null,
    ) = LanbeDexNavigatorImpl.showInspectionRunningDialog(orderRecord, cancelable ?: true, onBackToInspection)

    fun parseIntentParam(bundle: Bundle?): LanbeDexIntentParam? = with(LanbeDexNavigatorImpl) { bundle.getIntentParam() }

    fun parseStepTitle(bundle: Bundle?): LanbeDexStepTitleData? = with(LanbeDexNavigatorImpl) { bundle.getStepTitleData() }

    fun putStepTitle(bundle: Bundle?, data: LanbeDexStepTitleData?) = with(LanbeDexNavigatorImpl) { bundle.putStepTitleData(data) }

    fun putStepOption(bundle: Bundle?, data: LanbeDexStepOptionData?) = with(LanbeDexNavigatorImpl) { bundle.putStepOptionData(data) }

    fun fromArguments(bundle: Bundle?): LanbeDexStepOptionData? = with(LanbeDexNavigatorImpl) { bundle.getStepOptionData() }

    /** A new recording session for the inspection, kept under its service record id. */
    fun createRecordParam(param: LanbeDexIntentParam?): WebOrderRecordParam? =
        param?.let { WebOrderRecordParam.createLanbeDex(it.serviceRecordId.orEmpty(), it.productName) }

    /** What was recorded before (all the inspection's segments). */
    suspend fun getRecordedTime(param: WebOrderRecordParam?): Long =
        LanbeDexRecordDurationUtils.calculateRecordedDurationMs(param)

    fun createGradientStrokeDrawable(colorStart: Int, colorEnd: Int, colorMid: Int = 0): Drawable =
        GradientStrokeDrawableFactory.createGradientStrokeDrawable(colorStart, colorEnd, colorMid)

    /** A white card with a thin border, as the step guide dialog shows. */
    fun createGradientStrokeDrawable(strokeColor: Int, fillColor: Int): Drawable =
        ShapeFactory.createStrokedDrawable(16.dpToPxFloat, fillColor, 1.dp, strokeColor)
}
