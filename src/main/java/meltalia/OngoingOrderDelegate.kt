/*
 * Shows the ongoing-order count beside a fixed text in search results and opens the ongoing-order
 * link on tap. Here the adapter callback is only passed through to the base class.
 */
package meltalia

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HomeSearchUserOngoingOrderItemBinding
import app.util5.ColorUtils
import app.util4.PageRouter
import search.CallbackSearchItemBinder
import com.soldalin.home.search.model.data.HomeSearchUserData
import menu.adapter.AdapterCallback
import res.ColorIds
import ui.spans.LinkMovementHelper

/**
 * 正在进行中的订单
 */
class OngoingOrderDelegate constructor(adapterCallback: AdapterCallback) :
    CallbackSearchItemBinder<HomeSearchUserOngoingOrderItemBinding, UserWrapperItem>(
        UserWrapperItem::class.java,
        adapterCallback,
        OngoingOrderInflater
    ) {
    override fun bindBinding(binding: HomeSearchUserOngoingOrderItemBinding, item: UserWrapperItem) {
        val data = item.data

        val label = data.onGoingOrderCount
        val context = binding.root.context
        // The highlight color is resolved from the view's context on every bind. It is wrapped in
        // a ForegroundColorSpan and given to buildKeyValue with the count and the fixed text.
        val valueText = ColorUtils.getColor(context, ColorIds.highlightColor)
        val value = "正在进行中的订单"

        binding.label.text =
            LinkMovementHelper.buildKeyValue(label, value, ForegroundColorSpan(valueText))

        // The listener captures this bind's data, so rebinding the row replaces it and taps use
        // the current item's link.
        binding.root.setOnClickListener { onOngoingOrderClick(data, it) }
    }

    private object OngoingOrderInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserOngoingOrderItemBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserOngoingOrderItemBinding {
            return HomeSearchUserOngoingOrderItemBinding.inflate(inflater, parent, attachToParent)
        }
    }

    companion object {
        @JvmStatic
        private fun onOngoingOrderClick(data: HomeSearchUserData, view: View) {
            PageRouter.openUrl(view.context, data.onGoingOrderLink)
        }
    }
}
