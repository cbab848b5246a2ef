package app.attendance.calendar

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BaseListAdapter
import app.databinding.ItemHomeProductBinding
import dialog.DefaultDialogHelper
import app.image.ImageLoader
import app.util4.PageRouter
import app.preview.ImagePreviewHelper
import app.resources.R
import app.ui.ColorParser
import app.util.orDefaultIfEmpty
import app.util.toDisplayText
import com.blankj.utilcode.util.ActivityUtils
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.DailyClockItemData

class DailyClockAdapter(data: List<DailyClockItemData>) :
    BaseListAdapter<DailyClockItemData, BaseViewHolder>(R.layout.item_daily_clock, data) {

    override fun convert(holder: BaseViewHolder, item: DailyClockItemData) {
        // Every field is set on each bind, including visibility in both directions, because the
        // holder's view may still show an earlier item.
        val binding = ItemHomeProductBinding.bind(holder.itemView)
        bindClockItem(binding, item)
    }

    fun setClockSpanText(
        textView: TextView,
        prefix: String,
        prefixColor: String?,
        action: String,
        actionColor: String?
    ) {
        SpanUtils.with(textView)
            .append(prefix).setForegroundColor(prefixColor.toDisplayText())
            .append(" ")
            .append(action).setForegroundColor(actionColor.toDisplayText())
            .create()
    }

    fun bindClockItem(binding: ItemHomeProductBinding, data: DailyClockItemData) {
        // Empty titles fall back to the default labels and empty times to "-", so each line always
        // has both parts.
        setClockSpanText(
            binding.tvClockInTime,
            orDefaultIfEmpty(data.clockInTitle, "上班"), data.clockInTitleColor,
            orDefaultIfEmpty(data.clockInTime, "-"), data.clockInTimeColor
        )
        setClockSpanText(
            binding.tvClockOutTime,
            orDefaultIfEmpty(data.clockOutTitle, "下班"), data.clockOutTitleColor,
            orDefaultIfEmpty(data.clockOutTime, "-"), data.clockOutTimeColor
        )
        binding.rbClockInApply.isVisible = data.clockInApply
        binding.rbClockOutApply.isVisible = data.clockOutApply

        // setup adapters
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A null tag list is bound as an empty adapter, so a recycled row drops the previous
        // item's tags instead of keeping them.
        binding.listView.adapter = ClockTagAdapter(data.clockInTags ?: arrayListOf())
        binding.gridView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.gridView.adapter = ClockTagAdapter(data.clockOutTags ?: arrayListOf())
        //上班背书
        binding.rbClockInApply.setOnClickListener {
            // A non-empty message takes priority: the dialog is shown instead of opening the link,
            // so the link is followed only when the message is null or empty.
            if (data.endorseLinkInMsg.isNullOrEmpty()) {
                PageRouter.openUrl(context, data.endorseLinkIn)
            } else {
                DefaultDialogHelper.showDialogWithTwoButtons(ActivityUtils.getTopActivity(), data.endorseLinkInMsg)
            }
        }
        //下班背书
        binding.rbClockOutApply.setOnClickListener {
            if (data.endorseLinkOutMsg.isNullOrEmpty()) {
                PageRouter.openUrl(context, data.endorseLinkOut)
            } else {
                DefaultDialogHelper.showDialogWithTwoButtons(ActivityUtils.getTopActivity(), data.endorseLinkOutMsg)
            }
        }

        //上班打卡有效性
        binding.tvTipsIn.text = data.clockInEffect
        binding.tvTipsIn.isVisible = !data.clockInEffect.isNullOrEmpty()
        binding.tvTipsIn.setTextColor(
            ColorParser.parseColor(data.clockInEffectColor, ColorUtils2.getColor(R.color.clock_default_text))
        )
        // The info block is hidden only when there are no files and no address, so either one
        // alone keeps it visible.
        binding.clClockInfoIn.isVisible = !(data.clockInFiles.isNullOrEmpty() && data.clockInAddress.isNullOrEmpty())
        ImageLoader.loadUrl(data.clockInFiles?.getOrNull(0), binding.ivClockPhotoIn)
        //上班照片
        binding.ivClockPhotoIn.setOnClickListener {
            // The gallery opens at the first image, matching the thumbnail loaded from index 0.
            data.clockInFiles?.let { ImagePreviewHelper.openImageGallery(context, it as ArrayList<String>, 0) }
        }
        // A list whose first entry is null or empty hides the photo but can still leave the info
        // block visible because of the address.
        binding.ivClockPhotoIn.isVisible = !data.clockInFiles?.getOrNull(0).isNullOrEmpty()
        binding.tvClockPositionIn.text = data.clockInAddress
        binding.tvClockPositionIn.setTextColor(
            ColorParser.parseColor(data.clockInAddressColor, ColorUtils2.getColor(R.color.clock_default_text))
        )
        binding.ivLocationIn.isVisible = !data.clockInAddress.isNullOrEmpty()
        binding.tvClockPositionIn.isVisible = !data.clockInAddress.isNullOrEmpty()
        //下班打卡有效性
        binding.tvTipsOut.text = data.clockOutInEffect
        binding.tvTipsOut.isVisible = !data.clockOutInEffect.isNullOrEmpty()
        binding.tvTipsOut.setTextColor(
            ColorParser.parseColor(data.clockOutInEffectColor, ColorUtils2.getColor(R.color.clock_default_text))
        )
        // Same rule as the clock-in block: hidden only when files and address are both empty.
        binding.clClockInfoOut.isVisible = !(data.clockOutFiles.isNullOrEmpty() && data.clockOutAddress.isNullOrEmpty())
        ImageLoader.loadUrl(data.clockOutFiles?.getOrNull(0), binding.ivClockPhotoOut)
        //下班照片
        binding.ivClockPhotoOut.setOnClickListener {
            data.clockOutFiles?.let { ImagePreviewHelper.openImageGallery(context, it as ArrayList<String>, 0) }
        }
        binding.ivClockPhotoOut.isVisible = !data.clockOutFiles?.getOrNull(0).isNullOrEmpty()
        binding.tvClockPositionOut.text = data.clockOutAddress
        binding.tvClockPositionOut.setTextColor(
            ColorParser.parseColor(data.clockOutAddressColor, ColorUtils2.getColor(R.color.clock_default_text))
        )
        binding.ivLocationOut.isVisible = !data.clockOutAddress.isNullOrEmpty()
        binding.tvClockPositionOut.isVisible = !data.clockOutAddress.isNullOrEmpty()
    }
}
