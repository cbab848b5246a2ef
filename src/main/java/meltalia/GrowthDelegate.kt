/*
 * Binds a user's growth value and rate in search results. The value goes in titleView, and the
 * rate goes in subtitleView with its '%' sized through SmallSizeSpanProvider. An icon and a
 * left-to-right gradient, from a color derived from gValueBg to white, are drawn only when a rate
 * exists. Otherwise both are cleared, so a reused binding keeps no earlier item's icon or
 * background.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.text.style.AbsoluteSizeSpan
import app.databinding.HomeSearchUserInfoGrowthItemBinding
import app.ui.loadImage
import app.ui2.ColorUtils2
import app.util4.SpanHelper
import app.android.util.DensityUtils
import search.SearchItemBinder
import com.soldalin.home.search.model.data.HomeSearchUserData
import widget.drawable.ShapeFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class GrowthDelegate : SearchItemBinder<HomeSearchUserInfoGrowthItemBinding, GrowthItem>(GrowthItem::class.java, GrowthInflater) {

    override fun bindBinding(binding: HomeSearchUserInfoGrowthItemBinding, item: GrowthItem) {

        val data: HomeSearchUserData = item.data

        applyBackground(binding.root, item)

        binding.unitView.text = ""
        binding.titleView.text = data.growthValue

        binding.subtitleView.text = SpanHelper.spanChar(data.gRate, '%', SmallSizeSpanProvider)

        if (!data.gRate.isNullOrEmpty()) {
            loadImage(binding.iconView, data.gValueIcon)

            val accentColor = ColorUtils2.parse(data.gValueBg)

            val bgColor = ColorUtils2.blend(accentColor, 0.20F)

            // These radii round the first and last corners by 6 dp and leave the middle two
            // square.
            val radius = DensityUtils.dp(6).toFloat()

            binding.contentLayout.background = ShapeFactory.createCornerGradient(
                floatArrayOf(
                    radius, radius,
                    0F, 0F,
                    0F, 0F,
                    radius, radius
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                bgColor,
                Color.WHITE
            )
        } else {
            binding.iconView.setImageDrawable(null)
            binding.contentLayout.background = null
        }

    }

    private object GrowthInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserInfoGrowthItemBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserInfoGrowthItemBinding {
            return HomeSearchUserInfoGrowthItemBinding.inflate(inflater, parent, attachToParent)
        }
    }

    private object SmallSizeSpanProvider : () -> Any {
        /**
         * Returns a new 10 sp span on each call, so one span object is never attached to two
         * texts.
         */
        override fun invoke(): Any {
            return AbsoluteSizeSpan(DensityUtils.sp(10))
        }

    }

}
