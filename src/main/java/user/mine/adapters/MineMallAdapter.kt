/*
 * Renders the "mine" mall card: a title, a header that opens the item's link and logs a click
 * event, an equity/balance line that can be masked, and a grid of menu entries. Whether the values
 * are shown is stored in CacheFacade under a key for the current tenant. A single companion helper
 * reads and writes that flag for every instance. Tapping the badge flips the flag and redraws only
 * this card's equity line.
 */
package user.mine.adapters

import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.databinding2.DetailBinding
import app.res2.DrawableIds
import app.statistics2.StatisticsManager
import app.util4.PageRouter
import com.ch999.soldalin.user.bean.MineMallBean
import minemenu.MineMenuItemAdapter
import ui.spans.RichTextBuilder

class MineMallAdapter :
    MultiItemBindingAdapter<DetailBinding, MineMallBean>(3) {
    
    override fun bindBinding(
        binding: DetailBinding,
        item: MineMallBean
    ) {
        binding.footerView.text = item.title
        binding.headerLayout.setOnClickListener {
            PageRouter.openUrl(context, item.link)
            StatisticsManager.instance.recordEvent("mine-menu-click", "", "我的-${item.title}")
        }
        binding.titleView.text = item.equityTitle
        // The whole equity row is hidden only when both values are null or empty; one value alone
        // is enough to show it.
        binding.llEquity.visibility = if (item.equityValue.isNullOrEmpty() && item.balance.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindEquity(binding, item)
        // The click reads the stored flag, writes its inverse and re-renders this binding only;
        // other cards already on screen keep their old text until they are rebound.
        binding.badgeView.setOnClickListener {
            visibilityHelper.setEquityVisible(!visibilityHelper.isEquityVisible())
            bindEquity(binding, item)
        }
        val recyclerView = binding.rvMenu
        // A recycled view keeps its MineMenuItemAdapter, so one is created only on the first bind,
        // with item animations turned off.
        val adapter = recyclerView.adapter as? MineMenuItemAdapter ?: MineMenuItemAdapter().also {
            recyclerView.itemAnimator = null
            recyclerView.adapter = it
        }
        // Exactly 5 items give 5 columns; null, 4, 6 or any other count gives 4.
        val spanCount = when (item.items?.size) {
            5 -> 5
            else -> 4
        }
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: GridLayoutManager(context, spanCount).also {
            recyclerView.layoutManager = it
        }
        // Set on every bind because a reused layout manager may still hold the column count of the
        // previous item.
        layoutManager.spanCount = spanCount
        adapter.setList(item.items)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DetailBinding {
        return DetailBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<MineMallBean> {
        return MineMallBean::class.java
    }

    /**
     * Keeps the text and the badge icon in step with the stored flag; it is called on bind and
     * after each toggle.
     */
    private fun bindEquity(binding: DetailBinding, item: MineMallBean) {
        val visible = visibilityHelper.isEquityVisible()
        binding.subtitleView.text = if (visible) {
            formatVisibleEquity(item.equityValue, item.balance)
        } else {
            formatMaskedEquity(item.equityValue, item.balance)
        }
        binding.badgeView.setImageResource(if (visible) DrawableIds.icEquityVisible else DrawableIds.icEquityHidden)
    }

    /**
     * Example: equityValue "120" and balance "35.5" give "120权益值丨¥35.5元", with both unit words
     * drawn smaller.
     */
    private fun formatVisibleEquity(equityValue: String?, balance: String?): CharSequence {
        return RichTextBuilder {
            if (!equityValue.isNullOrEmpty()) {
                appendText(equityValue)
                appendEquityText("权益值")
            }
            if (!balance.isNullOrEmpty()) {
                // The separator is added only when equity text came first, so a balance alone
                // gives "¥35.5元".
                if (length > 0) {
                    appendText("丨")
                }
                appendText("¥")
                appendText(balance)
                appendEquityText("元")
            }
        }
    }

    /**
     * Follows the same shape as the visible form, but each present value becomes four asterisks
     * and the units and currency sign are left out.
     */
    private fun formatMaskedEquity(equityValue: String?, balance: String?): CharSequence {
        return RichTextBuilder {
            if (!equityValue.isNullOrEmpty()) {
                appendText("****")
            }
            if (!balance.isNullOrEmpty()) {
                if (length > 0) {
                    appendText("丨")
                }
                appendText("****")
            }
        }
    }

    private fun RichTextBuilder.appendEquityText(text: String) {
        // AbsoluteSizeSpan with true means 10 dip, so the unit words scale with screen density.
        appendSpan(text, AbsoluteSizeSpan(10, true))
    }

    /**
     * Holds no state of its own; every call goes to the cache. The default of false means values
     * start masked until the user toggles them.
     */
    private class MallEquityVisibility {
        fun isEquityVisible(): Boolean {
            return CacheFacade.getBoolean(getVisibilityKey(), false)
        }

        fun setEquityVisible(visible: Boolean) {
            CacheFacade.putBoolean(getVisibilityKey(), visible)
        }

        private fun getVisibilityKey(): String {
            // The tenant id is part of the key, so each tenant keeps its own show/hide choice.
            return "mineMallEquityVisible${AppConfig.multiCompanyTenantId}"
        }
    }

    companion object {
        private val visibilityHelper = MallEquityVisibility()
    }
}
