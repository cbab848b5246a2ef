/*
 * Binds one day's clock-in and clock-out record into a list row. convert wraps the recycled row
 * view in a binding and hands it to bindClockItem. That method draws both time lines as two-colour
 * spans, shows or hides the endorse buttons, fills the two horizontal tag lists and calls bindSide
 * once per side. Every colour string goes through color, which falls back to a default resource
 * colour.
 */
package app.attendance.calendar

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemHomeProductBinding
import dialog.DefaultDialogHelper
import app.image.ImageLoader
import app.util4.PageRouter
import app.util4.PermissionHelper
import app.resources.R
import com.blankj.utilcode.util.ActivityUtils
import app.ui2.ColorUtils2
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.DailyClockItemData

/**
 * One day's clock rows. Layout item_daily_clock, read through ItemHomeProductBinding: the containers are the
 * in/out info blocks, the round images the photos, the plain images the location marks, the buttons the
 * endorse buttons, the lists the tags, and titleOne..Six the times, tips and addresses.
 */
class DailyClockAdapter(data: List<DailyClockItemData>) :
    BaseQuickAdapter<DailyClockItemData, BaseViewHolder>(R.layout.item_daily_clock, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DailyClockItemData) {
        // A fresh binding is made on each bind and nothing is cached, so every visibility below is
        // set in both directions to clear state left by a recycled row.
        bindClockItem(ItemHomeProductBinding.bind(holder.itemView), item)
    }

    /**
     * Any parse failure yields the default colour. For example, "#12" is not a six- or eight-digit
     * hex value, so parseColor throws.
     */
    private fun color(value: String?): Int =
        runCatching { Color.parseColor(value) }.getOrDefault(ColorUtils2.getColor(R.color.clock_default_text))

    /**
     * Produces text such as "上班 09:01", where the prefix and the action have separate colours. The
     * joining space gets no colour span.
     */
    fun setClockSpanText(textView: TextView, prefix: String, prefixColor: String?, action: String, actionColor: String?) {
        SpanUtils.with(textView)
            .append(prefix).setForegroundColor(color(prefixColor))
            .append(" ")
            .append(action).setForegroundColor(color(actionColor))
            .create()
    }

    private fun endorse(msg: String?, link: String?) {
        // A non-empty message takes priority: the dialog is shown instead of opening the link.
        if (msg.isNullOrEmpty()) PageRouter.openUrl(context, link)
        else DefaultDialogHelper.showMessage(ActivityUtils.getTopActivity(), message = msg)
    }

    fun bindClockItem(binding: ItemHomeProductBinding, data: DailyClockItemData) {
        // Empty titles fall back to the default labels and empty times to "-".
        setClockSpanText(binding.titleOne, data.clockInTitle.orEmpty().ifEmpty { "上班" }, data.clockInTitleColor,
            data.clockInTime.orEmpty().ifEmpty { "-" }, data.clockInTimeColor)
        setClockSpanText(binding.titleTwo, data.clockOutTitle.orEmpty().ifEmpty { "下班" }, data.clockOutTitleColor,
            data.clockOutTime.orEmpty().ifEmpty { "-" }, data.clockOutTimeColor)
        binding.primaryButton.isVisible = data.clockInApply
        binding.secondaryButton.isVisible = data.clockOutApply
        // A new layout manager and adapter are created on each bind. The tag list is copied, and
        // null tags give an empty list.
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.adapter = ClockTagAdapter(data.clockInTags?.toMutableList() ?: arrayListOf())
        binding.gridView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.gridView.adapter = ClockTagAdapter(data.clockOutTags?.toMutableList() ?: arrayListOf())
        // The listeners capture this item, so rebinding replaces them and a recycled row never
        // fires a previous item's link.
        binding.primaryButton.setOnClickListener { endorse(data.endorseLinkInMsg, data.endorseLinkIn) }
        binding.secondaryButton.setOnClickListener { endorse(data.endorseLinkOutMsg, data.endorseLinkOut) }
        // The left side takes the clock-in fields and the right side the clockOut/clockOutIn
        // fields.
        bindSide(binding.leftContainer, binding.titleThree, binding.bannerImage, binding.titleFive, binding.leftImage,
            data.clockInEffect, data.clockInEffectColor, data.clockInFiles, data.clockInAddress, data.clockInAddressColor)
        bindSide(binding.rightContainer, binding.titleFour, binding.coverImage, binding.titleSix, binding.rightImage,
            data.clockOutInEffect, data.clockOutInEffectColor, data.clockOutFiles, data.clockOutAddress, data.clockOutAddressColor)
    }

    private fun bindSide(
        info: android.view.View, tips: TextView, photo: android.widget.ImageView, position: TextView,
        mark: android.view.View, effect: String?, effectColor: String?, files: List<String>?, address: String?,
        addressColor: String?
    ) {
        tips.text = effect
        tips.isVisible = !effect.isNullOrEmpty()
        tips.setTextColor(color(effectColor))
        // Hidden only when there are no files and no address.
        info.isVisible = !(files.isNullOrEmpty() && address.isNullOrEmpty())
        // Only the first file is shown as the photo. A tap opens the gallery with the whole list,
        // starting at index 0.
        ImageLoader.loadUrl(files?.getOrNull(0), photo)
        // When files is null, the listener is still set but a tap does nothing.
        photo.setOnClickListener { files?.let { PermissionHelper.openImageGallery(context, ArrayList(it), 0) } }
        // Visibility depends on the first entry alone. For example, files ["", "b.jpg"] hides the
        // photo while the info block stays visible.
        photo.isVisible = !files?.getOrNull(0).isNullOrEmpty()
        position.text = address
        position.setTextColor(color(addressColor))
        mark.isVisible = !address.isNullOrEmpty()
        position.isVisible = !address.isNullOrEmpty()
    }
}
