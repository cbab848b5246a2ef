/*
 * Keeps one call's record from the dial button press to hang-up and drives the bottom panel of the
 * calling screen. onCallStateChanged stamps callTime, ringTime and connectTime into the shared
 * callRecord as states arrive, and finishCall stamps completeTime, sets hangupType, swaps the call
 * buttons for the remark and blacklist panel, then saves. saveAndNotify copies the remark inputs
 * and the derived durations into callRecord before handing it to saveCallback: once from
 * finishCall with false, and again from the blacklist confirm button with true. startCall must run
 * first so the inputs get length limits and the buttons get listeners.
 */
package app.calling.ui

import android.view.View
import android.widget.CompoundButton
import app.binding.CallingBinding
import app.image.ImageLoader
import app.res3.ToastHelper
import app.style.MaxLengthWatcher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.model.data.CallRecordInfoData
import com.soldalin.call.calling.model.data.CallStateData
import com.soldalin.call.calling.view.activity.CallingActivity
import dialog.DefaultDialogHelper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import qy.CallImages
import qy.SignalIcons

class CallRecordController(
    private val activity: CallingActivity,
    private val binding: CallingBinding,
    private val saveCallback: (Boolean, CallRecordInfoData) -> Unit
) {
    /**
     * Both writes and parses every timestamp, so all stored times share this pattern and
     * secondsBetween can subtract them.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val bottomLayout = binding.layoutBottom
    private val blackLayout = bottomLayout.layoutBlack

    /**
     * One mutable record per controller, filled in step by step and passed by reference to
     * saveCallback on every save.
     */
    private var callRecord: CallRecordInfoData = CallRecordInfoData()
    /**
     * Cleared by the first finishCall, so a failure followed by an end event finishes and saves
     * only once.
     */
    private var active = true

    fun startCall(data: CallData?) {
        setMicEnabled(true)
        bindCallInfo(data)
        bindClickListeners()
    }

    fun finishCall(peerHangup: Boolean) {
        if (!active) return
        active = false
        callRecord.completeTime = currentTime()
        // Example: a call that never reached connectTime gets 0 even if the peer hung up; a
        // connected call gets 1 when the peer ended it and 2 otherwise.
        callRecord.hangupType = if (!callRecord.getHasConnect()) {
            0
        } else if (peerHangup) {
            1
        } else {
            2
        }

        bottomLayout.groupButtons.visibility = View.GONE
        bottomLayout.llRemark.visibility = View.VISIBLE
        blackLayout.root.visibility = View.VISIBLE

        binding.ivFloating.visibility = View.GONE
        binding.ivSignal.visibility = View.GONE
        if (!callRecord.getHasConnect()) {
            // OnCalling writes smallerText here even before connecting, so an unconnected call is
            // reset to a zero timer.
            binding.nameText.text = "00:00"
        }
        binding.tvPhoneFinish.visibility = View.VISIBLE
        binding.tvPhoneFinish.text = if (peerHangup) {
            "通话已结束（对方挂断）"
        } else {
            "通话已结束"
        }
        saveAndNotify(false)
    }

    private fun currentTime(): String {
        return TimeUtils.getNowString(timeFormat)
    }

    /**
     * Returns whole seconds, truncated by integer division and clamped at 0; a missing time or any
     * parse exception gives 0. Example: 12:00:00 to 12:01:30 gives 90.
     */
    private fun secondsBetween(startTime: String?, endTime: String?): Long {
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return 0L
        return runCatching {
            val start = timeFormat.parse(startTime)
            val end = timeFormat.parse(endTime)
            max(0L, (end.time - start.time) / 1000L)
        }.getOrDefault(0L)
    }

    private fun fillRecord() {
        val remark = bottomLayout.remarkInput.text.toString().trim()
        val blackRemark = blackLayout.blackRemarkInput.text.toString().trim()
        val markFinish = blackLayout.finishCheck.isChecked
        val markBlack = blackLayout.blackRemarkCheck.isChecked

        callRecord.remark = remark
        // The blacklist reason is kept only while its box is checked, otherwise it is stored as
        // null.
        callRecord.blackRemark = blackRemark.takeIf { markBlack }
        callRecord.markFinish = markFinish
        callRecord.markBlack = markBlack
        // Example: ring 12:00:00, connect 12:00:08, complete 12:01:00 gives ringDuration 8 and
        // callDuration 52; with no connectTime, ringDuration runs to completion and callDuration
        // is 0.
        callRecord.ringDuration = if (callRecord.getHasConnect()) {
            secondsBetween(callRecord.ringTime, callRecord.connectTime)
        } else {
            secondsBetween(callRecord.ringTime, callRecord.completeTime)
        }
        callRecord.callDuration = secondsBetween(callRecord.connectTime, callRecord.completeTime)
    }

    fun onCallStateChanged(stateData: CallStateData) {
        when (stateData) {
            is CallStateData.CallClickStart -> {
                callRecord.callTime = currentTime()
            }

            is CallStateData.OnRinging -> {
                callRecord.ringTime = currentTime()
            }

            is CallStateData.OnCalling -> {
                // Only the first connected update stamps connectTime; later ticks just refresh the
                // timer text.
                if (stateData.connected && callRecord.connectTime == null) {
                    callRecord.connectTime = currentTime()
                    callRecord.connectState = 1
                }
                binding.nameText.text = stateData.smallerText
            }

            is CallStateData.OnCallingEnd -> {
                finishCall(stateData.isPeerHangup)
            }

            is CallStateData.OnCallFailure -> {
                // 显示通话失败
                callRecord.errorMsg = stateData.errorMsg
                // Finishes and saves before the dialog, so errorMsg must be set first to reach the
                // saved record.
                finishCall(false)

                // The dialog is posted 500 ms later through the avatar view's message queue.
                binding.avatar.postDelayed({
                    showCallFailure(stateData)

                }, 500)
            }

            is CallStateData.OnCallingSignal -> {
                val signal = stateData.signal
                // Signal 0 and 1 share the poor icon; values outside 0 to 3 show the unknown icon.
                val signalIcon = when (signal) {
                    0, 1 -> SignalIcons.signalPoor
                    2 -> SignalIcons.signalFair
                    3 -> SignalIcons.signalGood
                    else -> SignalIcons.signalUnknown
                }
                binding.ivSignal.setImageResource(signalIcon)
            }

            else -> {}
        }
    }

    private fun showCallFailure(stateData: CallStateData) {
        // 在当前activity上显示对话框
        val activity = ActivityUtils.getTopActivity()
        DefaultDialogHelper.showMessage(
            activity,
            (stateData as CallStateData.OnCallFailure).errorMsg
        )
    }

    fun bindClickListeners() {
        bottomLayout.extraButton.setOnClickListener { onExtraClick(it) }
        bottomLayout.micButton.setOnClickListener { onMicClick(it) }
        bottomLayout.speakerButton.setOnClickListener { onSpeakerClick(it) }
        bottomLayout.remarkButton.setOnClickListener { onRemarkClick(it) }
        blackLayout.blackRemarkCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onBlackRemarkChecked(buttonView, isChecked)
        }
        blackLayout.blackRemarkConfirm.setOnClickListener { onBlackRemarkConfirm(it) }
    }

    private fun onExtraClick(view: View) {
        CallController.hangup()
    }

    private fun onMicClick(view: View) {
        setMicEnabled(!bottomLayout.micButton.isSelected)
    }

    private fun onSpeakerClick(view: View) {
        setSpeakerEnabled(!bottomLayout.speakerButton.isSelected)
    }

    private fun onRemarkClick(view: View) {
        setRemarkPanel(!bottomLayout.remarkButton.isSelected)
    }

    private fun onBlackRemarkChecked(button: CompoundButton, checked: Boolean) {
        blackLayout.llBlackRemark.visibility = if (checked) View.VISIBLE else View.GONE
    }

    /**
     * A checked blacklist box needs a non-blank reason; otherwise the record is saved again with
     * hangupAfterSave true.
     */
    private fun onBlackRemarkConfirm(view: View) {
        val blackMarkChecked = blackLayout.blackRemarkCheck.isChecked
        val reasonText = blackLayout.blackRemarkInput.text.toString().trim()
        if (blackMarkChecked && reasonText.isEmpty()) {
            ToastHelper.show("请输入标记黑名单的原因")
            return
        }
        saveAndNotify(true)
    }

    fun bindCallInfo(data: CallData?) {
        // With null data nothing is bound, including the 200-character limits on both remark
        // inputs.
        if (data == null) return
        binding.priceText.text = data.tel
        binding.noteText.text = data.telName
        if (data.imgIcon.isEmpty()) {
            binding.avatar.setImageResource(CallImages.placeholderAvatar)
        } else {
            ImageLoader.loadUrlWithPlaceholder(
                data.imgIcon,
                binding.avatar,
                CallImages.placeholderAvatar
            )
        }
        MaxLengthWatcher(bottomLayout.remarkInput, 200, bottomLayout.remarkCounter).applyLimit()
        MaxLengthWatcher(
            blackLayout.blackRemarkInput,
            200,
            blackLayout.blackRemarkCounter
        ).applyLimit()
    }

    private fun saveAndNotify(hangupAfterSave: Boolean) {
        fillRecord()
        saveCallback.invoke(hangupAfterSave, callRecord)
    }

    fun setRemarkPanel(visible: Boolean) {
        bottomLayout.remarkButton.isSelected = visible
        bottomLayout.remarkIcon.isSelected = visible
        bottomLayout.llRemark.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The selected state doubles as the on flag that onMicClick reads back to toggle.
     */
    fun setMicEnabled(enabled: Boolean) {
        bottomLayout.micButton.isSelected = enabled
        bottomLayout.micIcon.isSelected = enabled
        bottomLayout.micStatusText.text = if (enabled) "麦克风已开" else "麦克风已关"
        CallController.setLocalAudioEnabled(enabled)
    }

    fun setSpeakerEnabled(enabled: Boolean) {
        bottomLayout.speakerButton.isSelected = enabled
        bottomLayout.speakerIcon.isSelected = enabled
        bottomLayout.speakerStatusText.text = if (enabled) "扬声器已开" else "扬声器已关"
        CallController.setSpeakerphoneEnabled(enabled)
    }
}
