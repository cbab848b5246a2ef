/*
 * Binds outbound call records into rows through CartItemBinding: number and location, direction
 * and state badges, caller and level image, seven labelled time and party fields, and a recording
 * section. The download button opens the file URL with an ACTION_VIEW intent, and the play image
 * hands the row to CallRecordPlayer. Seeking is shared state: SeekListener writes currentDuration
 * and touchSeekBar back into the item, so the next bind redraws the bar and footer from them, and
 * it moves the player only when the player is playing this item's file.
 */
package app.call.list

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.OutCallRecordItemData
import app.binding.CartItemBinding
import app.calling.ui.CallRecordPlayer
import app.calling.ui.SpanTextHelper
import app.image.ImageLoader
import app.ui2.ColorUtils2
import call.res.ColorRes
import call.res.DrawableIds
import call.res.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter
import util.time.TimeFormatter

class OutCallRecordAdapter : BaseQuickAdapter<OutCallRecordItemData, BaseViewHolder>(
    LayoutIds.outCallRecordItem
) {

    override fun convert(holder: BaseViewHolder, item: OutCallRecordItemData) {
        val binding = CartItemBinding.bind(holder.itemView)

        binding.brandText.text = item.userMobile ?: ""
        // The location is wrapped in full-width brackets, and is left blank when null or empty.
        binding.descriptionText.text = if (item.mobileBelong.isNullOrEmpty()) {
            ""
        } else {
            "（${item.mobileBelong}）"
        }

        binding.primaryButton.text = item.connectDirectionName ?: ""
        // A connectDirection of 2 selects the accent text and background; any other value uses
        // primary text on surface.
        binding.primaryButton.setTextColor(
            ColorUtils2.getColor(
                if (item.connectDirection == 2) ColorRes.accentText else ColorRes.primary
            )
        )
        binding.primaryButton.setBackgroundColor(
            ColorUtils2.getColor(
                if (item.connectDirection == 2) ColorRes.accentBackground else ColorRes.surface
            )
        )

        binding.tertiaryButton.text = item.connectStateName ?: ""
        // connectState 0 gets the muted background; every other state uses the accent text colour
        // as its background.
        binding.tertiaryButton.setBackgroundColor(
            ColorUtils2.getColor(
                if (item.connectState == 0) ColorRes.mutedBackground else ColorRes.accentText
            )
        )
        binding.extraText2.text = item.userName ?: ""

        // With no level path the placeholder loads directly; otherwise the URL loads with the
        // placeholder as fallback.
        if (item.levelPath.isNullOrEmpty()) {
            ImageLoader.loadResource(
                DrawableIds.placeholder,
                binding.rightImage,
            )
        } else {
            ImageLoader.loadUrlWithPlaceholder(
                item.levelPath,
                binding.rightImage,
                DrawableIds.placeholder,
            )
        }

        // Each call writes one fixed label followed by the item's value into its own TextView.
        val spanTextHelper = SpanTextHelper
        spanTextHelper.appendTitleSpan(
            binding.titleText,
            "呼叫时间：",
            item.callTime
        )
        spanTextHelper.appendTitleSpan(
            binding.subtitleText,
            "接通时间：",
            item.connectTime
        )
        spanTextHelper.appendTitleSpan(
            binding.priceText,
            "结束时间：",
            item.completeTime
        )
        spanTextHelper.appendTitleSpan(
            binding.originalPriceText,
            "响铃时长：",
            item.ringDurationSec
        )
        spanTextHelper.appendTitleSpan(
            binding.discountText,
            "通话时长：",
            item.callDurationSec
        )
        spanTextHelper.appendTitleSpan(
            binding.quantityText,
            "呼叫人：",
            item.inUserName
        )
        spanTextHelper.appendTitleSpan(
            binding.statusText,
            "挂断方：",
            item.hangupTypeName
        )

        val filePath = item.fileUrl
        // The whole playback section is hidden when the record has no file URL.
        binding.contentLayout.visibility =
            if (filePath.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The footer shows the current playback position and the note shows the total length, both
        // through formatDuration.
        binding.footerText.text = TimeFormatter.formatDuration(item.currentDuration)
        binding.noteText.text = TimeFormatter.formatDuration(item.fileDuration)
        // Shown for connected calls that have no recording file.
        binding.extraText1.visibility =
            if (filePath.isNullOrEmpty() && item.connectState == 1) View.VISIBLE else View.GONE


        binding.secondaryButton.setOnClickListener {
            // The dl=1 query is appended to the file URL before it is handed to whichever app
            // handles the view intent.
            val mp3Url = "${item.fileUrl}?dl=1"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mp3Url))
            context.startActivity(intent)
        }

        binding.leftImage.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the row's position when
            // tapped, not when bound.
            CallRecordPlayer.play(holder, item, holder.bindingAdapterPosition)
        }

        // The seek bar's tag holds the listener attached at the last bind, so a recycled row drops
        // the previous item's listener before the new item's listener is set.
        val oldListener = binding.progressSeekBar.tag
        val seekListener = SeekListener(item, binding)
        if (oldListener is SeekBar.OnSeekBarChangeListener) {
            binding.progressSeekBar.setOnSeekBarChangeListener(null)
        }
        binding.progressSeekBar.tag = seekListener
        binding.progressSeekBar.setOnSeekBarChangeListener(seekListener)
        // The bar is treated as a percentage: currentDuration 30 of fileDuration 120 gives
        // progress 25. Setting it here reports fromUser false, which SeekListener ignores.
        binding.progressSeekBar.progress =
            (item.currentDuration * 100 / item.fileDuration.toDouble()).toInt()
    }

    /**
     * Binds one item to the row's views; it writes positions back into the item rather than
     * holding its own.
     */
    private class SeekListener(
        private val data: OutCallRecordItemData,
        private val binding: CartItemBinding
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Only drags inside a touch session update the position: progress 50 of max 100
                // with fileDuration 120 gives currentDuration 60, and the footer updates live.
                if (data.touchSeekBar) {
                    LogUtils.d("onProgressChanged: $progress")
                    data.currentDuration =
                        (data.fileDuration * (progress / binding.progressSeekBar.max.toDouble())).toInt()
                    LogUtils.d("onProgressChanged: ${data.currentDuration}")
                    binding.footerText.text = TimeFormatter.formatDuration(data.currentDuration)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            data.touchSeekBar = true
        }

        /**
         * On release the position is recomputed from the final progress, and the player seeks (to
         * currentDuration times 1000) only if it is playing this item's file.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            data.touchSeekBar = false
            data.currentDuration =
                (data.fileDuration * (binding.progressSeekBar.progress / binding.progressSeekBar.max.toDouble())).toInt()
            val player = CallRecordPlayer.player
            if (player != null && player.isPlaying && player.dataSource == data.fileUrl) {
                player.seekTo(data.currentDuration * 1000)
            }
        }

    }
}
