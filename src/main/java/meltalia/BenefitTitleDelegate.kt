/*
 * Binds a user's benefits block in search results: a title, an optional sticker-check link, and
 * two rows built from points and card info. bindBinding applies the item background, then
 * bindBenefit fills the title and link and hands each row to bindPointItem. bindPointItem either
 * hides the row or builds its rich text. The click handlers in the companion each open a link
 * through PageRouter, using the data captured when the listener was set.
 */
package meltalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ConstraintTextBinding
import app.databinding.HomeSearchUserBenefitTitleBinding
import app.util4.PageRouter
import search.SearchItemBinder
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData
import res.ColorIds
import ui.spans.RichTextBuilder

class BenefitTitleDelegate : SearchItemBinder<HomeSearchUserBenefitTitleBinding, UserMeltaLiaItem>(UserMeltaLiaItem::class.java, BenefitTitleInflater) {

    override fun bindBinding(binding: HomeSearchUserBenefitTitleBinding, item: UserMeltaLiaItem) {
        val root = binding.root
        applyBackground(root, item)
        // benefitsInterests may be null. The null-safe reads in bindBenefit then clear the title
        // and hide the link and both rows.
        bindBenefit(binding, item.data.benefitsInterests)
    }

    private fun bindPointItem(
        binding: ConstraintTextBinding,
        data: HomeSearchUserBenefitData.PointData?,
        isCoupon: Boolean
    ) {
        // A null row, or a null or empty value, hides the row, and nothing below runs for it.
        if (data == null || data.value.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        // The row is made visible again here because a binding hidden for an earlier item may be
        // bound to this one.
        binding.root.visibility = View.VISIBLE
        binding.thirdView.text = if (isCoupon) "" else ""
        binding.firstView.text = RichTextBuilder {
            // Coupon rows make the value clickable so it opens the row's link. Other rows show the
            // value in primaryColor with no click.
            if (isCoupon) {
                appendClickable(
                    data.value,
                    binding.firstView,
                    onClickListener = { openPointLink(data, it) }
                )
                if (!data.value.isNullOrEmpty()) {
                    appendClickable(
                        "",
                        binding.firstView,
                        onClickListener = { openCouponLink(data, it) }
                    )
                }
            } else {
                appendColorRes(ColorIds.primaryColor, data.value)
            }
            // The bracketed suffix appears when either discount field is set, and the space goes
            // in only when discount is set. For example, discountTitle "Save" with discount "10%"
            // gives " (Save 10%)".
            if (!data.discountTitle.isNullOrEmpty() || !data.discount.isNullOrEmpty()) {
                appendText(" (")
                appendText(data.discountTitle)
                if (!data.discount.isNullOrEmpty()) {
                    appendChar(' ')
                }
                appendTintedRes(ColorIds.accentColor, data.discount)
                appendChar(')')
            }
        }
    }

    private fun bindBenefit(binding: HomeSearchUserBenefitTitleBinding, data: HomeSearchUserBenefitData.BenefitPointListData?) {
        binding.titleView.text = data?.title
        binding.tvMore.apply {
            // The link view shows only when stickerCheck has a non-empty title, and its text and
            // click handler are set only in that case.
            visibility = if (data?.stickerCheck?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                text = data?.stickerCheck?.title
                setOnClickListener { onStickerCheckClick(data, it) }
            }
        }
        bindPointItem(binding.itemPoint, data?.points, false)
        bindPointItem(binding.itemCoupon, data?.cardInfo, true)
    }

    /**
     * Singleton factory that the base class calls to create the binding; it delegates to the
     * generated inflate.
     */
    private object BenefitTitleInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserBenefitTitleBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserBenefitTitleBinding {
            return HomeSearchUserBenefitTitleBinding.inflate(inflater, parent, attachToParent)
        }
    }

    companion object {
        @JvmStatic
        private fun onStickerCheckClick(data: HomeSearchUserBenefitData.BenefitPointListData?, view: View) {
            PageRouter.openUrl(view.context, data?.stickerCheck?.link)
        }

        @JvmStatic
        private fun openPointLink(data: HomeSearchUserBenefitData.PointData, view: View) {
            PageRouter.openUrl(view.context, data.link)
        }

        @JvmStatic
        private fun openCouponLink(data: HomeSearchUserBenefitData.PointData, view: View) {
            PageRouter.openUrl(view.context, data.link)
        }
    }

}
