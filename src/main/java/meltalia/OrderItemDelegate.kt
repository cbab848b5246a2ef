/*
 * Binds one order in search results, plus a "more" overlay when the wrapper is expanded.
 * bindOrderItem fills brand, name, status badge, time and type from the order. bindCover toggles
 * the overlay from the wrapper's isExpanded flag. The medium-bold brand style is applied once per
 * created binding, not on every bind.
 */
package meltalia

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.HomeSearchUserOrderItemBinding
import app.style.BoldTextUtil
import app.ui.SearchHighlightHelper
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util5.setTextOrHide
import search.CallbackSearchItemBinder
import com.soldalin.home.search.model.data.HomeSearchUserOrderItemData
import menu.adapter.AdapterCallback
import widget.drawable.ShapeFactory

class OrderItemDelegate constructor(adapterCallback: AdapterCallback) :
    CallbackSearchItemBinder<HomeSearchUserOrderItemBinding, OrderItemWrapper>(
        OrderItemWrapper::class.java,
        adapterCallback,
        OrderItemInflater
    ) {
    override fun bindBinding(binding: HomeSearchUserOrderItemBinding, item: OrderItemWrapper) {
        bindOrderItem(binding, item.order)

        val isExpanded = item.isExpanded
        bindCover(isExpanded, binding.viewCover, binding.tvCoverMore, item.moreOrderClickListener)
    }

    override fun onBindingCreated(binding: HomeSearchUserOrderItemBinding) {
        super.onBindingCreated(binding)
        BoldTextUtil.applyTextViewMediumBold(binding.brandText, false)
    }

    private fun bindCover(isExpanded: Boolean, topDivider: View, text: TextView, listener: View.OnClickListener) {
        // The cover and its text follow the same rule: both are shown when expanded and both are
        // gone otherwise.
        topDivider.visibility = if (isExpanded) View.VISIBLE else View.GONE
        text.visibility = if (!isExpanded) View.GONE else View.VISIBLE

        if (isExpanded) {

            // The gradient and listeners are set only when expanded. Collapsed views keep any
            // earlier listeners, but they are gone and take no taps.
            val radius = DensityUtils.dp(12).toFloat()

            topDivider.background = ShapeFactory.createLinearGradient(
                radius,
                Color.parseColor("#DEFFFFFF"),
                Color.parseColor("#F2FFFFFF"),
                Color.parseColor("#FFFFFFFF"),
                270
            )

            // Giving the cover a listener makes it clickable, so taps on it go no further. Only
            // the text runs the item's more-orders listener.
            topDivider.setOnClickListener { ignoreClick(it) }
            text.setOnClickListener(listener)
        }
    }

    private fun bindOrderItem(binding: HomeSearchUserOrderItemBinding, data: HomeSearchUserOrderItemData) {

        setDividerInvisible(binding.viewDivider, data)

        applyBackground(binding.root, data)
        setOnClickListener(binding.root, data)

        // A non-empty area becomes a bracketed prefix; for example, area "North" gives "[North]",
        // and null or empty gives no prefix.
        val tag = if (data.area?.isNotEmpty() == true) {
            "[${data.area}]"
        } else {
            ""
        }

        binding.brandText.text = SearchHighlightHelper.highlightItem(data, tag + "", data.id)
        binding.nameText.setTextOrHide(data.name)
        binding.badgeText.text = data.status
        // The parsed status color sets the badge text color and also feeds the badge's 2 dp
        // rounded background through withAlpha with 10.
        val color = ColorUtils2.parse(data.statusColor)
        binding.badgeText.setTextColor(color)
        binding.badgeText.background = ShapeFactory.createRoundedDrawable(
            DensityUtils.dp(2).toFloat(),
            ColorUtils2.withAlpha(color, 10)
        )
        binding.oldPriceText.text = data.time
        // Type is bracketed the same way as area; null or empty gives an empty tag.
        binding.tagText.text = if (data.type.isNullOrEmpty()) "" else "[${data.type}]"
    }

    private object OrderItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserOrderItemBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserOrderItemBinding {
            return HomeSearchUserOrderItemBinding.inflate(inflater, parent, attachToParent)
        }
    }

    companion object {
        @JvmStatic
        private fun ignoreClick(view: View) {
            // Consumes clicks on the cover so they don't reach the item below
        }
    }
}
