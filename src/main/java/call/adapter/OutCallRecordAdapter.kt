/*
 * Fills a FrameListBinding row from an OutCallRecordItemData outgoing call record: labeled times,
 * direction and connection badges, a remark, and a playback area with a seek bar. Playback
 * position is stored on the item itself. currentDuration and touchSeekBar are read at bind time
 * and written by the nested RecordProgressListener while the user drags. Tapping the left image
 * hands the view holder, item and position to CallRecordPlayer.play. Releasing the seek bar moves
 * the shared player only when it is playing this item's fileUrl.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import app.adapter.MultiItemBindingAdapter
import app.binding.FrameListBinding
import app.calling.ui.CallRecordPlayer
import app.calling.ui.SpanTextHelper
import app.res.ColorRes
import app.res.ViewIds
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.OutCallRecordItemData
import util.time.TimeFormatter

class OutCallRecordAdapter() : MultiItemBindingAdapter<FrameListBinding, OutCallRecordItemData>(2) {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        FrameListBinding.inflate(layoutInflater, parent, false)

    override fun bindBinding(binding: FrameListBinding, item: OutCallRecordItemData) {

        SpanTextHelper.run {
            appendTitleSpan(binding.titleText, "呼叫时间：", item.callTime)
        }

        binding.primaryButton.run {
            text = item.connectDirectionName ?: ""
            // Direction 2 gets the active text and background colours; any other value uses the
            // secondary pair.
            setTextColor(ColorUtils2.getColor(if (item.connectDirection == 2) ColorRes.colorActive else ColorRes.colorSecondary))
            setBackgroundColor(ColorUtils2.getColor(if (item.connectDirection == 2) ColorRes.colorActiveBg else ColorRes.colorSecondaryBg))
        }

        binding.secondaryButton.run {
            text = item.connectStateName ?: ""
            // State 0 uses the muted background; every other state uses the active one.
            setBackgroundColor(ColorUtils2.getColor(if (item.connectState == 0) ColorRes.colorMuted else ColorRes.colorActive))
        }

        SpanTextHelper.run {
            appendTitleSpan(binding.subtitleText, "响铃时长：", item.ringDurationSec)
            appendTitleSpan(binding.priceText, "通话时长：", item.callDurationSec)

            appendTitleSpan(binding.originalPriceText, "呼叫人：", item.inUserName)
            appendTitleSpan(binding.discountText, "挂断方：", item.hangupTypeName)

            appendDashedText(binding.ratingText, item.remark)
        }

        // The playback area is hidden when fileUrl is null or empty.
        binding.contentLayout.visibility =
            if (item.fileUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Both labels read durations stored on the item, so a rebound row shows whatever
        // currentDuration holds.
        binding.statusText.text = TimeFormatter.formatDuration(item.currentDuration)
        binding.quantityText.text = TimeFormatter.formatDuration(item.fileDuration)

        //无录音文件且 connectState 为 1 时显示提示
        binding.noteText.visibility = if (item.fileUrl.isNullOrEmpty() && item.connectState == 1) View.VISIBLE else View.GONE

        // A new listener is built on each bind because it captures this item and binding. The old
        // listener is detached first, and the new one is also kept in the seek bar's tag.
        val listener = RecordProgressListener(item, binding)
        //移除旧监听器
        if (binding.seekBar.tag != null && (binding.seekBar.tag is SeekBar.OnSeekBarChangeListener)) {
            binding.seekBar.setOnSeekBarChangeListener(null)
        }
        binding.seekBar.tag = listener
        //重新设置监听器
        binding.seekBar.setOnSeekBarChangeListener(listener)
        //设置新的进度
        binding.seekBar.run {
            // Gives the percent of the file played. For example, currentDuration 30 of
            // fileDuration 120 gives 3000 / 120 = 25. The multiplication by 100 happens in Int
            // before the division in Double. With fileDuration 0 the division yields infinity or
            // NaN, which toInt turns into Int.MAX_VALUE or 0.
            val progress = ((item.currentDuration * 100).toDouble() / item.fileDuration).toInt()
            setProgress(progress)
        }
    }

    override fun convertItem(helper: BaseViewHolder, item: OutCallRecordItemData) {
        super.convertItem(helper, item)
        // After the base conversion, the left image's click handler is set again, replacing any
        // handler set by an earlier bind.
        helper.getView<ImageView>(resources.ViewIds.leftImage).setOnClickListener {
            //处理播放按钮点击事件
            CallRecordPlayer.play(helper, item, helper.bindingAdapterPosition)
        }
    }

    override fun getDataClass(): Class<OutCallRecordItemData> {
        return OutCallRecordItemData::class.java
    }

    /**
     * Holds the item and binding it was created for, and mirrors seek bar moves into
     * item.currentDuration.
     */
    class RecordProgressListener(val item: OutCallRecordItemData, val binding: FrameListBinding) :
        SeekBar.OnSeekBarChangeListener {
        //进度条变化时触发
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user moves made while touchSeekBar is set update the time, so setProgress calls
            // from bindBinding are ignored. For example, progress 50 of max 100 on a fileDuration
            // of 120 gives 60.
            if (fromUser && item.touchSeekBar) {
                LogUtils.d("onProgressChanged: $progress")
                val duration = (item.fileDuration * (progress.toDouble() / binding.seekBar.max)).toInt()
                item.currentDuration = duration
                LogUtils.d("onProgressChanged: ${item.currentDuration}")
                binding.statusText.text = TimeFormatter.formatDuration(duration)
            }
        }

        //用户开始拖动进度条时触发
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            item.touchSeekBar = true
        }

        /**
         * Clears the touch flag first, then recomputes the position from the final progress the
         * same way as onProgressChanged.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            item.touchSeekBar = false
            val progress = binding.seekBar.progress
            val duration = (item.fileDuration * (progress.toDouble() / binding.seekBar.max)).toInt()
            item.currentDuration = duration
            // The shared player is moved only when it exists, is playing, and its dataSource
            // equals this row's fileUrl. The position is multiplied by 1000 before seekTo.
            CallRecordPlayer.player?.run {
                if (isPlaying() && dataSource == item.fileUrl) {
                    seekTo(duration * 1000)
                }
            }
        }
    }

}
