/*
 * Renders one day's clock-in and clock-out record per row, in two mirrored halves. Each half shows
 * a title and time, tags, an effect note, the first photo and an address. convert first sets each
 * half's visibility from whether its time is present, then bindItemDetails fills both halves. The
 * modify buttons open a result dialog and the error buttons open a handler popup. Choosing a
 * handler either opens its link and fires applyEvent, or shows its message when one is set.
 */
package app.attendance.calendar

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.attendance.popup.AttendanceHandlerPopup
import app.databinding.HomeBinding
import app.image.loadImage
import app.res.ColorIds
import app.res.LayoutIds
import app.ui2.ColorUtils2
import app.util4.PermissionHelper
import app.util4.PageRouter
import app.util6.orDefaultIfEmpty
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.attendance.model.data.ClockModifyResultData
import com.soldalin.home.attendance.model.data.DailyClockItemData
import com.soldalin.home.attendance.model.data.UserAttendanceHandlerData
import com.soldalin.home.attendance.view.fragment.AttendanceModifyResultDialogFragment
import dialog.DefaultDialogHelper

/**
 * applyEvent is invoked right after a handler's link is opened. callback is only forwarded to
 * AttendanceModifyResultDialogFragment.show.
 */
class DailyClockAdapter2(
    private val applyEvent: () -> Unit,
    private val callback: ApplyCallback,
    data: MutableList<DailyClockItemData>
) :
    BaseQuickAdapter<DailyClockItemData, BaseViewHolder>(LayoutIds.itemDailyClock, data) {

    /**
     * Visibility is bound before the details on purpose: bindItemDetails later re-sets
     * primaryButton (apply), dateText (tips) and headerLayout (clock-in info) from their own data, so a missing time keeps
     * hidden only the icon, time text and tag list.
     */
    override fun convert(holder: BaseViewHolder, item: DailyClockItemData) {
        // bind wraps the recycled item view, so every visibility, text and listener below has to
        // be set on each call to overwrite what the row's previous item left behind.
        val binding = HomeBinding.bind(holder.itemView)
        // The divider shows only when both times are present. For example, a clock-in of "09:00"
        // with a null clock-out hides it.
        binding.dividerView.isGone =
            item.clockInTime.isNullOrEmpty() || item.clockOutTime.isNullOrEmpty()
        bindClockInVisibility(binding, item)
        bindClockOutVisibility(binding, item)
        bindItemDetails(binding, item)
    }

    private fun bindModifyButton(view: TextView, data: ClockModifyResultData?) {
        // Null data and a null or empty modifyOption both hide the button, so a listener is
        // attached only when there is an option to act on.
        view.isVisible = !data?.modifyOption.isNullOrEmpty()
        if (view.isVisible) {
            view.setOnClickListener {
                AttendanceModifyResultDialogFragment.show(data, callback)
            }
        }
    }

    private fun showErrorHandlers(list: List<UserAttendanceHandlerData>?) {
        // A null or empty list opens no popup, so the tap does nothing.
        if (!list.isNullOrEmpty()) {
            AttendanceHandlerPopup(context, list).apply {
                setOnSelectListener {
                    handleHandlerAction(it)
                }
            }.show()
        }
    }

    private fun handleHandlerAction(data: UserAttendanceHandlerData) {
        // A handler without msg is treated as a link: the link opens and applyEvent fires. A
        // handler with msg only shows the message dialog over the top activity, and its link is
        // ignored.
        if (data.msg.isNullOrEmpty()) {
            PageRouter.openUrl(context, data.link)
            applyEvent()
        } else {
            DefaultDialogHelper.showMessage(ActivityUtils.getTopActivity(), message = data.msg)
        }
    }

    /**
     * Builds "text1 text2" with a single space between the parts and colors each part by its own
     * color string through parseMainColor.
     */
    private fun TextView.bindSpanText(text1: String, color1: String?, text2: String, color2: String?) {
        SpanUtils.with(this)
            .append(text1)
            .setForegroundColor(ColorUtils2.parseMainColor(color1))
            .append(" ")
            .append(text2)
            .setForegroundColor(ColorUtils2.parseMainColor(color2))
            .create()
    }

    private fun bindItemDetails(binding: HomeBinding, data: DailyClockItemData) {
        // Titles and times each go through orDefaultIfEmpty with a fixed fallback, so the span
        // always has both parts even when the item's fields are empty.
        binding.nameText.bindSpanText(data.clockInTitle.orDefaultIfEmpty("上班"),
            data.clockInTitleColor,
            data.clockInTime.orDefaultIfEmpty("-"),
            data.clockInTimeColor)
        binding.priceText.bindSpanText(data.clockOutTitle.orDefaultIfEmpty("下班"),
            data.clockOutTitleColor,
            data.clockOutTime.orDefaultIfEmpty("-"),
            data.clockOutTimeColor)

        binding.primaryButton.isVisible = !data.clockInErrorHandler.isNullOrEmpty()
        binding.tertiaryButton.isVisible = !data.clockOutErrorHandler.isNullOrEmpty()
        binding.listView.apply {
            // A new layout manager and ClockTagAdapter are created on every bind, each over a
            // mutable copy of the tags, so the tag adapter never holds the item's own list.
            layoutManager = LinearLayoutManager(this@DailyClockAdapter2.context, LinearLayoutManager.HORIZONTAL, false)
            val orEmpty = data.clockInTags.orEmpty().toMutableList()
            adapter = ClockTagAdapter(orEmpty)
        }
        binding.gridView.apply {
            layoutManager = LinearLayoutManager(this@DailyClockAdapter2.context, LinearLayoutManager.HORIZONTAL, false)
            val orEmpty = data.clockOutTags.orEmpty().toMutableList()
            adapter = ClockTagAdapter(orEmpty)
        }

        binding.primaryButton.setOnClickListener {
            showErrorHandlers(data.clockInErrorHandler)
        }

        binding.tertiaryButton.setOnClickListener {
            showErrorHandlers(data.clockOutErrorHandler)
        }

        // The effect note shows only when its text is non-empty. The secondary text color is
        // passed as parseColor's second argument alongside clockInEffectColor.
        binding.dateText.text = data.clockInEffect
        binding.dateText.isVisible = !data.clockInEffect.isNullOrEmpty()
        binding.dateText.setTextColor(
            ColorUtils2.parseColor(
                data.clockInEffectColor,
                app.ui2.ColorUtils2.getColor(ColorIds.textSecondary)
            )
        )
        val clockInFiles = data.clockInFiles
        // The clock-in block shows when there is at least one photo or an address. For example,
        // with no files but an address, the block shows the address and arrow but no banner.
        binding.headerLayout.isVisible =
            !clockInFiles.isNullOrEmpty() || data.clockInAddress.isNullOrEmpty().not()
        // Only the first file is previewed; getOrNull yields null on an empty list instead of
        // throwing.
        val bannerImage = clockInFiles?.getOrNull(0)
        bannerImage.loadImage(binding.bannerImage)
        binding.bannerImage.setOnClickListener {
            // Tapping opens the gallery over all clock-in files starting at index 0, reading them
            // from the item captured by this bind.
            data.clockInFiles?.let { PermissionHelper.openImageGallery(context, it as ArrayList<String>, 0) }
        }
        binding.bannerImage.isVisible = !bannerImage.isNullOrEmpty()
        binding.countText.text = data.clockInAddress
        binding.countText.setTextColor(
            ColorUtils2.parseColor(
                data.clockInAddressColor,
                app.ui2.ColorUtils2.getColor(ColorIds.textSecondary)
            )
        )
        binding.arrowImage.isVisible = !data.clockInAddress.isNullOrEmpty()
        binding.countText.isVisible = !data.clockInAddress.isNullOrEmpty()

        // The clock-out half repeats the clock-in steps against its own views: descText for the
        // effect, contentLayout and cardImage for the files, and statusText and closeImage for the
        // address.
        binding.descText.text = data.clockOutInEffect
        binding.descText.isVisible = !data.clockOutInEffect.isNullOrEmpty()
        binding.descText.setTextColor(
            ColorUtils2.parseColor(
                data.clockOutInEffectColor,
                app.ui2.ColorUtils2.getColor(ColorIds.textSecondary)
            )
        )
        val clockOutFiles = data.clockOutFiles
        binding.contentLayout.isVisible =
            !clockOutFiles.isNullOrEmpty() || data.clockOutAddress.isNullOrEmpty().not()
        val cardImage = clockOutFiles?.getOrNull(0)
        cardImage.loadImage(binding.cardImage)
        binding.cardImage.setOnClickListener {
            data.clockOutFiles?.let { PermissionHelper.openImageGallery(context, it as ArrayList<String>, 0) }
        }
        binding.cardImage.isVisible = !cardImage.isNullOrEmpty()
        binding.statusText.text = data.clockOutAddress
        binding.statusText.setTextColor(
            ColorUtils2.parseColor(
                data.clockOutAddressColor,
                app.ui2.ColorUtils2.getColor(ColorIds.textSecondary)
            )
        )
        binding.closeImage.isVisible = !data.clockOutAddress.isNullOrEmpty()
        binding.statusText.isVisible = !data.clockOutAddress.isNullOrEmpty()
        // The modify buttons depend only on their results and not on either time, because neither
        // visibility method touches them.
        bindModifyButton(binding.secondaryButton, data.clockInModifyResult)
        bindModifyButton(binding.actionButton, data.clockOutModifyResult)
    }

    private fun bindClockInVisibility(binding: HomeBinding, data: DailyClockItemData) {
        // VISIBLE is set explicitly as well as GONE, so a recycled row hidden for a previous item
        // is shown again.
        val visibility = if (data.clockInTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.avatarImage.visibility = visibility
        binding.nameText.visibility = visibility
        binding.primaryButton.visibility = visibility
        binding.listView.visibility = visibility
        binding.dateText.visibility = visibility
        binding.headerLayout.visibility = visibility
    }

    private fun bindClockOutVisibility(binding: HomeBinding, data: DailyClockItemData) {
        val visibility = if (data.clockOutTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.badgeImage.visibility = visibility
        binding.priceText.visibility = visibility
        binding.tertiaryButton.visibility = visibility
        binding.gridView.visibility = visibility
        binding.descText.visibility = visibility
        binding.contentLayout.visibility = visibility
    }
}
